// Stand-in for the JPush SDK (cn.jpush.android.service.JPushMessageReceiver): a BroadcastReceiver
// that turns JPushInterface's ACTION_* broadcasts into calls of the methods subclasses override.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null || JPushInterface.isPushStopped(context)) {
            return;
        }
        switch (action) {
            case JPushInterface.ACTION_MESSAGE_RECEIVED:
                CustomMessage customMessage = new CustomMessage();
                customMessage.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
                onMessage(context, customMessage);
                break;
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                NotificationMessage notificationMessage = new NotificationMessage();
                notificationMessage.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
                onNotifyMessageOpened(context, notificationMessage);
                break;
            case JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION:
                onMultiActionClicked(context, intent);
                break;
            default:
                break;
        }
    }

    /** A custom message arrived. */
    public void onMessage(Context context, CustomMessage customMessage) {
    }

    /** The user opened a notification. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    /** The user tapped a button of a notification. */
    public void onMultiActionClicked(Context context, Intent intent) {
    }
}
