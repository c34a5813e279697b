/*
 * Success listener for the withdraw request; it only writes the result to the log, at error level,
 * under the WithdrawResponse tag.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.util.Log;

/**
 * Logs the withdraw answer; Withdraw keeps the withdrawal on the device once it comes.
 */
public class ResponseListener implements Callbacks.SuccessListener {

    @Override
    public void onResponse(Object result) {
        Log.e("WithdrawResponse", "onResponse: " + result);
    }
}
