package com.mirinix.realcashplaygames.LoginActivity;

import android.util.Log;

/**
 * Logs the withdraw answer; the withdrawal is already recorded on the device.
 */
public class ResponseListener implements Callbacks.SuccessListener {

    @Override
    public void onResponse(Object result) {
        Log.e("WithdrawResponse", "onResponse: " + result);
    }
}
