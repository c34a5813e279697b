/*
 * Turns one broadcast carrying up to five countdown flags into status-bar notifications, one for
 * each feature whose timer has finished. onReceive reads five integer extras and, for each extra
 * that equals its own code (1 to 5), calls showNotification with a fixed title and text.
 * showNotification picks the activity a tap opens, builds the notification through the shared
 * NotificationBuilder and posts it with the same code as its notification id. Because each feature
 * has its own id, several alerts can be shown at once, and a repeated alert for one feature
 * replaces its earlier notification.
 */
package com.elvelor.daily;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.mirinix.realcashplaygames.LoginActivity.AppPreferences;
import com.mirinix.realcashplaygames.LoginActivity.NotificationBuilder;

public class AlertReceiver extends BroadcastReceiver {



    @Override
        public void onReceive (Context context, Intent intent){

        // The instance is not kept, and nothing later in this method reads preferences.
        new AppPreferences(context);

        // An absent extra defaults to 0, which matches none of the checks below, so a broadcast
        // that sets only "id2" raises only the video alert. The keys are checked independently, so
        // one intent can raise several alerts.
        int SPINID = intent.getIntExtra("id", 0);
        int SCRATCHID = intent.getIntExtra("id1", 0);
        int VIDEOID = intent.getIntExtra("id2", 0);
        int LUCKYID = intent.getIntExtra("id3", 0);
        int OFFERID = intent.getIntExtra("id4", 0);


        Log.e("NOTIFY", "onReceive: " + SPINID);
        Log.e("NOTIFY", "onReceive: " + SCRATCHID);
        Log.e("NOTIFY", "onReceive: " + VIDEOID);
        Log.e("NOTIFY", "onReceive: " + LUCKYID);
        Log.e("NOTIFY", "onReceive: " + OFFERID);

        // Each key must hold its own code: "id" set to 2, for example, raises nothing rather than
        // the scratch alert.
        if (SPINID == 1) {
            String title = "Spin";
            String content = "Time Finish Now You can Spin";

            showNotification(context, title,content,"Alert",SPINID);
        }

        if (SCRATCHID == 2) {
            String title = "Scratch";
            String content = "Time Finish Now You can Scratch";
            showNotification(context, title,content,"Alert",SCRATCHID);
        }

        if (VIDEOID == 3) {
            String title = "Watch Video";
            String content = "Time Finish Now You can Watch Video";
            showNotification(context, title,content,"Alert",VIDEOID);
        }

        if (LUCKYID == 4) {
            String title = "Lucky Spin";
            String content = "Time Finish Now You can Lucky Spin";
            showNotification(context, title,content,"Alert",LUCKYID);
        }
        if (OFFERID == 5) {
            String title = "Super Offer";
            String content = "Time Finish Now You can Super Offer";
            showNotification(context, title,content,"Alert",OFFERID);
        }
    }

    /**
     * which is both the selector for the target activity and the notification id given to notify;
     * alert becomes the ticker text.
     */
    public static void showNotification(Context context, String title, String content,String alert,int which) {

        // Stays null when which matches no branch below, for example 3, so that notification is
        // posted without a tap action.
        PendingIntent pendingIntent = null;

        if (which ==1) {
            Intent notif = new Intent(context, SpinWheel.class);
           pendingIntent = PendingIntent.getActivity(context, 0, notif, 0);
        }

        if (which ==2) {
            Intent notif = new Intent(context, ScratchActivity.class);
            pendingIntent = PendingIntent.getActivity(context, 0, notif, 0);
        }
        if (which ==4) {
            Intent notif = new Intent(context, LuckySpin.class);
            pendingIntent = PendingIntent.getActivity(context, 0, notif, 0);
        }

        if (which ==5) {
            Intent notif = new Intent(context, SuperOfferActivity.class);
            pendingIntent = PendingIntent.getActivity(context, 0, notif, 0);
        }


        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // notification builder
        NotificationBuilder builder;

        // Channels exist only from API 26 (O). Creating a channel whose id already exists does not
        // add a second one, so this runs on every alert.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel("ID", "Name", importance);


            notificationManager.createNotificationChannel(notificationChannel);

            builder  = new NotificationBuilder(context, notificationChannel.getId());
        }

        else
              builder = new NotificationBuilder(context,null);

        builder.notification.icon = R.drawable.coin;
        builder.setContentTitle(title);
        builder.notification.tickerText = NotificationBuilder.limitCharSequenceLength(alert);
        builder.setContentText(content);
        builder.contentIntent = pendingIntent;
        builder.setColor(Color.WHITE);
        // hide the notification after its selected
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);

        // With which as the id, a second alert for the same feature replaces the first one instead
        // of adding another.
        notificationManager.notify(which,builder.build());
    }
}
