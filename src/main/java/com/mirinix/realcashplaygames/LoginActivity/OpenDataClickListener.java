/*
 * Sends the user to the system's data roaming settings screen from a click on the dialog.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Open data on the splash's no-network dialog: opens the phone's mobile data settings.
 */
public class OpenDataClickListener implements View.OnClickListener {
    public final Activity activity;

    public OpenDataClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No result is awaited; going back returns to the calling activity.
        activity.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }
}
