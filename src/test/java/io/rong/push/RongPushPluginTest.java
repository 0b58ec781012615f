/*
 * Robolectric tests of RongPushPlugin.init as a whole. Each test sets manifest meta-data, runs
 * init, and then reads the stored config from RongPushClient and the enabled state of
 * PushMessageReceiver. The first test checks that only fully configured vendors are turned on. The
 * second checks that the Rong flags turn off Rong push and the receiver, and that the app's
 * listener can still change the builder.
 */
package io.rong.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.pushconfig.PushConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RongPushPluginTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The listener is static in RongPushClient, so it is cleared after each test to keep one
        // test's listener from running in the next.
        RongPushClient.setPushEventListener(null);
    }

    @Test
    public void initStoresTheVendorsThatTheAppConfigured() {
        Bundle metaData = new Bundle();
        metaData.putBoolean("RONG_HW_PUSH_ENABLE", true);
        metaData.putString("RONG_MI_PUSH_APP_ID", "mi-id");
        metaData.putString("RONG_MI_PUSH_APP_KEY", "mi-key");
        metaData.putString("RONG_OPPO_PUSH_APP_KEY", "oppo-key");
        metaData.putString("RONG_OPPO_PUSH_APP_SECRET", "oppo-secret");
        metaData.putString("RONG_MEIZU_PUSH_APP_ID", "meizu-id");
        PushPluginsTest.setMetaData(context, metaData);

        RongPushPlugin.init(context);

        PushConfig config = RongPushClient.getPushConfig();
        assertTrue(config.isRongPushEnabled());
        assertTrue(config.isHWPushEnabled());
        assertEquals("mi-id", config.getMiAppId());
        assertEquals("mi-key", config.getMiAppKey());
        assertEquals("oppo-key", config.getOppoAppKey());
        assertEquals("oppo-secret", config.getOppoAppSecret());
        // Meizu has an id but no key, so it stays off. init still returns normally and keeps the
        // other vendors' values.
        assertNull(config.getMeiZuAppId());
        assertFalse(config.isFCMEnabled());
        assertFalse(config.isVivoPushEnabled());
        assertFalse(config.isHonorPushEnabled());
        // No flag turns the receiver off here, so it keeps the state it was never changed from.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, receiverState());
    }

    @Test
    public void initFollowsTheAppsFlagsAndListener() {
        Bundle metaData = new Bundle();
        metaData.putBoolean("RONG_PUSH_ENABLE", false);
        metaData.putBoolean("RONG_PUSH_MESSAGE_RECEIVER_ENABLE", false);
        metaData.putBoolean("RONG_FCM_PUSH_ENABLE", true);
        PushPluginsTest.setMetaData(context, metaData);
        // Runs during init. The assertion inside shows that RONG_PUSH_ENABLE false is already
        // applied when the listener is called. Its enableFCM(false) overrides the FCM flag that
        // the meta-data turned on.
        RongPushClient.setPushEventListener(builder -> {
            assertFalse(builder.build().isRongPushEnabled());
            builder.enableFCM(false).enableVivoPush(true);
        });

        RongPushPlugin.init(context);

        PushConfig config = RongPushClient.getPushConfig();
        assertFalse(config.isRongPushEnabled());
        assertFalse(config.isFCMEnabled());
        assertTrue(config.isVivoPushEnabled());
        // RONG_PUSH_MESSAGE_RECEIVER_ENABLE false leads init to disable the receiver component.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, receiverState());
    }

    /**
     * Reads the receiver's setting from the package manager, where DEFAULT means nothing has
     * enabled or disabled it.
     */
    private int receiverState() {
        return context.getPackageManager().getComponentEnabledSetting(
                new ComponentName(context, PushMessageReceiver.class));
    }
}
