/*
 * Provides an Executor that queues work on the main thread, fit for RequestBuilder.into, whose
 * drawables must reach views there.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    /** Runs each task later on the main looper. */
    public static final Executor mainThread = new Executor() {
        @Override
        public void execute(Runnable command) {
            // A new Handler is made for each call; post never runs the task inline, even when
            // called from the main thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
}
