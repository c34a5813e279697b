/*
 * Runs a daily number-guessing wheel: the player picks a value, spends one of 40 daily spins, and
 * earns that many coins through CoinStore when the wheel stops on the picked value. onCreate
 * refills the count on a new calendar day and wires the spin button, whose handler saves the
 * lowered count and rotates the wheel. The wheel's stop callback shows a win or loss dialog and
 * clears the pick. Using the last spin sets the "lucky_timer" flag in BooleanPrefs, and while it
 * is set a tap shows a blocking countdown dialog instead of spinning. The countdown lives in
 * millisLeft, endTime and a CountDownTimer, is saved in onStop and rebuilt in onStart, and its end
 * refills the spins and clears the flag.
 */
package com.elvelor.daily;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.AppPreferences;
import com.mirinix.realcashplaygames.LoginActivity.BooleanPrefs;
import com.mirinix.realcashplaygames.LoginActivity.AppUtils;
import com.mirinix.realcashplaygames.LoginActivity.CoinStore;
import com.mirinix.realcashplaygames.LoginActivity.Util;
import com.mirinix.realcashplaygames.LoginActivity.ToastHelper;
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.CircularToggle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LuckySpin extends BaseActivity {

    public final String TAG = LuckySpin.class.getSimpleName();
    public TextView spinsLeftText,totalCoinText;
    /**
     * Static, so the count is shared by every instance of this screen; onCreate reloads it from
     * the "leftSSpin" preference, and the spin handler writes each decrement back there.
     */
    public static int spinsLeft;
    public Dialog timerDialog ;
    public SingleSelectToggleGroup choiceGroup;
    /**
     * Holds the value of the checked toggle, or 0 when none is checked; the spin button refuses to
     * spin while it is 0, and each wheel stop resets it to 0.
     */
    public int selectedValue = 0;
    public ImageView spinNow;
    public SpinningWheelView wheel;
    public InterstitialAd interstitialAd;
    public InterstitialAdListener adListener;
    public AdView bannerAd;
    public String timerValue = "a";
    public CountDownTimer timer;
    /**
     * endTime is the wall-clock moment the cooldown ends; millisLeft is the time remaining,
     * refreshed on each tick and set back to a full day after a refill.
     */
    public long endTime, millisLeft;
    /**
     * Saved in onStop so that onStart knows whether to rebuild the timer from endTime.
     */
    public boolean timerRunning;
    public TextView timerText;
    public Button exitButton;

    /**
     * Refills spins once a cooldown has ended. While the timer runs it only refreshes the text.
     * Otherwise any millisLeft below a full day counts as a finished cooldown: the count goes back
     * to 40, the flag is cleared and millisLeft returns to a full day, so a second call does not
     * refill again. A stopped timer that still holds a full day, as onStart's default gives,
     * changes nothing.
     */
    public final void resetSpinsIfReady() {
        if (timerRunning){
            System.out.print("hsduh");
            updateTimerText();
        } else if (millisLeft < 86400000) {

            AppPreferences.editor.putInt("leftSSpin",40);
            AppPreferences.editor.commit();
            spinsLeft = AppPreferences.prefs.getInt("leftSSpin",40);
            spinsLeftText.setText(""+40);
            // Cleared before updateTimerText, so that call leaves the dialog text as it was; the
            // delayed check in onCreate depends on this.
            BooleanPrefs.putBoolean(getApplicationContext(), "lucky_timer",  false);
            millisLeft = 86400000;
            updateTimerText();
        }

    }
    /**
     * Starts or restarts the one-second countdown from the current millisLeft. endTime is set to
     * now plus millisLeft, and onStop saves it so the remaining time can be worked out again after
     * the app has been closed.
     */
    public final void startTimer() {
        endTime = System.currentTimeMillis() + millisLeft;
        // The last spin starts it on the tap and again when the wheel stops: one runs.
        if (timer != null) {
            timer.cancel();
        }

        timer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
                updateTimerText();
            }

            @Override
            public void onFinish() {
                // Cleared before the call so that resetSpinsIfReady takes its refill branch; the
                // last tick left millisLeft below a full day.
                timerRunning = false;
                resetSpinsIfReady();
            }
        }.start();

        // Set after the timer starts, so the following resetSpinsIfReady only refreshes the text
        // and cannot refill spins.
        timerRunning = true;
        resetSpinsIfReady();
    }

    /**
     * Each part is the total in its unit minus what the next larger unit already covers. For
     * 3,723,000 ms this gives 1 hour, 62 - 60 = 2 minutes and 3723 - 3720 = 3 seconds, so
     * "01:02:03". A full day, 86,400,000 ms, gives 24 - 24 = 0 hours and shows "00:00:00".
     */
    public final void updateTimerText() {
        int hours = (int) TimeUnit.MILLISECONDS.toHours(millisLeft) -
                (int) TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisLeft));
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisLeft) -
                (int) TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisLeft));
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisLeft) -
                (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisLeft));


        timerValue = String.format(Locale.getDefault(),
                "%02d:%02d:%02d", hours, minutes, seconds);
        // The dialog text changes only while the cooldown flag is set, so after a refill the last
        // value shown stays on screen.
        if(BooleanPrefs.getBoolean(getApplicationContext(), "lucky_timer", false)){
            timerText.setText(timerValue);
        }
    }

    /**
     * Requests an interstitial again after the default back handling has begun closing the screen;
     * the countdown dialog's exit button also goes through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        interstitialAd.loadAd();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_spin);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        CoinStore coinStore = new CoinStore(this);
        new AppPreferences(this);

        // Shown while spins are locked. Because it cannot be cancelled, its exit button, which
        // leaves the screen, is the only way to close it.
        timerDialog = new Dialog(LuckySpin.this);
        timerDialog.setContentView(R.layout.count_timer);
        timerDialog.setCancelable(false);
        timerText = timerDialog.findViewById(R.id.txt_timer);
        exitButton = timerDialog.findViewById(R.id.exit);


        bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        // A cooldown that was running when the screen was last left blocks play at once.
        if(BooleanPrefs.getBoolean(getApplicationContext(), "lucky_timer", false)){
            timerDialog.show();
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timerDialog.dismiss();
                    onBackPressed();
                }
            });

            // By the time this runs, onStart has already run. If it found that the saved end
            // moment had passed, it wrote "00:00:00" while the flag was still set and then
            // refilled the spins, so the dialog closes. Otherwise the dialog stays open.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (timerText.getText().toString().matches("00:00:00")){
                        timerDialog.dismiss();
                    }
                }
            }, 500);
        }

        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Showing the ad here means each load that reports to this listener is displayed as
            // soon as it arrives.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad

                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());

        choiceGroup = findViewById(R.id.group_choices);
        spinNow = findViewById(R.id.spin_now) ;
        wheel = findViewById(R.id.wheel);
        spinsLeftText = findViewById(R.id.spin_left);
        totalCoinText = findViewById(R.id.total_coin);

        // Each toggle's label must parse as an integer. When no toggle is checked, the lookup
        // finds no view and the pick becomes 0.
        choiceGroup.setOnCheckedChangeListener(new SingleSelectToggleGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SingleSelectToggleGroup group, int checkedId) {
                CircularToggle picked = group.findViewById(checkedId);
                selectedValue = picked != null ? Integer.parseInt(picked.getText().toString()) : 0;
            }
        });

        String coinCount = coinStore.getCoinCount();
        String coinTotal = coinStore.getCoinTotal();
        // Shows the stored total if there is one, then falls back to the coin count, then to "00"
        // when neither is stored.
        if (coinTotal == null) {
            if (coinCount == null) {
                totalCoinText.setText("00");
            } else {
                totalCoinText.setText(coinCount);
            }
        }else{
            totalCoinText.setText(coinTotal);
        }
        // Every item in the resource array must parse as an integer, because onStopRotation passes
        // the landed item to Integer.parseInt.
        wheel.setItems(R.array.dummy);
        // The shown code turns the wheel only through rotate, in the spin button's handler.
        wheel.setEnabled(false);
        wheel.setOnRotationListener(new SpinningWheelView.OnRotationListener() {
            @Override
            public void onRotation() {

                Util.loadInterstitial(interstitialAd.buildLoadAdConfig(), adListener, interstitialAd);
                // Stays hidden for the whole rotation so that a second spin cannot start. The loss
                // dialog's button always brings it back; the win dialog's button brings it back
                // only when coins are credited.
                spinNow.setVisibility(View.INVISIBLE);



            }

            @Override
            public void onStopRotation(Object item) {
                // The spin handler lowers the count before rotating, so 0 here means this was the
                // last spin. The countdown restarts from the time left and the flag is set again.
                if (spinsLeft==0){
                    startTimer();
                    BooleanPrefs.putBoolean(getApplicationContext(), "lucky_timer",  true);
                }
                // The value is both compared with the pick and paid as the reward. For example,
                // landing on 50 with 50 picked pays 50 coins.
                final int landedValue = Integer.parseInt(String.valueOf(item));
                if(selectedValue == landedValue){

                    Dialog winDialog = new Dialog(LuckySpin.this);
                    winDialog.setContentView(R.layout.collect_coin_item);
                    Button claim_reward =  winDialog.findViewById(R.id.CollectCoidBuutoon);
                    TextView winingTextView = winDialog.findViewById(R.id.winTextView);

                    ImageView wonLottieAnimation = winDialog.findViewById(R.id.wonLottieAnimation);
                    ImageView lossLottieAnimation = winDialog.findViewById(R.id.lossLottieAnimation);

                    // Both animations share one layout; the win case leaves only the won animation
                    // visible.
                    if(wonLottieAnimation.getVisibility() == View.GONE){
                        wonLottieAnimation.setVisibility(View.VISIBLE);
                        lossLottieAnimation.setVisibility(View.GONE);
                    }

                    winDialog.show();
                    winDialog.setCanceledOnTouchOutside(false);
                    winDialog.setCancelable(false);
                    claim_reward.setText("Collect");


                    try {
                        winDialog.show();
                    } catch (Exception ignored) { }


                    winingTextView.setText("You are Lucky Winer & Win "+landedValue+ " Coin");
                    claim_reward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Coins are credited only on a tap where no interstitial is ready and
                            // AppUtils.isNetworkConnected passes. A tap that shows an ad leaves the
                            // dialog open.
                            interstitialAd.loadAd();
                            if(interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                                Util.loadInterstitial(interstitialAd.buildLoadAdConfig(), adListener, interstitialAd);
                            } else if (AppUtils.isNetworkConnected(LuckySpin.this)) {
                                spinNow.setVisibility(View.VISIBLE);
                                CoinStore coinStore = new CoinStore(LuckySpin.this);
                                // Records a "Special Spin" entry for the reward before the total
                                // is raised.
                                coinStore.recordEarning(LuckySpin.this, "Special Spin",landedValue);

                                String coins = coinStore.getCoinCount();
                                String result = coinStore.getCoinTotal();

                                // recordEarning has made a missing total 0. Only a total that is
                                // not a number skips the credit, though the history entry was
                                // already added.
                                try {
                                    coinStore.setTotalCoins(Integer.parseInt(result)+landedValue);
                                }catch(Exception ignored){}



                                // Re-reads the total after setTotalCoins and shows it with the
                                // same fallbacks as onCreate. The fallback count here was read
                                // before the credit.
                                String result_string = coinStore.getCoinTotal();
                                if (result_string == null) {
                                    if (coins == null) {
                                        totalCoinText.setText("00");
                                    } else {
                                        totalCoinText.setText(coins);
                                    }
                                }else{
                                    totalCoinText.setText(result_string);
                                }

                                winDialog.dismiss();
                                Util.loadInterstitial(interstitialAd.buildLoadAdConfig(), adListener, interstitialAd);
                            } else {
                                // Leaves the win dialog open, so the same reward can still be
                                // claimed on a later tap.
                                AppUtils.showNoInternetDialog(LuckySpin.this);
                            }
                            interstitialAd.loadAd();
                        }
                    });

                }else{
                    Dialog lossDialog = new Dialog(LuckySpin.this);
                    lossDialog.setContentView(R.layout.collect_coin_item);
                    Button claim_reward =  lossDialog.findViewById(R.id.CollectCoidBuutoon);
                    TextView winingTextView = lossDialog.findViewById(R.id.winTextView);

                    ImageView wonLottieAnimation = lossDialog.findViewById(R.id.wonLottieAnimation);
                    ImageView lossLottieAnimation = lossDialog.findViewById(R.id.lossLottieAnimation);

                    if(lossLottieAnimation.getVisibility() == View.GONE){
                        wonLottieAnimation.setVisibility(View.GONE);
                        lossLottieAnimation.setVisibility(View.VISIBLE);
                    }

                    try {
                        lossDialog.show();
                    } catch (Exception ignored) { }

                    lossDialog.setCanceledOnTouchOutside(false);
                    lossDialog.setCancelable(false);
                    claim_reward.setText("Try Again");

                    try {
                        lossDialog.show();
                    } catch (Exception ignored) { }


                    winingTextView.setText(" Sorry Value Is Not Match");
                    claim_reward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A loss always brings back the spin button and closes the dialog,
                            // with no network check.
                            spinNow.setVisibility(View.VISIBLE);
                            lossDialog.dismiss();
                            Util.loadInterstitial(interstitialAd.buildLoadAdConfig(), adListener, interstitialAd);

                        }

                    });


                }

                // Runs right after either dialog is shown, before the player taps its button.
                // Every toggle is unchecked and the pick is cleared, so each spin needs a fresh
                // choice. The reward stays in the final landedValue captured by the win listener.
                CircularToggle choice1 = findViewById(R.id.choice_1);
                CircularToggle choice2 = findViewById(R.id.choice_a);
                CircularToggle choice3 = findViewById(R.id.choice_b);
                CircularToggle choice4 = findViewById(R.id.choice_c);
                CircularToggle choice5 = findViewById(R.id.choice_d);


                choice1.setChecked(false);
                choice2.setChecked(false);
                choice3.setChecked(false);
                choice4.setChecked(false);
                choice5.setChecked(false);

                selectedValue = 0;



            }
        });









        // The dates compared are day-month-year strings in the device's time zone, so a new
        // calendar day gives a different string.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDate = sdf.format(new Date());

        SharedPreferences prefs = AppPreferences.prefs;
        String last_date = prefs.getString("luckySpinDate", "dateL");

        if (last_date == "dateL") {
            AppPreferences.editor.putString("luckySpinDate", currentDate);
            AppPreferences.editor.commit();
        }


        // A new day resets the spin count
        if (!last_date.equals(currentDate)) {
            // The default "dateL" also differs from any formatted date, so a first run gets a full
            // 40 spins as well. This refill leaves the lucky_timer flag untouched, so a cooldown
            // that is still running keeps spins locked.
            AppPreferences.editor.putString("luckySpinDate", currentDate);

            AppPreferences.editor.putInt("leftSSpin",40);

            spinsLeftText.setText(""+40);
            AppPreferences.editor.commit();

        }

        spinsLeft= AppPreferences.prefs.getInt("leftSSpin",40);


        spinsLeftText.setText(spinsLeft+"");



        spinNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialAd.loadAd();
                if(BooleanPrefs.getBoolean(getApplicationContext(), "lucky_timer", false)){
                    interstitialAd.loadAd();
                    timerDialog.show();
                    exitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timerDialog.dismiss();
                            onBackPressed();
                        }
                    });
                }

                else{
                    if (selectedValue!=0){

                        // Reached only while the flag is clear. Because the flag is set when the
                        // count reaches 0, the next tap shows the countdown instead of lowering
                        // the count further.
                        spinsLeft-- ;



                        AppPreferences.editor.putInt("leftSSpin",spinsLeft);


                        // commit writes synchronously, so the read just below sees the new value;
                        // -1 would appear only if the key were missing.
                        AppPreferences.editor.commit();

                        int storedSpinsLeft =  AppPreferences.prefs.getInt("leftSSpin",-1);

                        spinsLeftText.setText(""+storedSpinsLeft);

                        if (spinsLeft==0){
                            startTimer();
                            // Schedule the reminder for when the lucky timer ends
                            Activity activity = LuckySpin.this;
                            // A one-shot wake-up alarm a full day from now broadcasts to
                            // AlertReceiver with extra "id3" = 4. Reusing request code 4 with
                            // FLAG_UPDATE_CURRENT and AlarmManager.set makes a later schedule
                            // replace this alarm instead of adding a second one.
                            long triggerAt = new GregorianCalendar().getTimeInMillis() + 86400000L;
                            Intent intent = new Intent(activity, AlertReceiver.class);
                            intent.putExtra("id3", 4);
                            ((AlarmManager) activity.getSystemService(ALARM_SERVICE))
                                    .set(AlarmManager.RTC_WAKEUP, triggerAt,
                                            PendingIntent.getBroadcast(activity, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                            BooleanPrefs.putBoolean(getApplicationContext(), "lucky_timer",  true);
                        }

                        // The lowered count is already saved before the wheel turns, so leaving
                        // the screen mid-rotation still uses up the spin.
                        wheel.rotate(50f, 4500,50);

                    }else{
                        Toast toast = ToastHelper.makeToast(LuckySpin.this, "Please Select Value", Toast.LENGTH_SHORT, 3);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    }

                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }



    @Override
    public void onStart() {
        // Restores the countdown from the "prefs9" store, which is separate from AppPreferences. A
        // missing millisLeft defaults to a full day, which resetSpinsIfReady treats as nothing to
        // refill.
        super.onStart();
        SharedPreferences prefs = getSharedPreferences("prefs9", MODE_PRIVATE);
        millisLeft = prefs.getLong("millisLeft1",  24 * 60 * 60 * 1000);
        timerRunning = prefs.getBoolean("timerRunning1", false);
        // These first calls use the saved millisLeft, before the time left on a running timer is
        // worked out again below.
        updateTimerText();
        resetSpinsIfReady();

        if (timerRunning) {
            endTime = prefs.getLong("endTime1", 0);
            // The time left comes from the saved end moment, so time spent away counts. For
            // example, an endTime 10 minutes ahead when the screen stopped, reopened 4 minutes
            // later, leaves 6 minutes.
            millisLeft = endTime - System.currentTimeMillis();


            // An end moment that has already passed is clamped to 0. With the flag still set, this
            // writes "00:00:00" before the refill runs.
            if (millisLeft < 0) {
                millisLeft = 0;
                timerRunning = false;
                updateTimerText();
                resetSpinsIfReady();
            } else {
                startTimer();
            }
        }
    }

    @Override
    public void onStop() {
        // Saves the countdown state with apply, which writes asynchronously, and cancels the timer
        // so that it stops ticking while the screen is hidden; onStart restarts it from endTime.
        super.onStop();
        SharedPreferences prefs = getSharedPreferences("prefs9", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("millisLeft1", millisLeft);
        editor.putBoolean("timerRunning1", timerRunning);
        editor.putLong("endTime1", endTime);

        editor.apply();

        if (timer != null) {
            timer.cancel();
        }
    }
}
