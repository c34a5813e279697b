/*
 * Is the FailureListener that the Disable, Login and Refer listeners extend without change; the
 * error is passed as the log's throwable, so its stack trace is printed too.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.util.Log;

/**
 * Logs the failure under the listener's own name; nothing else happens and the screen goes on.
 */
public class ErrorListener implements Callbacks.FailureListener {

    @Override
    public void onErrorResponse(NetworkError error) {
        Log.e(getClass().getSimpleName(), "onErrorResponse: " + error.getMessage(), error);
    }
}
