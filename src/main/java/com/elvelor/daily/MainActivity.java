/*
 * Runs the home screen: a three-column grid of tasks, the user's coin balance with its value at
 * 1000 coins per unit, and logout and exit dialogs. onCreate sets up push notifications from
 * manifest meta-data, requests an interstitial ad that shows itself once loaded, and starts a
 * watcher thread that re-reads the balance every second while the screen shows "00".
 * updateCoinDisplay reads CoinStore and publishes the shown text in shownCoins, which is the only
 * state the watcher reads. onCreate, onResume and the watcher all call it on the UI thread. Logout
 * and exit both reset the stored coins before finishing, and a stored "disable" status locks the
 * screen behind a dialog that cannot be cancelled.
 */
package com.elvelor.daily;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.auth.FirebaseAuth;
import com.mirinix.realcashplaygames.LoginActivity.AppPreferences;
import com.mirinix.realcashplaygames.LoginActivity.AppSignatures;
import com.mirinix.realcashplaygames.LoginActivity.AppUtils;
import com.mirinix.realcashplaygames.LoginActivity.AppVersionKey;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.BaseRequestOptions;
import com.mirinix.realcashplaygames.LoginActivity.BitmapTarget;
import com.mirinix.realcashplaygames.LoginActivity.CacheKey;
import com.mirinix.realcashplaygames.LoginActivity.CenterCrop;
import com.mirinix.realcashplaygames.LoginActivity.CenterInside;
import com.mirinix.realcashplaygames.LoginActivity.CoinStore;
import com.mirinix.realcashplaygames.LoginActivity.DownsampleStrategy;
import com.mirinix.realcashplaygames.LoginActivity.DrawableTarget;
import com.mirinix.realcashplaygames.LoginActivity.ExecutorHolder;
import com.mirinix.realcashplaygames.LoginActivity.FitCenter;
import com.mirinix.realcashplaygames.LoginActivity.Glide;
import com.mirinix.realcashplaygames.LoginActivity.GlideContext;
import com.mirinix.realcashplaygames.LoginActivity.ItemClickListener;
import com.mirinix.realcashplaygames.LoginActivity.OneSignalSdk;
import com.mirinix.realcashplaygames.LoginActivity.OtpEntry;
import com.mirinix.realcashplaygames.LoginActivity.RequestBuilder;
import com.mirinix.realcashplaygames.LoginActivity.RequestManager;
import com.mirinix.realcashplaygames.LoginActivity.RequestOptions;
import com.mirinix.realcashplaygames.LoginActivity.Target;
import com.mirinix.realcashplaygames.LoginActivity.Util;

import java.util.Objects;
import java.util.UUID;

public class MainActivity extends BaseActivity {
    /**
     * Log tag for the interstitial callbacks below.
     */
    public final String tag = MainActivity.class.getSimpleName();

    public RecyclerView taskRecyclerView;

    /**
     * Used only to reset coins on logout and exit; updateCoinDisplay opens its own CoinStore each
     * time.
     */
    public final CoinStore dbHelper = new CoinStore(this);
    public TextView coinTextView, rupiyTextView;
    public Intent intent;
    /**
     * Started once in onCreate and interrupted in onDestroy.
     */
    public Thread coinWatcherThread;
    // The balance on screen, for the watcher thread, which may not read the view itself.
    public volatile String shownCoins;

    /**
     * Kept as fields so the logout handler can request another ad with the same self-showing
     * listener.
     */
    public InterstitialAd interstitialAd;
    public InterstitialAdListener interstitialAdListener;

    public CardView logoutCardView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Hides the status bar while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Push notification setup, configured from the manifest meta-data
        OneSignalSdk.Builder builder = new OneSignalSdk.Builder(this, null);
        builder.displayOption = OneSignalSdk.DisplayOption.Notification;
        builder.unsubscribeWhenNotificationsDisabled = true;
        // A builder must already be in place; requireNonNull throws NullPointerException
        // otherwise, and this sits outside the try below, so onCreate would stop here.
        Objects.requireNonNull(OneSignalSdk.currentBuilder);
        OneSignalSdk.currentBuilder = builder;
        // The context given to the builder is taken out and the builder's copy cleared, so the
        // builder kept in currentBuilder no longer holds it.
        Context appContext = builder.context;
        builder.context = null;
        try {
            // Without GET_META_DATA, metaData would not be filled in.
            Bundle metaData = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // Drops the first four characters when the value is longer than four; for example, a
            // 9-character value keeps its last 5, while null or a value of 4 or fewer characters
            // passes through unchanged.
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            OneSignalSdk.Builder current = OneSignalSdk.currentBuilder;
            // The handlers come from currentBuilder, which was just set to this builder.
            OneSignalSdk.init(appContext, senderId, appId, current.notificationOpenedHandler, current.notificationReceivedHandler);
        } catch (Throwable e) {
            // Any failure, such as absent meta-data making metaData null or a failed package
            // lookup, is printed and ignored, so the screen still opens without push set up.
            e.printStackTrace();
        }

        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Shows the ad as soon as it loads, so each load made with this listener ends in a
            // display.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };

        // First request at startup; onAdLoaded above displays it.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        // Json.transactions is the same list that logout clears further down.
        AppUtils.init(this, Json.transactions);

        // This must run before the watcher starts: shownCoins is only assigned inside
        // updateCoinDisplay, and the loop reads it at once.
        updateCoinDisplay();
        coinWatcherThread = new Thread() {

            @Override
            public void run() {
                // An interrupt from onDestroy makes sleep throw, either at once or during the
                // wait, and the empty catch lets the thread end.
                try {
                    // Polls only while the shown balance is the literal "00", meaning no count or
                    // total is stored, or "00" is. Once a refresh shows anything else, for example
                    // "150", the next check ends the loop, and the thread is not restarted.
                    while ("00".equals(shownCoins)) {
                        sleep(1000);
                        // updateCoinDisplay touches views, so it is posted to the UI thread; the
                        // next check sees the new shownCoins once the posted update has run.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                updateCoinDisplay();


                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };


        coinWatcherThread.start();

        // Constructed before AppPreferences.prefs and AppPreferences.editor are used further down.
        new AppPreferences(this);
        ImageView editProfileImageView = findViewById(R.id.editProfileImageView);

        taskRecyclerView = findViewById(R.id.TaskRecyclerView);


        logoutCardView = findViewById(R.id.LogoutCardView);

        logoutCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Dialog dialog = new Dialog(MainActivity.this);
                dialog.setContentView(R.layout.logout_item);

                Button logoutButton = dialog.findViewById(R.id.logoutButton);
                Button cancleLButton = dialog.findViewById(R.id.cancleLButton);

                dialog.show();

                logoutButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Logout order: sign out, zero the stored coins, request another
                        // self-showing ad, close the dialog, clear the shared transactions list,
                        // mark the user logged out, then finish.
                        FirebaseAuth.getInstance().signOut();
                        dbHelper.resetCoins();
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(interstitialAdListener)
                                        .build());
                        dialog.dismiss();

                        Json.transactions.clear();

                        // -1 marks the user as logged out; commit writes at once, before finish
                        // runs.
                        AppPreferences.editor.putInt("LoginORnot", -1);
                        AppPreferences.editor.commit();

                        finish();
                    }
                });

                cancleLButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();

                    }

                });


            }
        });

        // With the defaults, a missing status or email still yields strings, so neither call
        // returns null here.
        String currentStatus = AppPreferences.prefs.getString("disable", "czxcx");
        String email = AppPreferences.prefs.getString("email", "user@mail.example");
        Log.e("STATUS", "onCreate: " + currentStatus);


        // matches() needs the whole string to fit the pattern, so only a status of exactly
        // "disable" opens the lock dialog.
        if (currentStatus.matches("disable")) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.disable_item);
            // Not cancellable, so back cannot dismiss it; its button is the only way out, and it
            // logs the user out and finishes.
            dialog.setCancelable(false);
            dialog.show();

            Button disableButton = dialog.findViewById(R.id.disableButton);
            TextView gmailTextView = dialog.findViewById(R.id.gmailTextView);
            gmailTextView.setText(email);

            disableButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AppPreferences.editor.putInt("LoginORnot", -1);
                    AppPreferences.editor.commit();
                    dialog.dismiss();
                    finish();


                }
            });


        }


        // Three columns, scrolling vertically, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        TaskAdapter taskAdapter = new TaskAdapter();

        taskRecyclerView.setLayoutManager(gridLayoutManager);
        taskRecyclerView.setAdapter(taskAdapter);



        // Appends one new, empty OtpEntry to AppUtils.otpList for each row in OTPTB; no column is
        // read, so only the row count matters. For example, 4 rows add 4 entries. Nothing here
        // clears the list, so each onCreate adds to what is already there.
        CoinStore otpStore = new CoinStore(MainActivity.this);
        SQLiteDatabase db = otpStore.getReadableDatabase();
        Cursor c = db.rawQuery("select * from OTPTB", null);
        c.moveToFirst();


        // The cursor moves once per pass, but the entries do not depend on its position.
        for (int i = 0; i < c.getCount(); i++) {
            OtpEntry otpEntry = new OtpEntry();
            Log.e("OTP Insert", "onClick: row " + i);
            c.moveToNext();
            AppUtils.otpList.add(otpEntry);

        }
        // Closed here because nothing else uses the cursor or this database handle.
        c.close();
        db.close();





    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance when the user returns from another screen.
        updateCoinDisplay();
    }

    /**
     * Picks the text to show: the stored total if present, else the count, else "00". The money
     * value is that number divided by 1000 as a Float; "2500" gives 2.5 and "00" gives 0.0.
     * Float.valueOf throws NumberFormatException if the stored text is not a number.
     */
    public void updateCoinDisplay() {

        // A new store on each call, so every refresh reads the current values.
        CoinStore coinStore = new CoinStore(MainActivity.this);

        String coinCount = coinStore.getCoinCount();
        String coinTotal = coinStore.getCoinTotal();
        Log.e("COINNNN", "CoinCount: " + coinCount + "   " + coinTotal);
        // The fields are reassigned on every call; the watcher thread reads shownCoins, set below.
        coinTextView = findViewById(R.id.TootalCoinTextView);
        rupiyTextView = findViewById(R.id.TootalRupiyTextView);

        // The total wins over the count whenever both are stored.
        if (coinTotal == null) {
            if (coinCount == null) {
                coinTextView.setText("00");
            } else {
                coinTextView.setText(coinCount);
            }

        } else {

            coinTextView.setText(coinTotal);
        }

        // Published after the text is set, so the watcher compares exactly what is on screen.
        shownCoins = coinTextView.getText().toString();
        Float coinF = Float.valueOf(coinTextView.getText().toString());
        Float rupiyF = coinF / 1000;
        rupiyTextView.setText(String.valueOf(rupiyF));

    }

    /**
     * Ends the watcher thread, which otherwise polls for as long as the balance is zero.
     */
    @Override
    public void onDestroy() {
        coinWatcherThread.interrupt();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves directly; the exit button zeroes the stored
        // coins and then finishes.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog_item);

        Button exitButton = dialog.findViewById(R.id.exitButton);
        Button cancleButton = dialog.findViewById(R.id.cancleButton);

        dialog.show();

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dbHelper.resetCoins();

                finish();
            }
        });

        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Looks up each cell's two views once, when the cell is inflated.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleTextView;
        public final ImageView thumbnailImageView;

        public TaskViewHolder(View itemView) {
            super(itemView);
            thumbnailImageView = itemView.findViewById(R.id.taskImageView);
            titleTextView = itemView.findViewById(R.id.tasknameTextView);
        }
    }

    /**
     * The item count comes from AppUtils.icons, and titles are read at the same positions, so
     * titles must be at least as long as icons.
     */
    public class TaskAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.task_item, parent, false);
            return new TaskViewHolder(view);

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
            // Throws ArrayIndexOutOfBoundsException if titles is shorter than icons.
            taskViewHolder.titleTextView.setText(AppUtils.titles[position]);

            MainActivity activity = MainActivity.this;
            Objects.requireNonNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // A request manager tied to this activity.
            RequestManager requestManager = Glide.get(activity).requestManagerRetriever.get(activity);
            Integer icon = AppUtils.icons[position];
            Objects.requireNonNull(requestManager);
            // A Drawable request whose model is the icon for this position.
            RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
            requestBuilder.model = icon;
            requestBuilder.isModelSet = true;

            // Cache key derived from the app's version code
            Context context = requestBuilder.context;
            String packageName = context.getPackageName();
            // One version key per package name, kept in AppSignatures.keys, so every bind after
            // the first reuses it and the key changes whenever the version code does.
            CacheKey versionKey = AppSignatures.keys.get(packageName);
            if (versionKey == null) {
                PackageInfo packageInfo;
                try {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                    packageInfo = null;
                }
                // The version code as text, for example "7"; if package info cannot be read, a
                // random UUID, which is then stored and reused like any other key.
                String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                versionKey = new AppVersionKey(version);
                // putIfAbsent returns the key already stored by an earlier caller, and that key
                // wins, so all binds share a single key.
                CacheKey existingKey = AppSignatures.keys.putIfAbsent(packageName, versionKey);
                if (existingKey != null) {
                    versionKey = existingKey;
                }
            }
            RequestBuilder signedBuilder = requestBuilder.apply(new RequestOptions().signature(versionKey));
            ImageView imageView = taskViewHolder.thumbnailImageView;
            Objects.requireNonNull(signedBuilder);
            // Must run on the main thread; onBindViewHolder is called there.
            Util.assertMainThread();
            Objects.requireNonNull(imageView, "Argument must not be null");

            // Pick a transformation that matches the view's scale type
            BaseRequestOptions options;
            // A transformation is added only when flag 2048 is clear in fields, transformations
            // are allowed and the view has a scale type; otherwise the request is used as is.
            if (!BaseRequestOptions.isSet(signedBuilder.fields, 2048) && signedBuilder.isTransformationAllowed && imageView.getScaleType() != null) {
                // CENTER_CROP maps to a crop; CENTER_INSIDE and FIT_XY map to centre-inside; the
                // three FIT_ types map to fit-centre. Each works on a copy, so signedBuilder is
                // unchanged, and any other scale type keeps the request unchanged.
                switch (imageView.getScaleType()) {
                    case CENTER_CROP:
                        options = signedBuilder.copy().optionalTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
                        break;
                    case CENTER_INSIDE:
                        options = signedBuilder.copy().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                        options.isScaleOnly = true;
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        options = signedBuilder.copy().optionalTransform(DownsampleStrategy.FIT_CENTER, new FitCenter());
                        options.isScaleOnly = true;
                        break;
                    case FIT_XY:
                        options = signedBuilder.copy().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                        options.isScaleOnly = true;
                        break;
                    default:
                        options = signedBuilder;
                        break;
                }
            } else {
                options = signedBuilder;
            }

            GlideContext glideContext = signedBuilder.glideContext;
            Class transcodeClass = signedBuilder.transcodeClass;
            Objects.requireNonNull(glideContext.imageViewTargetFactory);
            Target target;
            // The target follows the transcode class: Bitmap gets a BitmapTarget, any Drawable
            // type gets a DrawableTarget, and anything else throws.
            if (Bitmap.class.equals(transcodeClass)) {
                target = new BitmapTarget(imageView);
            } else {
                if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                    throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                            + ", try .as*(Class).transcode(ResourceTranscoder)");
                }
                target = new DrawableTarget(imageView);
            }
            // Starts the load into the chosen target, using the chosen options and the main-thread
            // executor.
            signedBuilder.into(target, null, options, ExecutorHolder.mainThread);

            // A new listener on each bind, so a recycled cell reports the position it now shows.
            taskViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            // One cell per icon.
            return AppUtils.icons.length;
        }
    }

}
