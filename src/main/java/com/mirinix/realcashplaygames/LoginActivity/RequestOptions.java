/*
 * Request options that add a cache-key signature, set in place and returned for chaining.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public class RequestOptions extends BaseRequestOptions {
    public RequestOptions signature(CacheKey key) {
        signature = key;
        return this;
    }
}
