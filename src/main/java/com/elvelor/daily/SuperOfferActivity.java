/*
 * Shows an offer screen with four banner ads, a coin balance, a remaining-clicks label and one ad
 * card that pays coins. Tapping the card, when online and with an interstitial loaded, shows the
 * ad, opens an offer page in the browser, credits 10 coins and commits click state to the
 * "ONClick" preferences. A countdown persisted in "prefs9" is restored in onStart, run by an
 * OfferCountDownTimer, and saved and cancelled in onStop. While the "Adscard" boolean preference
 * is true, a non-cancelable timer dialog shows the countdown, and the user can only leave through
 * its exit button. refreshAdsState and updateCountdownText connect the countdown state to the
 * labels.
 */
package com.elvelor.daily;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.mirinix.realcashplaygames.LoginActivity.AppPreferences;
import com.mirinix.realcashplaygames.LoginActivity.AppUtils;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.BooleanPrefs;
import com.mirinix.realcashplaygames.LoginActivity.CoinStore;
import com.mirinix.realcashplaygames.LoginActivity.OfferCountDownTimer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SuperOfferActivity extends BaseActivity {

    /**
     * Static and assigned in onCreate; refreshAdsState writes through prefsEditor, so it relies on
     * onCreate having run before onStart calls it.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public static SharedPreferences prefs;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public static SharedPreferences.Editor prefsEditor;

    /**
     * Remaining countdown milliseconds, restored from "millisLeft1" with a 24-hour default and
     * recomputed from endTime when a countdown was running.
     */
    public long millisLeft;
    public boolean timerRunning;
    /**
     * Wall-clock time in ms at which the running countdown reaches zero, saved as "endTime1" so
     * elapsed time while stopped is accounted for.
     */
    public long endTime;
    public CountDownTimer countDownTimer;

    public TextView totalCoinText;
    /**
     * Holds "a" until the first updateCountdownText call formats a real value.
     */
    public String countdownText = "a";
    public TextView timerText;
    public Button exitButton;
    public Dialog timerDialog;

    public TextView firstText, leftAdsClickText;

    public AdView bannerAd, bannerAd1, bannerAd2, bannerAd3;

    public InterstitialAd interstitialAd;

    @SuppressWarnings("unused")
    public final String tag = SuperOfferActivity.class.getSimpleName();


    public CardView adCard;

    public SuperOfferActivity() {
        new CoinStore( this );
    }

    /**
     * While running, only refreshes the countdown text. When stopped below a full 24 hours (for
     * example after onStart clamps an expired countdown to 0), it clears "Adscard" and relabels
     * the card "ADS". The 24-hour default is not below the limit, so a fresh install changes
     * nothing here.
     */
    public final void refreshAdsState() {

        if (timerRunning) {
            System.out.print("hsduh");
            updateCountdownText();
        } else if (millisLeft < 24 * 60 * 60 * 1000) {

            BooleanPrefs.putBoolean(getApplicationContext(), "Adscard", false);
            // Only staged on the editor; it is persisted when a later commit or apply on the same
            // editor runs, such as the ad card's commit.
            prefsEditor.putString("AdsClickText1", "ADS");
            firstText.setText("ADS");

        }
    }


    /**
     * Each unit is reduced by the next larger one. For example, 90,061,000 ms gives 25 − 24 = 1
     * hour, 1501 − 1500 = 1 minute and 90061 − 90060 = 1 second, which formats as "01:01:01".
     */
    public final void updateCountdownText() {
        int hour = (int) TimeUnit.MILLISECONDS.toHours(millisLeft) - (int) TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisLeft));
        int min = (int) TimeUnit.MILLISECONDS.toMinutes(millisLeft) - (int) TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisLeft));
        int sec = (int) TimeUnit.MILLISECONDS.toSeconds(millisLeft) - (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisLeft));


        countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, sec);
        // The dialog text changes only while "Adscard" is true; countdownText is updated either
        // way.
        if (BooleanPrefs.getBoolean(getApplicationContext(), "Adscard", false)) {
            timerText.setText(countdownText);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_offer);



        //noinspection deprecation
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);



        // All four banners follow the same steps: create a 250-high rectangle, add it to its
        // container, then start loading.
        bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        bannerAd1 = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);

        LinearLayout adContainer1 = findViewById(R.id.banner_container1);
        adContainer1.addView(bannerAd1);
        bannerAd1.loadAd();
        bannerAd2 = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);

        LinearLayout adContainer2 = findViewById(R.id.banner_container2);
        adContainer2.addView(bannerAd2);
        bannerAd2.loadAd();

        bannerAd3 = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);

        LinearLayout adContainer3 = findViewById(R.id.banner_container3);
        adContainer3.addView(bannerAd3);
        bannerAd3.loadAd();

        // Created here but first loaded on a card tap.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");



        new AppPreferences( this );
        final CoinStore coinStore = new CoinStore( this );

        totalCoinText = findViewById(R.id.total_coin);
        leftAdsClickText = findViewById(R.id.leftAdsClick);
        // The stored total is shown in preference to the count, and "00" is shown when neither is
        // stored; the same choice is repeated after a reward.
        String coinCount = coinStore.getCoinCount();
        String coinTotal = coinStore.getCoinTotal();

        // The total takes precedence over the count; "00" is shown when neither is stored.
        if (coinTotal == null) {
            if (coinCount == null) {
                totalCoinText.setText( "00" );
            } else {
                totalCoinText.setText( coinCount );
            }
        } else {
            totalCoinText.setText( coinTotal );

        }


        prefs = getSharedPreferences("ONClick", MODE_PRIVATE);
        prefsEditor = prefs.edit();


        // "5" is displayed until a successful tap stores "2".
        String adsClickCount = prefs.getString("adsClickCount", "5");

        leftAdsClickText.setText(adsClickCount);


        timerDialog = new Dialog( this );
        timerDialog.setContentView( R.layout.count_timer );
        // Back cannot dismiss it; only the exit button or the 500 ms check below closes it.
        timerDialog.setCancelable(false);
        exitButton = timerDialog.findViewById(R.id.exit);
        timerText = timerDialog.findViewById(R.id.txt_timer);



        adCard = findViewById(R.id.adCardview1);
        CardView adCard4 = findViewById(R.id.adCardview4);
        CardView adCard5 = findViewById(R.id.adCardview5);
        CardView adCard6 = findViewById(R.id.adCardview6);
        CardView adCard7 = findViewById(R.id.adCardview7);

        firstText = findViewById(R.id.firstTextview);

        // Shows "On Click" until refreshAdsState stages "ADS" and a later commit persists it.
        String adsCText = prefs.getString("AdsClickText1", "On Click");
        firstText.setTextColor(getResources().getColor(R.color.bh));
        firstText.setText(adsCText);



        adCard.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts an interstitial load on each tap; the check below only sees whether an ad
                // is already loaded.
                interstitialAd.loadAd();

                if (AppUtils.isNetworkConnected(SuperOfferActivity.this)) {
                    if (interstitialAd.isAdLoaded()) {


                        interstitialAd.show();
                        interstitialAd.loadAd();


                        int adCardCount = prefs.getInt("adcard1", 0);

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://offers.example/list/415004"));
                        startActivity(browserIntent);


                        // Each successful tap credits 10 coins and sets the remaining-click label
                        // to the fixed value "2", whatever it was before.
                        coinStore.addCoins(SuperOfferActivity.this, "Task Comeplete", 10);
                        prefsEditor.putInt("adcard1", 1);

                        prefsEditor.putString("adsClickCount", "2");

                        // commit() writes synchronously, so the getString just after returns the
                        // new "2".
                        prefsEditor.commit();



                        String adsClickCount = prefs.getString("adsClickCount", "5");

                        leftAdsClickText.setText(adsClickCount);



                        String coinCount = coinStore.getCoinCount();
                        String coinTotal = coinStore.getCoinTotal();

                        if (coinTotal == null) {
                            if (coinCount == null) {
                                totalCoinText.setText( "00" );
                            } else {
                                totalCoinText.setText( coinCount );
                            }
                        } else {
                            totalCoinText.setText( coinTotal );

                        }

                    } else {
                        Toast.makeText(SuperOfferActivity.this, "not Show", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppUtils.showNoInternetDialog( SuperOfferActivity.this );

                }

            }
        });




        // A true "Adscard" flag blocks the screen with the timer dialog as soon as the activity is
        // created.
        if (BooleanPrefs.getBoolean(getApplicationContext(), "Adscard", false)) {
            timerText = timerDialog.findViewById(R.id.txt_timer);

            timerDialog.show();


            exitButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timerDialog.dismiss();
                    finish();
                }
            } );



            // Runs once, 500 ms after creation. The pattern has no special characters, so the
            // dialog closes only when the text is exactly "00:00:00"; otherwise it stays until the
            // user exits.
            new Handler().postDelayed( new Runnable() {

                public void run() {

                    if (timerText.getText().toString().matches("00:00:00"))
                        timerDialog.dismiss();

                }

            }, 500 );
        }


    }
    @Override
    public void onStart() {
        super.onStart();

        SharedPreferences mPrefs = getSharedPreferences("prefs9", MODE_PRIVATE);

        millisLeft = mPrefs.getLong("millisLeft1", (long) 24 * 60 * 60 * 1000);
        timerRunning = mPrefs.getBoolean("timerRunning1", false);

        updateCountdownText();
        refreshAdsState();

        // Rebuilds the remaining time from the saved end time. For example, an endTime 10,000 ms
        // ahead restarts a 10,000 ms countdown, and an endTime already passed clamps to 0 and
        // stops.
        if (timerRunning) {
            endTime = mPrefs.getLong("endTime1", 0);
            millisLeft = endTime - System.currentTimeMillis();

            if (millisLeft < 0) {
                millisLeft = 0;
                timerRunning = false;

                updateCountdownText();
                refreshAdsState();
            } else {
                endTime = System.currentTimeMillis() + millisLeft;
                // Ticks every 1000 ms and receives this activity; the countdown runs only between
                // onStart and onStop.
                countDownTimer = new OfferCountDownTimer(this,millisLeft,1000).start();

                timerRunning = true;

                refreshAdsState();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        SharedPreferences mPrefs = getSharedPreferences("prefs9", MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();

        // The three values saved here are the ones onStart reads back.
        editor.putLong("millisLeft1", millisLeft);
        editor.putBoolean("timerRunning1",timerRunning);
        editor.putLong("endTime1", endTime);
        editor.apply();

        // Cancelled so it does not tick while stopped; onStart starts a new one from endTime1.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
