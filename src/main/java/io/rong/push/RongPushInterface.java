package io.rong.push;

public class RongPushInterface {

    /** The conversation a pushed message belongs to; 0 is no type. */
    public enum ConversationType {
        PRIVATE(1),
        SYSTEM(2),
        PUSH_SERVICE(3);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The type of that value, or null for an unknown one. */
        public static ConversationType setValue(int value) {
            for (ConversationType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
}
