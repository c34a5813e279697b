/*
 * Declares an empty interface with no methods or constants.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public interface CallbackTarget {
}
