/*
 * Wraps any exception from a request, taking its message and keeping it as the cause.
 */
package com.mirinix.realcashplaygames.LoginActivity;

/**
 * Why a request got no answer: no connection, a timeout, or an answer that is not 2xx
 * (HttpStatusException). The message is the cause's.
 */
public class NetworkError extends Exception {

    public NetworkError(Throwable cause) {
        // A cause with no message gives a null message.
        super(cause.getMessage(), cause);
    }
}
