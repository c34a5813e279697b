/*
 * An IOException that carries a message and no cause. The int constructor builds the message from
 * the code, so 404 gives "Http request failed with status code: 404".
 */
package com.mirinix.realcashplaygames.LoginActivity;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public HttpStatusException(int statusCode) {
        super("Http request failed with status code: " + statusCode, (Throwable) null);
    }

    public HttpStatusException(String message) {
        super(message, (Throwable) null);
    }

    public HttpStatusException(String message, int statusCode) {
        super(message, (Throwable) null);
    }
}
