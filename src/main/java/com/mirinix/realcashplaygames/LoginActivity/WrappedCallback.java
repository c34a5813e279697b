/*
 * Keeps a CallbackTarget in a final field and implements CallbackHost.Callback without declaring
 * any methods of its own.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public class WrappedCallback implements CallbackHost.Callback {
    public final CallbackTarget callback;


    public WrappedCallback(final CallbackTarget callback) {
        this.callback = callback;
    }

}
