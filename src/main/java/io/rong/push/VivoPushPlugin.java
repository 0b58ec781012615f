/*
 * Reads the vivo app id and api key through IPushPlugin.getStringValue, then enables vivo push on
 * the supplied config builder, or throws if either value is missing.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class VivoPushPlugin implements IPushPlugin {

    private static final String TAG = "VivoPushPlugin";
    private static final String VIVO_APP_ID = "com.vivo.push.app_id";
    private static final String VIVO_APP_KEY = "com.vivo.push.api_key";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder) throws Exception {
        String vivoAppId = IPushPlugin.getStringValue(context,VIVO_APP_ID);
        String vivoAppKey = IPushPlugin.getStringValue(context,VIVO_APP_KEY);
        // TextUtils.isEmpty treats null and empty strings alike, so missing either value throws
        // before the builder is changed.
        if (TextUtils.isEmpty(vivoAppId) || TextUtils.isEmpty(vivoAppKey)) {
            throw new RuntimeException("vivoAppId or vivoAppKey is null");
        }
        builder.enableVivoPush(true);
    }
}
