/*
 * Runs a coin spin wheel with a stored spin allowance and a 12-hour cooldown once the spins run
 * out. A spin click spends one spin and rotates the wheel. When the wheel stops, a dialog offers
 * the landed value, which Collect credits to CoinStore when no interstitial is ready and a network
 * is present. The spin count and its date live in AppPreferences and the cooldown flag
 * "spiner_count" in BooleanPrefs. The countdown's remaining time, running flag and end time live
 * in "prefs4", written by onStop and read back by onStart. startTimer, resetSpins and
 * updateTimerText share millisLeft and timerRunning, and resetSpins restores 50 spins once a
 * countdown has ended.
 */
package com.elvelor.daily;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mirinix.realcashplaygames.LoginActivity.AppPreferences;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.BooleanPrefs;
import com.mirinix.realcashplaygames.LoginActivity.AppUtils;
import com.mirinix.realcashplaygames.LoginActivity.CoinStore;
import com.mirinix.realcashplaygames.LoginActivity.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SpinWheel extends BaseActivity {
    /**
     * Static, so every SpinWheel instance in the process shares it. onCreate reloads it from
     * "leftspinSpinWhee", each spin decrements it and resetSpins sets it back to 50.
     */
    public static int spinsLeft;
    /**
     * The count read back from preferences right after the decrement; this is what the counter
     * text shows.
     */
    public int spinsRemaining;

    public CountDownTimer countDownTimer;
    /**
     * millisLeft is the countdown's remaining time, 43,200,000 ms (12 h) by default from onStart.
     * endTime is the wall-clock moment the countdown ends, saved so onStart can account for time
     * spent away.
     */
    public long millisLeft, endTime;
    /**
     * True while a countdown is active. onStop leaves it as it is, so a screen stopped
     * mid-countdown resumes on the next onStart.
     */
    public boolean timerRunning;
    /**
     * Last formatted time, rewritten on every updateTimerText call even when the dialog text is
     * not updated.
     */
    public String timeString = "a";
    public TextView timerText;
    public Dialog timerDialog;
    public Button exitButton;
    public final String tag = SpinWheel.class.getSimpleName();
    public InterstitialAd interstitialAd;
    public InterstitialAdListener adListener;

    public TextView spinLeftText, totalCoinText;
    public ImageView spinNowImage;
    public AdView bannerAdView;
    public SpinningWheelView wheelView;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel);

        bannerAdView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();

        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Used only for the starting coin display; the Collect handler makes its own CoinStore.
        final CoinStore coinStore = new CoinStore(this);
        interstitialAd = new InterstitialAd(this, "YOUR_SPIN_INTERSTITIAL_PLACEMENT_ID");
        adListener = new InterstitialAdListener() {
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

            // Load errors are ignored, with neither a log nor a retry.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            // Each completed load is shown immediately, so any of the many loadInterstitial calls
            // below can end in a displayed ad.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show(); // check activity in manifest file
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

        // Constructed before the static AppPreferences.prefs and editor are first used further
        // down; the object itself is not kept.
        new AppPreferences(this);
        timerDialog = new Dialog(this);
        timerDialog.setContentView(R.layout.count_timer);
        // Neither back nor an outside touch closes it; only the exit button or the one-time check
        // below dismisses it.
        timerDialog.setCancelable(false);
        timerText = timerDialog.findViewById(R.id.txt_timer);
        exitButton = timerDialog.findViewById(R.id.exit);
        // A true flag means the spins were used up and the cooldown is active, so the dialog opens
        // over the wheel at once.
        if (BooleanPrefs.getBoolean(getApplicationContext(),"spiner_count",false)) {
            timerDialog.show();
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timerDialog.dismiss();
                    onBackPressed();
                }
            });
            // Runs once, 500 ms after creation. matches takes a regex, and since "00:00:00" has no
            // special characters it works as an exact comparison.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String text = timerText.getText().toString();

                    if (text.matches("00:00:00")) {
                        timerDialog.dismiss();
                    }
                }
            },500);
        }

        spinNowImage = findViewById(R.id.spin_now);
        wheelView = findViewById(R.id.wheel);
        spinLeftText = findViewById(R.id.spin_left);
        totalCoinText = findViewById(R.id.total_coin);
        String coinCount = coinStore.getCoinCount();
        String coinTotal = coinStore.getCoinTotal();
        // Prefers the stored total, then the coin count, then "00"; the same order is used after a
        // win.
        if (coinTotal == null){
            if (coinCount == null){
                totalCoinText.setText("00");
            }else {
                totalCoinText.setText(coinCount);
            }
        }else{
            totalCoinText.setText(coinTotal);
        }
        // Entries of R.array.dummy come back as item in onStopRotation and are parsed as integers
        // there.
        wheelView.setItems(R.array.dummy);
        wheelView.setEnabled(false);
        wheelView.setOnRotationListener(new SpinningWheelView.OnRotationListener() {

            @Override
            public void onStopRotation(Object item) {

                final Dialog resultDialog = new Dialog(SpinWheel.this);
                resultDialog.setContentView(R.layout.collect_coin_item);
                resultDialog.setCanceledOnTouchOutside(false);
                resultDialog.setCancelable(false);
                final ImageView ivWin = resultDialog.findViewById(R.id.wonLottieAnimation);
                final ImageView ivLoss = resultDialog.findViewById(R.id.lossLottieAnimation);
                // Forces the win view visible and the loss view hidden, since every stop is
                // treated as a win.
                if (ivWin.getVisibility() == View.GONE) {
                    ivWin.setVisibility(View.VISIBLE);
                    ivLoss.setVisibility(View.GONE);
                }
                final Button collectCoin = resultDialog.findViewById(R.id.CollectCoidBuutoon);
                final TextView winText = resultDialog.findViewById(R.id.winTextView);
                collectCoin.setText("Collect");
                // If show throws, the error is swallowed and the dialog never appears for that
                // spin.
                try {
                    resultDialog.show();
                } catch (Exception ignored) {
                }

                // item is the landed wheel entry; an entry that is not an integer string makes
                // parseInt throw NumberFormatException.
                final int winAmount = Integer.parseInt(String.valueOf(item));
                winText.setText("Congrats You Win " + winAmount + " Coin");
                collectCoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The load started here completes asynchronously, so the isAdLoaded check
                        // just below reflects earlier loads.
                        Util.loadInterstitial(interstitialAd.buildLoadAdConfig(), adListener, interstitialAd);
                        // With an ad ready, the ad is shown and nothing is credited. The dialog
                        // stays open and the spin button stays hidden, so another tap on Collect
                        // is needed to reach the crediting branch.
                        if (interstitialAd.isAdLoaded()){
                            interstitialAd.show();
                            Util.loadInterstitial(interstitialAd.buildLoadAdConfig(), adListener, interstitialAd);
                        }else{
                            // Coins are credited only with a network connection. Otherwise the
                            // no-internet dialog appears and the result dialog stays open.
                            boolean allowed = AppUtils.isNetworkConnected(SpinWheel.this);
                            if (allowed) {
                                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
                                CoinStore winStore = new CoinStore(SpinWheel.this);
                                // The earning is recorded under "Spin" first, then the total is
                                // raised separately. For example, a stored total of "120" and a
                                // win of 30 give setTotalCoins(150), and "150" is displayed.
                                winStore.recordEarning(SpinWheel.this, "Spin", winAmount);
                                // Read before the total changes; it is shown only if no total
                                // exists.
                                String countAfterWin = winStore.getCoinCount();
                                String totalBeforeWin = winStore.getCoinTotal();
                                try {
                                    // recordEarning has made a missing total 0. Only a non-numeric
                                    // one makes parseInt throw, and the addition is then skipped.
                                    winStore.setTotalCoins(Integer.parseInt(totalBeforeWin) + winAmount);
                                } catch (Exception ignored) {
                                }
                                String totalAfterWin = winStore.getCoinTotal();
                                if (totalAfterWin == null){
                                    if (countAfterWin == null){
                                        totalCoinText.setText("00");
                                    }else {
                                        totalCoinText.setText(countAfterWin);
                                    }
                                }else{
                                    totalCoinText.setText(totalAfterWin);
                                }
                                // Restores the spin button that onRotation hid; only this branch
                                // does so.
                                spinNowImage.setVisibility(View.VISIBLE);
                                resultDialog.dismiss();
                                Util.loadInterstitial(interstitialAd.buildLoadAdConfig(), adListener, interstitialAd);
                            }else{
                                AppUtils.showNoInternetDialog(SpinWheel.this);
                            }
                        }

                        // Runs after every branch, so one tap issues two, three or four load
                        // requests depending on the path taken.
                        Util.loadInterstitial(interstitialAd.buildLoadAdConfig(), adListener, interstitialAd);
                    }
                });
            }


            @Override
            public void onRotation() {
                // INVISIBLE hides the button but keeps its space in the layout until a successful
                // collect.
                spinNowImage.setVisibility(View.INVISIBLE);
            }
        });
        // Formatted in the default time zone; a change in this string is what starts a new day of
        // spins.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "dd-MM-yyyy");
        String date = simpleDateFormat.format(new Date());

        SharedPreferences sharedPreferences = AppPreferences.prefs;

        // The default "datee" marks a run where no date was ever stored.
        final String lastSpinDate = sharedPreferences.getString("spinWheelDate","datee");


        // On such a run the next block applies as well, since "datee" never equals a formatted
        // date, and it writes the same values.
        if (lastSpinDate.equals("datee")) {
            AppPreferences.editor.putString("spinWheelDate", date);
            AppPreferences.editor.putInt("leftspinSpinWhee", 50);
            spinLeftText.setText("50");
            AppPreferences.editor.commit();
            Log.e("olddate", "onCreate: " + spinLeftText);
        }

        // A new date brings back 50 spins. "spiner_count" is not cleared here, so an active
        // cooldown still blocks spinning.
        if (!lastSpinDate.equals(date)) {
            AppPreferences.editor.putString("spinWheelDate", date);
            AppPreferences.editor.putInt("leftspinSpinWhee", 50);
            spinLeftText.setText("50");
            AppPreferences.editor.commit();
        }
        // Both cases above write this key together with the date, so the default 0 is not reached
        // through them.
        spinsLeft = AppPreferences.prefs.getInt("leftspinSpinWhee", 0);

        spinLeftText.setText(spinsLeft+"");
        Log.e("left", "onClick: " + spinsLeft);
        spinNowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Requested on every tap, including taps that the cooldown blocks.
                Util.loadInterstitial(interstitialAd.buildLoadAdConfig(), adListener, interstitialAd);

                // While the flag is set, a tap only reopens the timer dialog and no spin is spent.
                if (BooleanPrefs.getBoolean(getApplicationContext(),"spiner_count",false)){
                    timerDialog.show();
                    exitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timerDialog.dismiss();
                            onBackPressed();
                        }
                    });
                }else{

                Util.loadInterstitial(interstitialAd.buildLoadAdConfig(), adListener, interstitialAd);

                // Stored with commit, a synchronous write, before it is read back into
                // spinsRemaining.
                spinsLeft--;
                AppPreferences.editor.putInt("leftspinSpinWhee", spinsLeft);
                AppPreferences.editor.commit();
                spinsRemaining = AppPreferences.prefs.getInt("leftspinSpinWhee", 50);
                Log.e("SPIN left", "onClick: " + spinsLeft);
                Log.e("SPIN", "onClick: " + spinsRemaining);
                spinLeftText.setText(spinsRemaining+"");

                // No spins left: start the cooldown and schedule a reminder alarm in 12 hours.
                if (spinsLeft == 0) {

                    // Only the step from 1 to 0 matches; a count already at 0 would go to -1
                    // without starting the cooldown. startTimer uses the current millisLeft,
                    // normally 43,200,000 ms, so endTime falls close to triggerAt.
                    startTimer();
                    Activity activity = SpinWheel.this;
                    // 60 × 60 × 1000 × 12 = 43,200,000 ms, the same 12 hours as the countdown
                    // default.
                    long triggerAt = new GregorianCalendar().getTimeInMillis() + 60L * 60 * 1000 * 12;
                    Intent intent = new Intent(activity, AlertReceiver.class);
                    intent.putExtra("id", 1);
                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                    // FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 1 and an equal
                    // Intent. Setting an alarm for an equal PendingIntent replaces the earlier
                    // alarm, so one reminder stays pending.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, PendingIntent.getBroadcast(activity, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                    // Once set, this flag blocks later taps and lets updateTimerText write to the
                    // dialog.
                    BooleanPrefs.putBoolean(getApplicationContext(), "spiner_count", true);
                }
                // Rotate the wheel.
                wheelView.rotate(100.0F, 4000L, 10L);
                }
            }
        });
    }

    /**
     * While a countdown runs, this only refreshes the text. Otherwise a millisLeft below 12 hours
     * means a countdown has run down: 50 spins return, the flag is cleared and millisLeft goes
     * back to 12 hours. With the untouched default of exactly 43,200,000 ms the comparison fails,
     * so nothing changes.
     */
    public final void resetSpins() {
        if(timerRunning)
        {
            System.out.print("hsduh");
            updateTimerText();
        }
        else {
            long TWELVE_HOURS = 12*60*60*1000L;
            if (millisLeft < TWELVE_HOURS) {
                AppPreferences.editor.putInt("leftspinSpinWhee", 50);
                AppPreferences.editor.commit();

                spinsLeft = AppPreferences.prefs.getInt("leftspinSpinWhee", 50);
                spinLeftText.setText("50");
                BooleanPrefs.putBoolean(getApplicationContext(), "spiner_count", false);
                millisLeft = TWELVE_HOURS;
                updateTimerText();
            }
        }
    }

    /**
     * endTime is fixed first, from the current millisLeft. For example, 300,000 ms at 10:00:00
     * gives 10:05:00 and a five-minute countdown ticking each second. The resetSpins call that
     * follows sees timerRunning true and only refreshes the text.
     */
    public final void startTimer() {
        endTime = System.currentTimeMillis() + millisLeft;
        countDownTimer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
                updateTimerText();
            }

            @Override
            public void onFinish()

            {
                // Cleared before resetSpins so that the restore branch runs; millisLeft is below
                // 12 hours by then.
                timerRunning =false;
                resetSpins();
            }

        }.start();
        timerRunning = true;
        resetSpins();
    }

    /**
     * Each part keeps only the remainder below the next unit. 3,723,000 ms gives 1 h, 62 − 60 = 2
     * min and 3,723 − 3,720 = 3 s, shown as "01:02:03"; 43,200,000 ms gives "12:00:00". timeString
     * is always updated, but the dialog text only while "spiner_count" is true.
     */
    public final void updateTimerText() {
        long hour = TimeUnit.MILLISECONDS.toHours(millisLeft)
                - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisLeft));
        long minute = TimeUnit.MILLISECONDS.toMinutes(millisLeft)
                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisLeft));
        long second = TimeUnit.MILLISECONDS.toSeconds(millisLeft)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisLeft));
        timeString = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute,
                second);
        if (BooleanPrefs.getBoolean(getApplicationContext(), "spiner_count",false)) {
            timerText.setText(timeString);
        }
    }

    /**
     * resetSpins runs before endTime is read, so for a running timer it only refreshes the text.
     * The remaining time is then recomputed from endTime. A deadline already past, or a missing
     * endTime of 0, sets 0 and restores spins; otherwise startTimer resumes.
     */
    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences prefs = getSharedPreferences("prefs4", MODE_PRIVATE);
        millisLeft = prefs.getLong("millisLeft1", 43200000L);
        timerRunning = prefs.getBoolean("timerRunning1", false);
        updateTimerText();
        resetSpins();
        if (timerRunning) {
            endTime = prefs.getLong("endTime1", 0);
            millisLeft = endTime - System.currentTimeMillis();
            if (millisLeft < 0) {
                millisLeft = 0;
                timerRunning = false;
                updateTimerText();
                resetSpins();
            } else {
                startTimer();
            }
        }
    }

    /**
     * Saves the three timer values with apply and cancels the CountDownTimer. timerRunning stays
     * true for an active countdown, so onStart resumes it from endTime instead of restarting it.
     */
    @Override
    public void onStop() {
        super.onStop();

        SharedPreferences prefs = getSharedPreferences("prefs4", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("millisLeft1", millisLeft);
        editor.putBoolean("timerRunning1", timerRunning);
        editor.putLong("endTime1", endTime);
        editor.apply();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
