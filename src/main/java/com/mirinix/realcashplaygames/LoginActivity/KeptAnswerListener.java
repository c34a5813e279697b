/*
 * Handles a successful answer by parsing it as JSON, saving one string under key through
 * AppPreferences' shared editor, then calling onKept, which subclasses may override.
 * LoginResponseListener and DisableResponseListener differ only in their key.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the value that an answer ({"key":"value"}) carries in AppPreferences under the same key.
 */
public class KeptAnswerListener implements Callbacks.SuccessListener {
    public final Activity activity;
    public final String key;

    public KeptAnswerListener(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onResponse(Object result) {
        // The cast expects the request's parseResponse to give a String; any other type throws
        // ClassCastException.
        String response = (String) result;
        Log.e(getClass().getSimpleName(), "onResponse: " + response);
        // A malformed answer is logged and leaves the stored value as it was.
        try {
            // getString throws JSONException when key is missing, and turns a value that is not a
            // string, such as 5, into "5".
            String value = new JSONObject(response).getString(key);
            // Made only to point the static prefs and editor at this activity's file before they
            // are used.
            new AppPreferences(activity);
            AppPreferences.editor.putString(key, value);
            // commit finishes before onKept runs, so onKept can read the new value back from the
            // preferences.
            AppPreferences.editor.commit();
            onKept(value);
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), "onResponse: malformed answer", e);
        }
    }

    /**
     * Called once a well-formed answer's value is kept; nothing more by default.
     */
    public void onKept(String value) {
    }
}
