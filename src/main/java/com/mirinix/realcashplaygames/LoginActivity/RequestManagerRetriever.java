/*
 * Builds a RequestManager for an activity, pairing the activity with the Glide that Glide.get
 * returns for it.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;

public class RequestManagerRetriever {
    /**
     * A new manager for each call; it keeps the activity, so drawables load with its theme.
     */
    public RequestManager get(Activity activity) {
        return new RequestManager(Glide.get(activity), activity);
    }
}
