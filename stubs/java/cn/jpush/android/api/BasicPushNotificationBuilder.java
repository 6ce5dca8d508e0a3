// Stand-in for the JPush SDK (cn.jpush.android.api.BasicPushNotificationBuilder): the style of push
// notifications.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    /** android.app.Notification DEFAULT_* flags (sound, vibration, lights). */
    public int notificationDefaults;
    /** Small icon resource. */
    public int statusBarDrawable;

    public BasicPushNotificationBuilder(Context context) {
    }
}
