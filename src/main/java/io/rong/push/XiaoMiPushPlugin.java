/*
 * Looks up an app id and app key under two fixed keys and passes them to the builder's
 * enableMiPush when both are non-empty; otherwise it throws.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class XiaoMiPushPlugin implements IPushPlugin {
    private static final String TAG = "XiaoMiPushPlugin";

    /**
     * Lookup keys passed to IPushPlugin.getStringValue.
     */
    private static final String XIAO_MI_APP_ID = "RONG_MI_PUSH_APP_ID";
    private static final String XIAO_MI_APP_KEY = "RONG_MI_PUSH_APP_KEY";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder pushConfig) throws Exception{
        String xiaomiAppId = IPushPlugin.getStringValue(context, XIAO_MI_APP_ID);
        String xiaomiAppKey = IPushPlugin.getStringValue(context, XIAO_MI_APP_KEY);

        // TextUtils.isEmpty treats null and "" alike, so a missing or blank value for either key
        // reaches the throw.
        if (!TextUtils.isEmpty(xiaomiAppId) && !TextUtils.isEmpty(xiaomiAppKey)) {
            pushConfig.enableMiPush(xiaomiAppId, xiaomiAppKey);
        } else {
            throw new RuntimeException("xiaomiAppId or xiaomiAppKey is null");
        }
    }
}
