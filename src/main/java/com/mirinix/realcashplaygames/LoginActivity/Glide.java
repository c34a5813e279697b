/*
 * Keeps one lazily made instance holding a RequestManagerRetriever and a GlideContext;
 * RequestBuilder reads the context from it.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;

/**
 * Loads the home grid's task icons. One instance serves the whole app.
 */
public class Glide {
    public static Glide glide;

    public final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();
    public final GlideContext glideContext = new GlideContext();

    /**
     * synchronized so that two threads calling it first cannot both create an instance.
     */
    public static synchronized Glide get(Activity activity) {
        if (glide == null) {
            glide = new Glide();
        }
        return glide;
    }
}
