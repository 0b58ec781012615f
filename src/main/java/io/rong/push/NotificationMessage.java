/*
 * Holds one incoming push message as plain settable values. The notification code reads the title,
 * the content, the conversation type and the target id from it, both to build the notification and
 * to choose which earlier notification it replaces.
 */
package io.rong.push;

import android.net.Uri;

import io.rong.push.RongPushInterface.ConversationType;

/**
 * An incoming push message, as PushMessageReceiver hands it to RongNotificationInterface.
 */
public class NotificationMessage {
    private long receivedTime;
    /**
     * May hold null, since ConversationType.setValue returns null for an unknown number. Together
     * with targetId it forms the notification tag, so two messages with the same type and target
     * share one notification.
     */
    private ConversationType conversationType;
    private String objectName;
    private String senderId;
    private String senderName;
    private Uri senderPortrait;
    private String targetId;
    private String targetUserName;
    /**
     * Used as the notification's body text, while pushTitle becomes its title. Either may be null,
     * and the notification is still built.
     */
    private String pushContent;
    private String pushTitle;
    private String pushData;
    private String pushId;
    private String extra;

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderPortrait(Uri senderPortrait) {
        this.senderPortrait = senderPortrait;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
