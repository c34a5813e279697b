/*
 * Reads and writes single booleans in a private preferences file named BooleanPrefs, opened again
 * on each call.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;

/**
 * The on/off flags of the screens' lockouts, kept in their own preferences file.
 */
public class BooleanPrefs {
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("BooleanPrefs", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // commit writes to disk before it returns, blocking the calling thread until then.
        context.getSharedPreferences("BooleanPrefs", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
