package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the account status that the disable answer ({"disable":"<status>"}) carries in
 * AppPreferences under "disable"; MainActivity blocks the account when it is "disable".
 */
public class DisableResponseListener implements Callbacks.SuccessListener {
    public final Activity activity;

    public DisableResponseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        Log.e("DisableResponse", "onResponse: " + response);
        // A malformed answer is logged and leaves the stored status as it was.
        try {
            String status = new JSONObject(response).getString("disable");
            new AppPreferences(activity);
            AppPreferences.editor.putString("disable", status);
            AppPreferences.editor.commit();
        } catch (JSONException e) {
            Log.e("DisableResponse", "onResponse: malformed answer", e);
        }
    }
}
