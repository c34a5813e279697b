/*
 * Holds a Glide instance together with the Context it was built for, both fixed at construction.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;

public class RequestManager {
    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
