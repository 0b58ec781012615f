/*
 * Holds a fixed snapshot of push settings. Builder gathers enable flags and vendor credential
 * pairs through chained calls, and build copies them into final fields that the getters expose.
 * Rong's own push starts on and every vendor starts off. A built config no longer changes, so
 * later Builder calls affect only configs built afterwards.
 */
package io.rong.push.pushconfig;

/**
 * Which push channels the app uses, with the vendors' ids and keys. Made by {@link Builder}.
 */
public class PushConfig {
    private final boolean rongPushEnabled;
    private final boolean hwPushEnabled;
    private final boolean fcmEnabled;
    private final boolean vivoPushEnabled;
    private final boolean honorPushEnabled;
    private final String miAppId;
    private final String miAppKey;
    private final String oppoAppKey;
    private final String oppoAppSecret;
    private final String meiZuAppId;
    private final String meiZuAppKey;

    /**
     * Private, so a config can come only from Builder.build. A field added to Builder must also be
     * copied here, or it silently keeps its default.
     */
    private PushConfig(Builder builder) {
        rongPushEnabled = builder.rongPushEnabled;
        hwPushEnabled = builder.hwPushEnabled;
        fcmEnabled = builder.fcmEnabled;
        vivoPushEnabled = builder.vivoPushEnabled;
        honorPushEnabled = builder.honorPushEnabled;
        miAppId = builder.miAppId;
        miAppKey = builder.miAppKey;
        oppoAppKey = builder.oppoAppKey;
        oppoAppSecret = builder.oppoAppSecret;
        meiZuAppId = builder.meiZuAppId;
        meiZuAppKey = builder.meiZuAppKey;
    }

    public boolean isRongPushEnabled() {
        return rongPushEnabled;
    }

    public boolean isHWPushEnabled() {
        return hwPushEnabled;
    }

    public boolean isFCMEnabled() {
        return fcmEnabled;
    }

    public boolean isVivoPushEnabled() {
        return vivoPushEnabled;
    }

    public boolean isHonorPushEnabled() {
        return honorPushEnabled;
    }

    /** Null while Xiaomi push is off. */
    public String getMiAppId() {
        return miAppId;
    }

    public String getMiAppKey() {
        return miAppKey;
    }

    /** Null while OPPO push is off. */
    public String getOppoAppKey() {
        return oppoAppKey;
    }

    public String getOppoAppSecret() {
        return oppoAppSecret;
    }

    /** Null while Meizu push is off. */
    public String getMeiZuAppId() {
        return meiZuAppId;
    }

    public String getMeiZuAppKey() {
        return meiZuAppKey;
    }

    public static class Builder {
        /**
         * Defaults to true, unlike the other flags, so an untouched builder yields a config with
         * only Rong push on.
         */
        private boolean rongPushEnabled = true;
        private boolean hwPushEnabled;
        private boolean fcmEnabled;
        private boolean vivoPushEnabled;
        private boolean honorPushEnabled;
        /**
         * The credential pairs stay null until the matching enable method stores them. Calling
         * enableMiPush(null, null) returns Xiaomi to its off state.
         */
        private String miAppId;
        private String miAppKey;
        private String oppoAppKey;
        private String oppoAppSecret;
        private String meiZuAppId;
        private String meiZuAppKey;

        public Builder enableRongPush(boolean enable) {
            rongPushEnabled = enable;
            return this;
        }

        public Builder enableHWPush(boolean enable) {
            hwPushEnabled = enable;
            return this;
        }

        public Builder enableFCM(boolean enable) {
            fcmEnabled = enable;
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            vivoPushEnabled = enable;
            return this;
        }

        public Builder enableHonorPush(boolean enable) {
            honorPushEnabled = enable;
            return this;
        }

        /**
         * Sets both values together. A later call replaces the earlier pair instead of merging
         * with it.
         */
        public Builder enableMiPush(String appId, String appKey) {
            miAppId = appId;
            miAppKey = appKey;
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            oppoAppKey = appKey;
            oppoAppSecret = appSecret;
            return this;
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            meiZuAppId = appId;
            meiZuAppKey = appKey;
            return this;
        }

        /**
         * May be called any number of times. Each call gives a separate config from the builder's
         * current state, which lets the listener test inspect a builder before init finishes with
         * it.
         */
        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
