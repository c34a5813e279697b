/*
 * Wraps a ValueSupplier so that the delegate is called only until one call succeeds. The first
 * successful get caches its result under the instance lock, and later calls return the cached
 * value without locking. toString shows either the cached result or the delegate, depending on the
 * flag.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import java.io.Serializable;
import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class MemoizingSupplier<T> implements ValueSupplier<T>, Serializable {
    public final ValueSupplier<T> delegate;

    /**
     * Being transient, a deserialized copy starts uninitialized and calls the delegate again.
     */
    public transient volatile boolean initialized;

    @NullableDecl

    public transient T value;

    public MemoizingSupplier(ValueSupplier<T> delegate) {
        this.delegate = Objects.requireNonNull(delegate);
    }

    @Override
    public T get() {

        // The unlocked read skips the lock once the value is cached. The second check inside the
        // lock stops two racing threads from both calling the delegate. If delegate.get throws,
        // the flag stays false and the next call retries.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    T t = delegate.get();
                    // The value is written before the volatile flag is set, so any thread that
                    // reads the flag as true also sees this value.
                    value = t;
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        Object t;
        // For example, after get has returned 5, the result is "Suppliers.memoize(<supplier that
        // returned 5>)". Before that, the delegate's own toString is embedded. The sizes 25 and 19
        // are only initial capacities.
        if (initialized) {
            String returned = String.valueOf(value);
            StringBuilder returnedText = new StringBuilder(returned.length() + 25);
            returnedText.append("<supplier that returned ");
            returnedText.append(returned);
            returnedText.append(">");
            t = returnedText.toString();
        } else {
            t = delegate;
        }
        String inner = String.valueOf(t);
        StringBuilder result = new StringBuilder(19 + inner.length());
        result.append("Suppliers.memoize(");
        result.append(inner);
        result.append(")");
        return result.toString();
    }
}
