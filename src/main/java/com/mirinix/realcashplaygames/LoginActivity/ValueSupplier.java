/*
 * A generic no-argument supplier whose get returns a value of type T.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public interface ValueSupplier<T> {
    T get();
}
