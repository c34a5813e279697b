/*
 * Checks a permission for the current process and user ids, which gives the same answer as
 * Context.checkSelfPermission.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;
import android.os.Process;

public class PermissionChecker {
    /**
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this app.
     */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
