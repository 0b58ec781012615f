/*
 * Reads a boolean flag from the app's manifest meta-data and, when it is true, turns on HW push in
 * the caller's push configuration builder; otherwise setup fails with an exception.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class HWPushPlugin implements IPushPlugin {
    private static final String TAG = "HWPushPlugin";
    private static final String HW_PUSH_ENABLE = "RONG_HW_PUSH_ENABLE";

    @Override
    public void initConfig(@NonNull Context context,
                           @NonNull PushConfig.Builder pushConfig)
            throws Exception {
        ApplicationInfo applicationInfo =
                context.getPackageManager()
                        .getApplicationInfo(
                                context.getPackageName(), PackageManager.GET_META_DATA);
        // A missing key reads as false, so omitting the entry gives the same failure as setting it
        // false.
        boolean hwPushEnable =
                applicationInfo.metaData.getBoolean(HW_PUSH_ENABLE, false);
        if (hwPushEnable) {
            pushConfig.enableHWPush(true);
        } else {
            // Throwing instead of returning makes a disabled flag abort this plugin's
            // configuration.
            throw new RuntimeException("hwPushEnable is false");
        }
    }
}
