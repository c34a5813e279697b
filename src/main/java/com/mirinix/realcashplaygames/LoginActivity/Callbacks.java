/*
 * Groups the two listener types that Request holds and RequestDispatcher calls; the private
 * constructor means it is never instantiated.
 */
package com.mirinix.realcashplaygames.LoginActivity;

/**
 * The pair of listeners that every request takes: one for the answer, one for a failure. Both are
 * called on the main thread.
 */
public final class Callbacks {

    private Callbacks() {
    }

    public interface SuccessListener {
        void onResponse(Object result);
    }

    public interface FailureListener {
        void onErrorResponse(NetworkError error);
    }
}
