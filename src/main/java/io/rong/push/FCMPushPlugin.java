/*
 * Reads the app manifest's meta-data to decide whether FCM push is turned on for the push
 * configuration being built. When the flag is set it enables FCM on the builder; otherwise
 * initConfig throws rather than returning with the builder unchanged.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class FCMPushPlugin implements IPushPlugin {
    private static final String TAG = "FCMPushPlugin";
    private static final String FCM_PUSH_ENABLE = "RONG_FCM_PUSH_ENABLE";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder pushConfig) throws Exception {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // A missing key reads as false, which takes the throwing branch below.
        boolean fcmPushEnable = applicationInfo.metaData.getBoolean(FCM_PUSH_ENABLE, false);
        if (fcmPushEnable) {
            pushConfig.enableFCM(true);
        } else {
            throw new RuntimeException("fcmPushEnable is false");
        }
    }
}
