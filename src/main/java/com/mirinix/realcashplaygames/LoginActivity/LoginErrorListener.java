package com.mirinix.realcashplaygames.LoginActivity;

import android.util.Log;

/**
 * Logs the failure; nothing else happens and the screen goes on.
 */
public class LoginErrorListener implements Callbacks.FailureListener {

    @Override
    public void onErrorResponse(NetworkError error) {
        Log.e("LoginError", "onErrorResponse: " + error.getMessage(), error);
    }
}
