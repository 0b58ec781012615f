package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

/**
 * The app's listener, registered in RongPushClient.
 */
public interface PushEventListener {

    /** Gets the builder after the plugins filled it and before it is built. */
    void onPushConfigInitFinish(PushConfig.Builder builder);
}
