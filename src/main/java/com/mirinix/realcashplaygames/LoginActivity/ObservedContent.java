/*
 * Holds one process-wide flag that any thread can set or read atomically.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ObservedContent {
    /** Set once the observed settings change. */
    public static final AtomicBoolean changed = new AtomicBoolean();
}
