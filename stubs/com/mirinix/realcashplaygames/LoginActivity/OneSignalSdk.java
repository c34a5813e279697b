// Stand-in for the OneSignal push SDK: there is no push service here. init keeps what it is
// given and sends nothing.
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;

public class OneSignalSdk {
    /**
     * The builder made last; making one registers it here.
     */
    public static Builder currentBuilder;

    public static Context appContext;
    public static String senderId;
    public static String appId;
    public static Object notificationOpenedHandler;
    public static Object notificationReceivedHandler;

    public static void init(Context context, String senderId, String appId, Object openedHandler, Object receivedHandler) {
        OneSignalSdk.appContext = context;
        OneSignalSdk.senderId = senderId;
        OneSignalSdk.appId = appId;
        OneSignalSdk.notificationOpenedHandler = openedHandler;
        OneSignalSdk.notificationReceivedHandler = receivedHandler;
    }

    public enum DisplayOption {
        Notification
    }

    public static class Builder {
        public DisplayOption displayOption;
        public boolean unsubscribeWhenNotificationsDisabled;
        public Context context;
        public Object notificationOpenedHandler;
        public Object notificationReceivedHandler;

        public Builder(Context context, Object unused) {
            this.context = context;
            currentBuilder = this;
        }
    }
}
