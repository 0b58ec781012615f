package io.rong.push.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class PushUtils {

    /** Disables that component of the app, such as a receiver that it should not run. */
    public static void setComponentStateDisabled(Context context, Class<?> component) {
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, component),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
