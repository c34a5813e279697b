// Stand-in for the Audience Network ad SDK's AdError: there is no ad network here, so no load
// fails and nothing makes one; listeners only read its message.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    /**
     * The SDK's AdError is built from an error code and a message and also offers getErrorCode();
     * this one keeps only the message.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
