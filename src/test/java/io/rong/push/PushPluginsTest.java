/*
 * Robolectric tests that give each vendor plugin the app's manifest meta-data and check what it
 * writes into a fresh PushConfig.Builder. setMetaData replaces the meta-data bundle that
 * IPushPlugin.getStringValue reads. run passes a new builder through one plugin and builds it. The
 * three tests cover complete keys, missing or empty keys, and a Xiaomi region that is not spelled
 * as a Region constant.
 */
package io.rong.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import io.rong.push.pushconfig.PushConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushPluginsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Sets the app's manifest meta-data, as the host app's manifest would. */
    static void setMetaData(Context context, Bundle metaData) {
        // Edits the package info held by the shadow package manager, so later getApplicationInfo
        // calls see it. It replaces the whole bundle, so each test must set every key it needs.
        shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    /**
     * A new builder on each call keeps one plugin's writes from showing in another's result. An
     * exception from initConfig escapes before build runs.
     */
    private PushConfig run(IPushPlugin plugin) throws Exception {
        PushConfig.Builder builder = new PushConfig.Builder();
        plugin.initConfig(context, builder);
        return builder.build();
    }

    @Test
    public void eachPluginEnablesItsVendorFromItsKeys() throws Exception {
        // Values are stored in several forms: booleans for the enable flags, ints for the Honor
        // and Vivo app ids, and strings for the rest. getStringValue turns each into text, so the
        // int 104 is read as 104.
        Bundle metaData = new Bundle();
        metaData.putBoolean("RONG_HW_PUSH_ENABLE", true);
        metaData.putBoolean("RONG_FCM_PUSH_ENABLE", true);
        metaData.putInt("com.hihonor.push.app_id", 104);
        metaData.putInt("com.vivo.push.app_id", 105);
        metaData.putString("com.vivo.push.api_key", "vivo-key");
        metaData.putString("RONG_MI_PUSH_APP_ID", "mi-id");
        metaData.putString("RONG_MI_PUSH_APP_KEY", "mi-key");
        // Spelled exactly like a Region constant, unlike the lowercase global that the last test
        // expects the plugin to refuse.
        metaData.putString("RONG_MI_PUSH_REGION", "Europe");
        metaData.putString("RONG_OPPO_PUSH_APP_KEY", "oppo-key");
        metaData.putString("RONG_OPPO_PUSH_APP_SECRET", "oppo-secret");
        metaData.putString("RONG_MEIZU_PUSH_APP_ID", "meizu-id");
        metaData.putString("RONG_MEIZU_PUSH_APP_KEY", "meizu-key");
        setMetaData(context, metaData);

        assertTrue(run(new HWPushPlugin()).isHWPushEnabled());
        assertTrue(run(new FCMPushPlugin()).isFCMEnabled());
        assertTrue(run(new HonorPushPlugin()).isHonorPushEnabled());
        assertTrue(run(new VivoPushPlugin()).isVivoPushEnabled());
        PushConfig mi = run(new XiaoMiPushPlugin());
        assertEquals("mi-id", mi.getMiAppId());
        assertEquals("mi-key", mi.getMiAppKey());
        assertEquals("mi-id", run(new XiaoMiGlobalPushPlugin()).getMiAppId());
        PushConfig oppo = run(new OppoPushPlugin());
        assertEquals("oppo-key", oppo.getOppoAppKey());
        assertEquals("oppo-secret", oppo.getOppoAppSecret());
        PushConfig meiZu = run(new MeiZuPushPlugin());
        assertEquals("meizu-id", meiZu.getMeiZuAppId());
        assertEquals("meizu-key", meiZu.getMeiZuAppKey());
    }

    @Test
    public void eachPluginThrowsAndLeavesTheBuilderWhenAKeyIsMissingOrEmpty() {
        // Each plugin gets one fault. HW has a false flag and FCM has no flag. Honor's id is
        // empty, and Vivo has an id but no api key. Xiaomi, for both plugins, has an empty key.
        // OPPO has only its secret, and Meizu has only its id.
        Bundle metaData = new Bundle();
        metaData.putBoolean("RONG_HW_PUSH_ENABLE", false);
        metaData.putString("com.hihonor.push.app_id", "");
        metaData.putString("com.vivo.push.app_id", "vivo-id");
        metaData.putString("RONG_MI_PUSH_APP_ID", "mi-id");
        metaData.putString("RONG_MI_PUSH_APP_KEY", "");
        metaData.putString("RONG_OPPO_PUSH_APP_SECRET", "oppo-secret");
        metaData.putString("RONG_MEIZU_PUSH_APP_ID", "meizu-id");
        setMetaData(context, metaData);

        IPushPlugin[] plugins = {new HWPushPlugin(), new FCMPushPlugin(), new HonorPushPlugin(),
                new VivoPushPlugin(), new XiaoMiPushPlugin(), new XiaoMiGlobalPushPlugin(),
                new OppoPushPlugin(), new MeiZuPushPlugin()};
        for (IPushPlugin plugin : plugins) {
            PushConfig.Builder builder = new PushConfig.Builder();
            // The plugin's simple class name labels the failure, so a plugin that does not throw
            // is named in the report.
            assertThrows(plugin.getClass().getSimpleName(), RuntimeException.class,
                    () -> plugin.initConfig(context, builder));
            // Building after the throw checks that the plugin wrote nothing before failing. A
            // Xiaomi id stored without its key, for example, would fail here.
            assertNothingEnabled(builder.build());
        }
    }

    @Test
    public void xiaoMiGlobalThrowsOnARegionItDoesNotName() {
        Bundle metaData = new Bundle();
        metaData.putString("RONG_MI_PUSH_APP_ID", "mi-id");
        metaData.putString("RONG_MI_PUSH_APP_KEY", "mi-key");
        // Lowercase, so it matches none of the capitalized Region constant names.
        metaData.putString("RONG_MI_PUSH_REGION", "global");
        setMetaData(context, metaData);
        PushConfig.Builder builder = new PushConfig.Builder();
        assertThrows(RuntimeException.class,
                () -> new XiaoMiGlobalPushPlugin().initConfig(context, builder));
        // The id and key are both valid here, so this null id checks that the region failure alone
        // keeps the Xiaomi values out of the builder.
        assertNull(builder.build().getMiAppId());
    }

    /**
     * Checks only the vendor fields. The Rong flag keeps the Builder default of true and is not
     * asserted.
     */
    private static void assertNothingEnabled(PushConfig config) {
        assertFalse(config.isHWPushEnabled());
        assertFalse(config.isFCMEnabled());
        assertFalse(config.isHonorPushEnabled());
        assertFalse(config.isVivoPushEnabled());
        assertNull(config.getMiAppId());
        assertNull(config.getOppoAppKey());
        assertNull(config.getMeiZuAppId());
    }
}
