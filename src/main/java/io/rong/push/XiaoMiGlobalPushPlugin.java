/*
 * Reads the Xiaomi push app id, app key and region through IPushPlugin.getStringValue, maps the
 * region name to a Xiaomi SDK Region, sets it on MiPushClient, then enables Mi push on the given
 * PushConfig builder. A missing value or an unknown region throws a RuntimeException before the
 * builder is changed.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xiaomi.channel.commonutils.android.Region;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.rong.push.pushconfig.PushConfig;

public class XiaoMiGlobalPushPlugin implements IPushPlugin {

    private static final String TAG = "XiaoMiPushPlugin";

    private static final String XIAO_MI_APP_ID = "RONG_MI_PUSH_APP_ID";
    private static final String XIAO_MI_APP_KEY = "RONG_MI_PUSH_APP_KEY";
    private static final String XIAO_MI_REGION = "RONG_MI_PUSH_REGION";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder pushConfig) throws Exception {

        String xiaomiAppId = IPushPlugin.getStringValue(context, XIAO_MI_APP_ID);
        String xiaomiAppKey = IPushPlugin.getStringValue(context, XIAO_MI_APP_KEY);
        String xiaomiRegion = IPushPlugin.getStringValue(context, XIAO_MI_REGION);

        // All three keys are required, so a missing one stops setup instead of falling back to a
        // default.
        if (TextUtils.isEmpty(xiaomiAppId) || TextUtils.isEmpty(xiaomiAppKey) || TextUtils.isEmpty(xiaomiRegion)) {
            throw new RuntimeException("xiaomiAppId or xiaomiAppKey or xiaomiRegion is null");
        }

        Region region = getRegion(xiaomiRegion);
        if (region == null) {
            throw new RuntimeException("xiaomiRegion is not support -> " + xiaomiRegion);
        }
        MiPushClient.setRegion(region);

        pushConfig.enableMiPush(xiaomiAppId, xiaomiAppKey);

    }

    /**
     * GeoPush:国际化集成方法
     */
    private Region getRegion(String region) {
        if (TextUtils.isEmpty(region)) {
            return Region.Global;
        }
        // Matching is exact and case-sensitive, so "europe" or " Europe" reaches default and
        // returns null, which initConfig reports as unsupported.
        switch (region) {
            case "Global":
                return Region.Global;
            case "Europe":
                return Region.Europe;
            case "Russia":
                return Region.Russia;
            case "India":
                return Region.India;
            default:
                return null;
        }
    }
}
