/*
 * Opens the private preferences file named AppPreferences and puts it in static fields, which each
 * new instance overwrites for all callers.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Building one opens the app's preferences; the screens then read prefs and write through editor.
 */
public class AppPreferences {
    public static SharedPreferences prefs;
    /**
     * Made by the constructor; its edits reach the file only once a caller commits or applies
     * them.
     */
    public static SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
