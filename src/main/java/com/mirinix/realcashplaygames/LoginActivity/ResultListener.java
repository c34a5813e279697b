/*
 * An empty generic interface, parameterised by a result type, that declares no methods.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public interface ResultListener<T> {
}
