/*
 * Closes the splash's current dialog through its dialog field and asks SplashActivity to decide
 * again where to go.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.view.View;

import com.elvelor.daily.SplashActivity;

/**
 * Refresh on the splash's no-network dialog: the dialog goes and the splash routes again.
 */
public class RefreshClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public RefreshClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so new routing does not stack on top of the old dialog.
        activity.dialog.dismiss();
        SplashActivity.routeFromSplash(activity);
    }
}
