package com.elvelor.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * AlertReceiver's reminders, as the alarms broadcast them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    @Test
    public void eachReminderPostsANotificationThatOpensItsScreen() {
        AppDriver app = new AppDriver();
        Object[][] reminders = {{"id", 1, "Spin", SpinWheel.class}, {"id1", 2, "Scratch", ScratchActivity.class},
                {"id3", 4, "Lucky Spin", LuckySpin.class}, {"id4", 5, "Super Offer", SuperOfferActivity.class}};
        NotificationManager manager = (NotificationManager) app.app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Object[] reminder : reminders) {
            app.app.sendBroadcast(new Intent(app.app, AlertReceiver.class).putExtra((String) reminder[0], (int) reminder[1]));
            app.run(0);
            Notification notification = shadowOf(manager).getNotification((int) reminder[1]);
            assertEquals(reminder[2], notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Time Finish Now You can " + reminder[2], notification.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(R.drawable.coin, notification.getSmallIcon().getResId());
            assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(((Class<?>) reminder[3]).getName(), opens.getComponent().getClassName());
        }
    }
}
