/*
 * A static factory for RequestQueue that returns a queue whose sending thread is already running.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;

public final class Volley {

    /**
     * Private, because every member here is static and no instance is needed.
     */
    private Volley() {
    }

    /**
     * A started queue. The context is not kept.
     */
    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = new RequestQueue();
        queue.start();
        return queue;
    }
}
