/*
 * Turns Honor push on in the push config builder only when the app's manifest carries a non-empty
 * Honor app id meta-data value, and otherwise stops with an exception.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class HonorPushPlugin implements IPushPlugin {
    private static final String HONOR_APP_ID = "com.hihonor.push.app_id";

    private static final String TAG = "HonorPushPlugin";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder pushConfigBuilder)
            throws Exception {
        // GET_META_DATA is needed so that metaData is filled in.
        ApplicationInfo appInfo =
                context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Object appId = appInfo.metaData.get(HONOR_APP_ID);
        // toString also accepts ids that the manifest holds as numbers rather than strings.
        if (appId != null && !TextUtils.isEmpty(appId.toString())) {
            pushConfigBuilder.enableHonorPush(true);
        } else {
            throw new RuntimeException("HONOR_APP_ID is empty");
        }
    }
}
