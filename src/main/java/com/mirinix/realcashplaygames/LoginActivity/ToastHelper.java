/*
 * Thin wrappers over Toast.makeText: makeToast builds the toast, and show builds and displays it
 * in one call.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the screens. type names the kind of message (3 for an error); each shows as a plain
 * toast.
 */
public class ToastHelper {
    public static Toast makeToast(Context context, CharSequence text, int duration, int type) {
        return Toast.makeText(context, text, duration);
    }

    public static void show(Context context, CharSequence text, int duration, int type) {
        // Toast.makeText needs a thread with a Looper, so show is meant to be called from the main
        // thread.
        makeToast(context, text, duration, type).show();
    }
}
