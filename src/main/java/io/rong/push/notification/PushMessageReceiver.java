/*
 * Turns push-message broadcasts into notifications for the app. A broadcast with the message
 * action is filtered first, then its extras are copied into a NotificationMessage and handed to
 * RongNotificationInterface.sendNotification. The filter drops messages with no conversation type.
 * It also drops user-bound messages whose "toId" differs from the "userId" kept in the
 * "Statistics" shared preferences, so that value must be stored before matching messages can show.
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import io.rong.push.NotificationMessage;
import io.rong.push.RongPushInterface.ConversationType;
import io.rong.common.rlog.RLog;

public class PushMessageReceiver extends BroadcastReceiver {
    private static final String TAG ="PushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        RLog.d(TAG,"onReceive intent = "+intent);
        if(intent==null||intent.getAction()==null){
            return;
        }
        if (intent.getAction().equals("io.rong.push.intent.action.message")) {
            Bundle bundle = intent.getExtras();
            // Bundle.getInt returns 0 for a missing key, so an absent conversation type is
            // rejected here too.
            if(bundle.getInt("conversationType") == 0){
                RLog.e(TAG, "onReceive, conversationType is 0");
                return;
            }
            SharedPreferences sp = context.getSharedPreferences("Statistics",Context.MODE_PRIVATE);
            // The empty default means no stored user, and then every user-bound message fails the
            // check below.
            String userId = sp.getString("userId","");
            ConversationType conversationType = ConversationType.setValue(bundle.getInt("conversationType"));
            // Push service and system messages are not bound to the current user
            if((conversationType!=null&&(!conversationType.equals(ConversationType.PUSH_SERVICE)
                    && !conversationType.equals(ConversationType.SYSTEM))))
                if(TextUtils.isEmpty(userId)||!userId.equals(bundle.getString("toId"))){
                    RLog.e(TAG, "The userId isn't matched. Return directly!!");
                    return;
                }
            NotificationMessage notificationMessage = new NotificationMessage();
            notificationMessage.setReceivedTime(bundle.getLong("receivedTime"));
            notificationMessage.setConversationType(conversationType);
            notificationMessage.setObjectName(bundle.getString("objectName"));
            notificationMessage.setSenderId(bundle.getString("senderId"));
            notificationMessage.setSenderName(bundle.getString("senderName"));
            // An empty or missing URI gives a null portrait instead of parsing an empty string.
            notificationMessage.setSenderPortrait(TextUtils.isEmpty(bundle.getString("senderUri")) ? null : Uri.parse(bundle.getString("senderUri")));
            notificationMessage.setTargetId(bundle.getString("targetId"));
            notificationMessage.setTargetUserName(bundle.getString("targetUserName"));
            notificationMessage.setPushContent(bundle.getString("pushContent"));
            notificationMessage.setPushTitle(bundle.getString("pushTitle"));
            notificationMessage.setPushData(bundle.getString("pushData"));
            notificationMessage.setPushId(bundle.getString("id"));
            notificationMessage.setExtra(bundle.getString("extra"));
            RongNotificationInterface.sendNotification(context, notificationMessage);
        }
    }
}
