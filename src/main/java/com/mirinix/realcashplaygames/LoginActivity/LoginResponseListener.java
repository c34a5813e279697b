package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the refer code that the login answer ({"refercode":"<code>"}) carries in AppPreferences
 * under "refercode", where ReferCodeActivity reads it.
 */
public class LoginResponseListener implements Callbacks.SuccessListener {
    public final Activity activity;

    public LoginResponseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        Log.e("LoginResponse", "onResponse: " + response);
        // A malformed answer is logged and leaves the stored code as it was.
        try {
            String referCode = new JSONObject(response).getString("refercode");
            new AppPreferences(activity);
            AppPreferences.editor.putString("refercode", referCode);
            AppPreferences.editor.commit();
        } catch (JSONException e) {
            Log.e("LoginResponse", "onResponse: malformed answer", e);
        }
    }
}
