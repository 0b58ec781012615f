// Stand-in for the Xiaomi push client SDK, which no registry here serves: it keeps the region
// that the app sets and talks to no server.
package com.xiaomi.mipush.sdk;

import com.xiaomi.channel.commonutils.android.Region;

public class MiPushClient {
    private static Region sRegion;

    public static void setRegion(Region region) {
        sRegion = region;
    }
}
