/*
 * Adds nothing beyond the key: parsing, storing and the empty onKept all come from
 * KeptAnswerListener.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;

/**
 * Keeps the account status that the disable answer carries under "disable"; MainActivity blocks
 * the account when it is "disable".
 */
public class DisableResponseListener extends KeptAnswerListener {
    public DisableResponseListener(Activity activity) {
        super(activity, "disable");
    }
}
