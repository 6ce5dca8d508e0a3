/*
 * Receives JPush callbacks and passes them on to the app. A custom message is rebroadcast as an
 * intent carrying the message text in the "msg" extra. Opening a notification, or tapping one of
 * its action buttons, takes a target string from the extras and hands it to IntentUtil.next for
 * navigation.
 */
package com.zenvotia.shop.jpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zenvotia.shop.util.IntentUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyJPushReceiver extends JPushMessageReceiver {

    private static final String TAG = "MyReceiver---";
    private NotificationManager nm;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        // Any receiver registered for this action string gets the raw message text.
        Intent msgIntent = new Intent("com.jianheyigou.purchaser.message");
        msgIntent.putExtra("msg", customMessage.message);
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        // Null or empty extras are skipped, and malformed JSON is only printed, so a bad payload
        // never navigates.
        if (message != null && !TextUtils.isEmpty(message.notificationExtras)) {
            try {
                JSONObject jsonObject = new JSONObject(message.notificationExtras);
                // optString returns an empty string when the "Android" key is absent, and that
                // empty value is still passed to IntentUtil.next.
                String Android = jsonObject.optString("Android");
                IntentUtil.next(context, Android);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        // Without the action extra there is no target, so the click is ignored.
        if (nActionExtra == null) {
            return;
        }
        IntentUtil.next(context, nActionExtra);
    }

}
