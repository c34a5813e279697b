/*
 * A handle to a pending result: callers can register listeners for its outcome or cancel it.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public interface TaskHandle<TResult> {
    void addListener(ResultListener<TResult> listener);

    void cancel();
}
