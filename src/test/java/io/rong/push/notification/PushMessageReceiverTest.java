/*
 * Robolectric tests that broadcast push intents and count the notifications that follow. send
 * builds an intent carrying the conversation type, recipient, target, title and content, then
 * drains the main looper so the receiver has run before the assertions. notifications and title
 * read the result back from the shadow notification manager.
 */
package io.rong.push.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import io.rong.push.RongPushInterface.ConversationType;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Stores me as the user id under Statistics, the id that each message's toId is matched
        // against. commit writes it before the first broadcast is sent.
        context.getSharedPreferences("Statistics", Context.MODE_PRIVATE)
                .edit().putString("userId", "me").commit();
    }

    @Test
    public void messagesOfTwoConversationsShowTwoNotifications() {
        // Same conversation type but different targets, so the tags differ and the second message
        // does not replace the first.
        send(ConversationType.PRIVATE.getValue(), "me", "alice", "Alice", "Hello");
        send(ConversationType.PRIVATE.getValue(), "me", "bob", "Bob", "Hi there");

        List<Notification> shown = notifications();
        assertEquals(2, shown.size());
        assertEquals("Alice", title(shown, "Hello"));
        assertEquals("Bob", title(shown, "Hi there"));
    }

    @Test
    public void onlyMessagesForThisUserOrNotBoundToOneShow() {
        // A private message addressed to another user, then the type value 0, which maps to no
        // ConversationType. Neither is expected to show.
        send(ConversationType.PRIVATE.getValue(), "someone-else", "alice", "Alice", "Not for me");
        send(0, "me", "alice", "Alice", "No conversation");
        assertEquals(0, notifications().size());

        // System and push-service messages are expected to show even when addressed to another
        // user or to no one, so the count goes from 0 to 2.
        send(ConversationType.SYSTEM.getValue(), "someone-else", "system", "System", "Maintenance");
        send(ConversationType.PUSH_SERVICE.getValue(), null, "service", "Service", "News");
        assertEquals(2, notifications().size());
    }

    private void send(int conversationType, String toId, String targetId, String title,
            String content) {
        Intent intent = new Intent("io.rong.push.intent.action.message")
                .putExtra("conversationType", conversationType)
                .putExtra("toId", toId)
                .putExtra("targetId", targetId)
                .putExtra("pushTitle", title)
                .putExtra("pushContent", content);
        context.sendBroadcast(intent);
        // sendBroadcast only queues delivery. Idling the main looper runs the receiver now, so
        // counts taken right after are current.
        ShadowLooper.idleMainLooper();
    }

    private List<Notification> notifications() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * Finds the notification whose body text equals content and returns its title, or null when
     * none matches.
     */
    private static String title(List<Notification> shown, String content) {
        for (Notification notification : shown) {
            if (content.equals(notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                    .toString())) {
                return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            }
        }
        return null;
    }
}
