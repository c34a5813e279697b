/*
 * Collects title, text, intent, color and flags, then build makes a platform Notification, taking
 * icon and ticker from the notification field and copying its flags onto the result. Titles and
 * texts are cut to MAX_CHARSEQUENCE_LENGTH as they are set. Everything must be set before build,
 * since later changes do not reach a Notification already built.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Gathers a reminder's parts; the receiver sets the icon and ticker on notification directly.
 */
public class NotificationBuilder {
    /**
     * 5 * 1024 is 5120 characters; a 6000-character title keeps its first 5120.
     */
    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int color;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitCharSequenceLength(CharSequence text) {
        // null and texts of up to 5120 characters are returned as they are.
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        contentTitle = limitCharSequenceLength(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        contentText = limitCharSequenceLength(text);
        return this;
    }

    public NotificationBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * Example: flags 0x10 with setFlag(0x2, true) gives 0x12, and setFlag(0x10, false) then leaves
     * 0x2.
     */
    public void setFlag(int flag, boolean on) {
        if (on) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
    }

    public Notification build() {
        // Notification channels exist from API 26; with a null channelId or an older device, the
        // constructor without a channel is used.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 && channelId != null
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        // Icon and ticker come from the notification field; color 0 equals
        // Notification.COLOR_DEFAULT, which means no accent color.
        Notification built = builder.setSmallIcon(notification.icon)
                .setTicker(notification.tickerText)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setColor(color)
                .build();
        // OR-ing keeps the flags the builder set itself and adds those from setFlag.
        built.flags |= notification.flags;
        return built;
    }
}
