/*
 * A content observer that sets the shared ObservedContent.changed flag to true on any change
 * notification. Nothing here resets the flag.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.database.ContentObserver;

public final class SettingsFlagObserver extends ContentObserver {
    public SettingsFlagObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        ObservedContent.changed.set(true);
    }
}
