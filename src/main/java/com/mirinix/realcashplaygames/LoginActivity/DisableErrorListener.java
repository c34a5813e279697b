package com.mirinix.realcashplaygames.LoginActivity;

import android.util.Log;

/**
 * Logs the failure; nothing else happens and the screen goes on.
 */
public class DisableErrorListener implements Callbacks.FailureListener {

    @Override
    public void onErrorResponse(NetworkError error) {
        Log.e("DisableError", "onErrorResponse: " + error.getMessage(), error);
    }
}
