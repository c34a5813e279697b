package com.mirinix.realcashplaygames.LoginActivity;

public class RequestOptions extends BaseRequestOptions {
    public BaseRequestOptions signature(CacheKey key) {
        signature = key;
        return this;
    }
}
