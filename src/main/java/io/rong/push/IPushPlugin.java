package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

/**
 * A vendor push plugin: RongPushPlugin loads it by class name and lets it fill the builder.
 */
public interface IPushPlugin {

    void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder) throws Exception;

    /**
     * The app's manifest meta-data under key as a String (a number stored as a number included),
     * or null when absent.
     */
    static String getStringValue(Context context, String key)
            throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Object value = info.metaData == null ? null : info.metaData.get(key);
        return value == null ? null : value.toString();
    }
}
