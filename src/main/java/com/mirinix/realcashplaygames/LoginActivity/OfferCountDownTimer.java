/*
 * Drives SuperOfferActivity's countdown by writing its millisLeft and timerRunning fields and
 * calling its refresh methods. CountDownTimer calls back on the looper of the thread that built
 * it.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.os.CountDownTimer;

import com.elvelor.daily.SuperOfferActivity;

/**
 * The super offer's countdown: each tick keeps the time left and refreshes the text; at the end
 * the offer's state is refreshed.
 */
public class OfferCountDownTimer extends CountDownTimer {
    public final SuperOfferActivity activity;

    public OfferCountDownTimer(SuperOfferActivity activity, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Stored before the text refresh so the text shows the new remaining time.
        activity.millisLeft = millisUntilFinished;
        activity.updateCountdownText();
    }

    @Override
    public void onFinish() {
        // Cleared before refreshAdsState so that the refresh sees the timer as stopped.
        activity.timerRunning = false;
        activity.refreshAdsState();
    }
}
