/*
 * When the dialog it listens to is cancelled, as by back or an outside touch, it finishes the
 * activity and every activity below it in the same task.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancelling the splash's no-network dialog closes the app.
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;

    public DialogCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finishAffinity();
    }
}
