/*
 * Fixes KeptAnswerListener's key to refercode; everything else, including the empty onKept, is
 * inherited.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;

/**
 * Keeps the refer code that the login answer carries under "refercode", where
 * ReferCodeActivity reads it.
 */
public class LoginResponseListener extends KeptAnswerListener {
    public LoginResponseListener(Activity activity) {
        super(activity, "refercode");
    }
}
