/*
 * Throws IllegalStateException with the given message when a required condition is false.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public final class Checks {
    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
