/*
 * Describes one call: method, URL, the two listeners, ordered form parts and an optional tag;
 * subclasses supply parseResponse to turn the raw answer bytes into T. RequestDispatcher reads all
 * of these on its worker thread and later hands the parsed result to successListener on the main
 * thread.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the backend. Every entry of formParts goes as one part of its
 * multipart/form-data body, named by its key; the answer's body, turned into T by parseResponse,
 * reaches the success listener.
 */
public abstract class Request<T> {
    public final int method;
    public final String url;
    public final Callbacks.SuccessListener successListener;
    public final Callbacks.FailureListener failureListener;
    // Sent in the order they were put.
    public final Map<String, FormPart> formParts = new LinkedHashMap<>();
    /**
     * Set through setTag; RequestDispatcher does not read it.
     */
    public Object tag;

    /**
     * method 1 is POST, the only one sent.
     */
    public Request(int method, String url, Callbacks.SuccessListener successListener, Callbacks.FailureListener failureListener) {
        this.method = method;
        this.url = url;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Runs on the dispatching thread, not the main thread; an exception thrown here reaches
     * failureListener as a NetworkError.
     */
    public abstract T parseResponse(byte[] body);

    /**
     * One form entry: the content type of its part and the text it carries.
     */
    public static class FormPart {
        /**
         * Written as the part's Content-Type header, for example text/plain.
         */
        public final String contentType;
        public final String value;

        public FormPart(String contentType, String value) {
            this.contentType = contentType;
            this.value = value;
        }
    }
}
