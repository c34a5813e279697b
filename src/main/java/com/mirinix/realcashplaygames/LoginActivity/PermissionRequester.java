/*
 * Wraps the permission calls of API 23 and later so older devices skip them: there no rationale is
 * shown and requesting does nothing.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;
import android.os.Build;

/**
 * Runtime permissions exist from Android 6 on; before that they are granted at install.
 */
public class PermissionRequester {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            // The answer comes later to the activity's onRequestPermissionsResult, with the same
            // requestCode.
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
