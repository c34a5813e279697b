/*
 * Declares an interface that nests an empty Callback interface; neither has methods.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public interface CallbackHost {
    interface Callback {
    }
}
