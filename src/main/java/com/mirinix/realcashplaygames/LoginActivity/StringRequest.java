/*
 * A Request subclass that passes the method, URL and both listeners to its parent and turns the
 * raw response bytes into text.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import java.nio.charset.StandardCharsets;

/**
 * A request whose answer reaches the success listener as a String, read as UTF-8.
 */
public class StringRequest extends Request<String> {

    public StringRequest(int method, String url, Callbacks.SuccessListener successListener, Callbacks.FailureListener failureListener) {
        super(method, url, successListener, failureListener);
    }

    @Override
    public String parseResponse(byte[] body) {
        // The body is always decoded as UTF-8, whatever charset the server declares; malformed
        // bytes become replacement characters rather than throwing.
        return new String(body, StandardCharsets.UTF_8);
    }
}
