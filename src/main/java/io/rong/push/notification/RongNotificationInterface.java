/*
 * Builds a notification from a message's title and content and posts it under a tag made from the
 * message's conversation. On Android 8 and later it first creates the channel that the
 * notification must name.
 */
package io.rong.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import io.rong.push.NotificationMessage;

/**
 * Shows an incoming push message as a system notification, one per conversation.
 */
public class RongNotificationInterface {
    private static final String CHANNEL_ID = "rc_notification_id";
    private static final String CHANNEL_NAME = "Push messages";

    public static void sendNotification(Context context, NotificationMessage message) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels exist only from API 26. Creating the same channel id again on every call leaves
        // the existing channel in place, so one channel serves all messages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The small icon is the app's own icon, and setAutoCancel removes the notification when
        // the user taps it.
        Notification notification = builder
                .setContentTitle(message.getPushTitle())
                .setContentText(message.getPushContent())
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true)
                .build();
        // A later message of the same conversation replaces its notification.
        String conversation = message.getConversationType() + ":" + message.getTargetId();
        // The tag and id 0 together are the key. For example, PRIVATE:alice and PRIVATE:bob are
        // two entries, and a second PRIVATE:alice message replaces the first. A null type gives
        // the tag null:alice.
        manager.notify(conversation, 0, notification);
    }
}
