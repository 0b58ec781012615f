/*
 * Loads the optional vendor push plugins and lets each one add its settings to a single shared
 * PushConfig.Builder. init creates a new instance and first instantiates whichever plugin classes
 * are on the classpath. It then applies Rong's own manifest settings, runs each plugin's
 * initConfig on the builder, notifies the listener, and passes the built config to RongPushClient.
 * A plugin that fails to load or configure is logged and skipped, so the other plugins still
 * apply.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import io.rong.common.rlog.RLog;
import io.rong.push.core.PushUtils;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * RongPushPlugin 支持的插件应该实现 IPushPlugin 接口.
 */
public class RongPushPlugin {
    private static final String TAG = "RongPushPluginInit";
    private static final String PLUGIN_XIAOMI_PUSH = "io.rong.push.XiaoMiPushPlugin";
    private static final String PLUGIN_XIAOMI_GLOBAL_PUSH = "io.rong.push.XiaoMiGlobalPushPlugin";
    private static final String PLUGIN_HUAWEI_PUSH = "io.rong.push.HWPushPlugin";
    private static final String PLUGIN_OPPO_PUSH = "io.rong.push.OppoPushPlugin";
    private static final String PLUGIN_VIVO_PUSH = "io.rong.push.VivoPushPlugin";
    private static final String PLUGIN_MEIZU_PUSH = "io.rong.push.MeiZuPushPlugin";
    private static final String PLUGIN_FCM_PUSH = "io.rong.push.FCMPushPlugin";
    private static final String PLUGIN_HONOR_PUSH = "io.rong.push.HonorPushPlugin";

    /**
     * This order sets the order in which plugins are created and then configure the builder. A
     * class missing from the classpath makes Class.forName throw and is skipped.
     */
    private static final String[] PLUGIN_LIST = { PLUGIN_XIAOMI_PUSH, PLUGIN_XIAOMI_GLOBAL_PUSH,
        PLUGIN_HUAWEI_PUSH, PLUGIN_OPPO_PUSH, PLUGIN_VIVO_PUSH,
        PLUGIN_MEIZU_PUSH, PLUGIN_FCM_PUSH, PLUGIN_HONOR_PUSH};

    private static final String RONG_PUSH_ENABLE = "RONG_PUSH_ENABLE";
    private static final String RONG_PUSH_MESSAGE_RECEIVER_ENABLE = "RONG_PUSH_MESSAGE_RECEIVER_ENABLE";

    /**
     * parsePushPlugin fills this list, and initPushPlugin reads it afterwards.
     */
    List<IPushPlugin> mPluginList = new ArrayList<>();

    public static void init(Context context) {
        RongPushPlugin pushPlugin = new RongPushPlugin();
        pushPlugin.parsePushPlugin(context);
        pushPlugin.initPushPlugin(context);
    }

    private RongPushPlugin() {

    }

    private void initPushPlugin(Context context) {
        PushConfig.Builder builder = new PushConfig.Builder();
        // Rong's own settings go first, so the plugins' initConfig calls run on top of them on the
        // same builder.
        initRongPush(context, builder);

        for (IPushPlugin plugin : mPluginList) {
            try {
                plugin.initConfig(context, builder);
            } catch (Exception e) {
                RLog.e(TAG, "initPushPlugin: " + plugin.getClass().getSimpleName() + " init error:" + e.getMessage());
            }
        }

        // This runs after every plugin and before build, so the listener gets the last chance to
        // change the builder.
        callInitListener(builder);
        RongPushClient.setPushConfig(builder.build());
    }

    private void callInitListener(PushConfig.Builder builder) {
        PushEventListener listener = RongPushClient.getPushEventListener();
        if (hasOnInitListener(listener)) {
            listener.onPushConfigInitFinish(builder);
        }
    }

    private boolean hasOnInitListener(PushEventListener listener) {
        if (listener == null) {
            return false;
        }
        try {
            // The method is looked up on the PushEventListener type, not on the listener's runtime
            // class.
            PushEventListener.class.getMethod("onPushConfigInitFinish", PushConfig.Builder.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void initRongPush(Context context, PushConfig.Builder builder) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Both flags default to true when a key is absent. If the manifest declares no
            // meta-data, metaData is null, and the exception is caught and logged without setting
            // the flag.
            boolean enable = info.metaData.getBoolean(RONG_PUSH_ENABLE, true);
            boolean messageReceiver = info.metaData.getBoolean(RONG_PUSH_MESSAGE_RECEIVER_ENABLE, true);
            builder.enableRongPush(enable);

            // The receiver is only ever disabled here. A true value does not re-enable it.
            if (!messageReceiver) {
                PushUtils.setComponentStateDisabled(context, PushMessageReceiver.class);
            }
        } catch (Exception e) {
            RLog.e(TAG, "enable: ", e);
        }
    }

    private void parsePushPlugin(Context context) {
        for (String pluginClassName : PLUGIN_LIST) {
            try {
                Class classType = Class.forName(pluginClassName);
                // This needs an accessible no-argument constructor. A class that is not an
                // IPushPlugin fails the cast and is logged.
                IPushPlugin plugin = (IPushPlugin) classType.newInstance();
                mPluginList.add(plugin);
            } catch (Exception e) {
                RLog.e(TAG, "parsePushPlugin: ", e);
            }
        }
    }

}
