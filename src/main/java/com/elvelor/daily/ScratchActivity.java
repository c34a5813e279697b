/*
 * Runs a daily scratch card that pays coins. Each creation draws a random prize from a weighted
 * table, and a full reveal adds it to CoinStore and lowers a per-day counter kept in
 * AppPreferences under "leftScrate". The counter returns to 30 when the stored "scratchDate"
 * differs from today, or when the countdown resets. Using the last scratch starts a 24-hour
 * countdown, schedules a reminder alarm and sets the "scratch_card" flag, which locks later visits
 * behind a timer dialog. onStop saves the countdown state to the "scratchtimer" preferences and
 * onStart restores it, using the saved end time to count time that passed while stopped.
 */
package com.elvelor.daily;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cooltechworks.views.ScratchTextView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.mirinix.realcashplaygames.LoginActivity.AppPreferences;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.BooleanPrefs;
import com.mirinix.realcashplaygames.LoginActivity.AppUtils;
import com.mirinix.realcashplaygames.LoginActivity.CoinStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ScratchActivity extends BaseActivity {
    /**
     * millisLeft is the remaining countdown in ms; endTime is the wall-clock ms at which it
     * reaches zero.
     */
    public long millisLeft, endTime;
    public boolean timerRunning;
    public TextView timerText;
    public CountDownTimer countDownTimer;
    public InterstitialAd interstitialAd;
    public Dialog dialog;
    public ScratchTextView scratchCard;
    public TextView scratchesLeftText;
    public CardView scratchAgainCard;
    public AdView bannerAd;
    /**
     * Static, so every instance shares it; onCreate reloads it from preferences.
     */
    public static int scratchesLeft = 0;


    /**
     * Built during field initialisation with this activity, before onCreate runs.
     */
    public final CoinStore coinDb = new CoinStore(this);
    /**
     * onCreate picks an index with nextInt(320), so only entries 0–319 can be drawn and the table
     * needs at least 320 of them. Each entry must parse as an int on reveal. Repeated values
     * weight the odds, so a commoner value such as "1" comes up far more often than a single
     * "200".
     */
    public String[] prizes = new String[]{"3", "75", "2", "9", "7", "1", "3", "30", "3", "10", "24", "9", "7", "1", "12", "18", "3", "0","8", "21", "7", "10", "12", "18", "5", "20", "0", "9", "7", "1", "15", "0", "3", "20", "24", "0", "7", "1", "12", "18", "3", "0",
            "30", "9", "7", "1", "12", "18", "6", "20", "4", "9", "0", "1", "15", "30", "3", "20", "24", "9", "7", "1", "12", "18", "8", "20",
            "3", "9", "7", "1", "12", "18", "3", "20", "24", "9", "7", "1", "15", "30", "0", "2", "24", "9", "7", "1", "12", "18", "2", "20",
            "24", "7", "2", "1", "12", "18", "3", "20", "24", "9", "6", "1", "15", "30", "30", "10", "1", "9", "7", "1", "12", "18", "3", "20",
            "24", "2", "5", "1", "12", "18", "1", "0", "24", "9", "7", "1", "15", "30", "3", "20", "24", "9", "7", "0", "12", "18", "3", "20",
            "90", "9", "7", "1", "12", "18", "16", "20", "24", "9", "21", "0", "15", "30", "3", "0", "24", "9", "0", "100", "12", "18", "3", "20", "24",
            "9", "7", "1", "12", "15", "18", "20", "0", "9", "7", "1", "15", "30", "3", "2", "24", "9", "0", "1", "12", "18", "45", "20", "20",

            "9", "7", "1", "12", "18", "30", "10", "24", "9", "70", "1", "15", "30",
            "3", "20", "24", "9", "7", "1", "10", "18", "15", "200", "24", "9", "7", "1", "12", "18", "30", "20", "24",
            "90", "0", "1", "15", "30", "3", "20", "24", "99", "7", "10", "12", "18", "3", "20", "24", "9", "7", "1",
            "12", "18", "15", "18", "12", "9", "0", "100", "15", "30", "3", "20", "24", "9", "7", "1", "12", "18", "3",
            "20", "0", "90", "7", "10", "12", "18", "3", "22", "24", "9", "45", "1", "15", "30", "32", "20", "24", "9",
            "70", "1", "12", "18", "3", "10", "0", "9", "7", "1", "12", "18", "3", "20", "24", "9", "0", "1", "15",
            "30", "20", "12", "24", "9", "7", "14", "12", "18", "3", "10", "24", "9", "0", "1", "72", "18", "10", "20",
            "9", "97", "2", "13", "15", "30"};
    public String formattedTime = "a";
    public TextView totalCoinText;
    public Button exitButton;

    /**
     * While the countdown runs this only refreshes the text. Once stopped, any millisLeft below a
     * full day (86,400,000 ms = 24 × 60 × 60 × 1000) means a countdown was used, so the day is
     * reset. A fresh install restores exactly 86,400,000 in onStart, so no reset happens then.
     */
    public final void checkDailyReset() {
        if (timerRunning) {
            System.out.print("hsduh");
            updateTimerText();
        } else {

            if ( millisLeft<86400000) {

                AppPreferences.editor.putInt("leftScrate",30);
                AppPreferences.editor.commit();
                // Reads back the 30 just committed, so the shared counter matches storage.
                scratchesLeft = AppPreferences.prefs.getInt("leftScrate", 30);
                scratchesLeftText.setText("30");
                Log.e("leftScrate", "Updatetimer: "+scratchesLeft);

                // Clearing the flag stops timer text updates and keeps the lock dialog from
                // showing on the next onCreate.
                BooleanPrefs.putBoolean(getApplicationContext(), "scratch_card", false);
                millisLeft = 86400000; // Reset to 24 hours

                updateTimerText();
            }
        }
    }

    public final void startTimer() {
        // Saved in onStop so onStart can work out the remaining time from the wall clock.
        endTime = System.currentTimeMillis() + millisLeft;

        // Ticks once a second; each tick stores the remaining ms so onStop saves an up-to-date
        // value.
        countDownTimer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
                updateTimerText();
            }

            @Override
            public void onFinish() {
                // Cleared before checkDailyReset so that call takes the reset branch; the last
                // tick left millisLeft below a full day.
                timerRunning = false;
                checkDailyReset();
            }
        }.start();
        // Set after start(), so the checkDailyReset below sees a running timer and only refreshes
        // the text.
        timerRunning = true;
        checkDailyReset();
    }

    public final void updateTimerText() {

        // Hours within the day: total hours minus whole days × 24. For 90,061,000 ms that is 25 −
        // 24 = 1. Minutes are 1501 − 25 × 60 = 1 and seconds 90,061 − 1501 × 60 = 1, giving
        // "01:01:01".
        int hours = (int) (TimeUnit.MILLISECONDS.toHours(millisLeft) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisLeft)));
        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(millisLeft) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisLeft)));
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(millisLeft) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisLeft)));
        formattedTime = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        // The dialog text is updated only while the day is locked.
        if (BooleanPrefs.getBoolean(getApplicationContext(), "scratch_card", false)) {
            timerText.setText(formattedTime);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        interstitialAd.loadAd();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scratch);

        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Instantiate a AdView object.
        bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();

        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        scratchesLeftText = findViewById(R.id.scratch_left);

        //Shared Preferences
        new AppPreferences(this);

        scratchCard = findViewById(R.id.scratchcard);
        scratchAgainCard = findViewById(R.id.Scratchagain);
        totalCoinText = findViewById(R.id.total_coin);
        AppUtils.showTotalCoins(coinDb, totalCoinText);

        // Built on every creation. setCancelable(false) stops the back key and outside taps from
        // closing it, so the exit button or the delayed check below must dismiss it.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.count_timer);
        dialog.setCancelable(false);
        timerText = dialog.findViewById(R.id.txt_timer);
        exitButton = dialog.findViewById(R.id.exit);

        // Locked day: the dialog appears at once, and exit leaves the screen.
        if (BooleanPrefs.getBoolean(getApplicationContext(), "scratch_card", false)) {
            dialog.show();
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                }
            });
            // The 500 ms delay lets onStart restore and render the countdown first. If it already
            // reads zero, the dialog is closed and the card can be used.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (timerText.getText().toString().matches("00:00:00")) {

                        dialog.dismiss();
                    }
                }
            }, 500);
        }

            // Today as day-month-year, compared with the last stored scratch day.
            String DATE_FORMAT_1 = "dd-MM-yyyy";
            SimpleDateFormat df1 = new SimpleDateFormat(DATE_FORMAT_1);
            String date = df1.format(new Date());
            SharedPreferences prefs = AppPreferences.prefs;
            String date1= prefs.getString("scratchDate", "Aa");
            if (date1 == "Aa"){
                AppPreferences.editor.putString("scratchDate",date);
                AppPreferences.editor.putInt("leftScrate",30);
                scratchesLeftText.setText("30");
                AppPreferences.editor.commit();
            }
            // The stored default never matches a formatted date, so a first run also lands here.
            // Any new day resets the counter to 30.
            if (!date1.equals(date)){
                AppPreferences.editor.putString("scratchDate",date);
                AppPreferences.editor.putInt("leftScrate",30);
                scratchesLeftText.setText("30");
                AppPreferences.editor.commit();
            }


        // The default 0 applies only if "leftScrate" was never written.
        scratchesLeft = AppPreferences.prefs.getInt("leftScrate", 0);

        scratchesLeftText.setText("" + scratchesLeft);

        Random rand = new Random();
        // A new card per creation: index 0–319.
        int value = rand.nextInt(320);

        scratchCard.setText(prizes[value]);
        scratchCard.setRevealListener(new ScratchTextView.IRevealListener() {
            @Override
            public void onRevealed(ScratchTextView tv) {
                // Credited as SpinWheel credits a win: the history row, then the total.
                int prize = Integer.parseInt(tv.getText().toString());
                // The history row is written under the label "Scratch" with the prize amount.
                coinDb.recordEarning(ScratchActivity.this, "Scratch", prize);
                // The total is read as a string, parsed and rewritten with the prize added.
                coinDb.setTotalCoins(Integer.parseInt(coinDb.getCoinTotal()) + prize);
                AppUtils.showTotalCoins(coinDb, totalCoinText);
                // The counter drops once per full reveal and is committed so the value survives a
                // restart.
                scratchesLeft--;
                AppPreferences.editor.putInt("leftScrate", scratchesLeft);
                AppPreferences.editor.commit();
                scratchesLeftText.setText("" + scratchesLeft);
                // The last scratch of the day starts the countdown and schedules the reminder.
                if (scratchesLeft == 0) {
                    startTimer();
                    // The reminder fires 86,400,000 ms (24 h) from now. Request code 2 with
                    // FLAG_UPDATE_CURRENT reuses one PendingIntent, so a later set replaces this
                    // alarm rather than adding another.
                    Intent intent = new Intent(ScratchActivity.this, AlertReceiver.class);
                    intent.putExtra("id1", 2);
                    ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
                            new GregorianCalendar().getTimeInMillis() + 86400000L,
                            PendingIntent.getBroadcast(ScratchActivity.this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                    // Makes onCreate show the lock dialog on later visits and lets updateTimerText
                    // write to it.
                    BooleanPrefs.putBoolean(getApplicationContext(), "scratch_card", true);
                }
            }

            @Override
            public void onRevealPercentChangedListener(ScratchTextView stv, float percent) {
            }
        });

        // With scratches left, the activity restarts itself to draw a new card and calls finish()
        // so the back stack does not grow. At zero it shows the lock dialog, whose exit goes
        // through onBackPressed.
        scratchAgainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interstitialAd.loadAd();


                if (scratchesLeft == 0) {
                    interstitialAd.loadAd();
                    dialog.show();
                    exitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            onBackPressed();
                        }
                    });

                } else {
                    interstitialAd.loadAd();
                    startActivity(new Intent(ScratchActivity.this, ScratchActivity.class));
                    interstitialAd.loadAd();
                    finish();
                }
            }

        });
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences sp = getSharedPreferences("scratchtimer", MODE_PRIVATE);
        // Defaults describe a fresh state: a full day left and no countdown running.
        millisLeft = sp.getLong("millisLeft1", 86400000);
        timerRunning = sp.getBoolean("timerRunning1", false);
        updateTimerText();
        checkDailyReset();
        if (timerRunning) {
            endTime = sp.getLong("endTime1", 0);
            // Uses the saved end time, so time spent while stopped counts. An endTime 10,000 ms
            // ahead gives millisLeft 10,000 and restarts the timer; a past endTime resets the day.
            millisLeft = endTime - System.currentTimeMillis();
            if (millisLeft < 0) {
                millisLeft = 0;
                timerRunning = false;
                updateTimerText();
                checkDailyReset();
            } else {
                startTimer();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences sp = getSharedPreferences("scratchtimer", MODE_PRIVATE);
        // apply() saves asynchronously, which suffices because onStart reads through the same
        // preferences object.
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("millisLeft1", millisLeft);
        editor.putBoolean("timerRunning1", timerRunning);
        editor.putLong("endTime1", endTime);
        editor.apply();
        // Cancelling stops ticks while stopped; onStart starts a new timer from the saved end
        // time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
