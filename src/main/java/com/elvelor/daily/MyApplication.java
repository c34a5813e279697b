/*
 * Holds a static reference to the running Application and one request queue made on first use;
 * addToRequestQueue tags each request and adds it to that queue.
 */
package com.elvelor.daily;

import android.app.Application;

import com.mirinix.realcashplaygames.LoginActivity.Request;
import com.mirinix.realcashplaygames.LoginActivity.RequestQueue;
import com.mirinix.realcashplaygames.LoginActivity.Volley;

public class MyApplication extends Application {

    public static final String tag=MyApplication.class.getSimpleName();
    public RequestQueue requestQueue;
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
    /**
     * Returns null until onCreate has run.
     */
    public static synchronized MyApplication getInstance(){
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request){
        // All requests carry the same tag, the application class's name.
        request.setTag(tag);
        getRequestQueue().add(request);

    }
    public RequestQueue getRequestQueue(){
        if(requestQueue == null){
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }






}
