/*
 * Looks up the OPPO push key and secret through IPushPlugin.getStringValue and, if both are
 * non-empty, enables OPPO push on the given PushConfig builder; otherwise it throws.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class OppoPushPlugin implements IPushPlugin {

    private static final String OPPO_APP_KEY = "RONG_OPPO_PUSH_APP_KEY";
    private static final String OPPO_APP_SECRET = "RONG_OPPO_PUSH_APP_SECRET";
    private static final String TAG = "OppoPushPlugin";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder pushConfig)
            throws Exception {
        String oppoAppKey = IPushPlugin.getStringValue(context, OPPO_APP_KEY);
        String oppoAppSecret = IPushPlugin.getStringValue(context, OPPO_APP_SECRET);
        // A null or empty value for either one stops here, before the builder is changed, so
        // enableOppoPush never gets a blank credential.
        if (TextUtils.isEmpty(oppoAppKey) || TextUtils.isEmpty(oppoAppSecret)) {
            throw new RuntimeException("oppoAppId or oppoAppKey is null");
        }
        pushConfig.enableOppoPush(oppoAppKey, oppoAppSecret);
    }
}
