/*
 * The config and listener live in static fields shared by the whole process, with no locking.
 * getPushConfig returns null until setPushConfig stores a config.
 */
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

/**
 * Keeps the push config that RongPushPlugin.init stores and the app's listener.
 */
public class RongPushClient {
    /**
     * Each setPushConfig call replaces the stored config whole rather than merging with it.
     */
    private static PushConfig sPushConfig;
    private static PushEventListener sPushEventListener;

    public static PushConfig getPushConfig() {
        return sPushConfig;
    }

    public static void setPushConfig(PushConfig pushConfig) {
        sPushConfig = pushConfig;
    }

    public static PushEventListener getPushEventListener() {
        return sPushEventListener;
    }

    public static void setPushEventListener(PushEventListener listener) {
        sPushEventListener = listener;
    }
}
