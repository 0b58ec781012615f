/*
 * Reads a Meizu push app id and key through IPushPlugin.getStringValue and, only when both are
 * non-empty, enables Meizu push on the given PushConfig builder; otherwise initConfig throws.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class MeiZuPushPlugin implements IPushPlugin {
    private static final String TAG = "MeiZuPushPlugin";
    private static final String MEIZU_APP_ID = "RONG_MEIZU_PUSH_APP_ID";
    private static final String MEIZU_APP_KEY = "RONG_MEIZU_PUSH_APP_KEY";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder) throws Exception {
        String appId = IPushPlugin.getStringValue(context, MEIZU_APP_ID);
        String appKey = IPushPlugin.getStringValue(context, MEIZU_APP_KEY);

        // TextUtils.isEmpty treats null and "" alike, so a missing or blank value aborts here
        // before the builder is changed.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            throw new RuntimeException("meiZuAppId or meiZuAppKey is null");
        }
        builder.enableMeiZuPush(appId, appKey);
    }
}
