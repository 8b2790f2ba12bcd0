/*
 * Overrides the Cocos local push so that it posts a notification titled desc with body message,
 * and tapping it opens JyyxMainActivity. From API 16 the notification is built with
 * Notification.Builder, which adds the base class's LOCAL_PUSH_CHANNEL id from API 26. On older
 * versions a bare Notification is filled in field by field and given its text through
 * setLatestEventInfo, called by reflection.
 */
package com.lorvavia.haituo;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.lorvavia.kkkwan.JyyxMainActivity;

import org.cocos2dx.lib.CocosNotificationService;

import java.lang.reflect.Method;

public class NotificationService extends CocosNotificationService {

    @Override
    public void localPushMessage(String target, String desc, String message)
    {
        Log.w("NotificationService", "overrided localPushMessage");
        // Every call posts under the same fixed id 1000, so a later local push goes out under the
        // id of the earlier one rather than a fresh one.
        int notificationId = 1000;
        Intent intent = new Intent(this, JyyxMainActivity.class);
        // With SINGLE_TOP, a tap reuses the activity when it is already on top instead of stacking
        // a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

        Notification notification = null;
        if (Build.VERSION.SDK_INT >= 16) {
            Notification.Builder notificationBuilder = new Notification.Builder(this)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(android.R.drawable.sym_def_app_icon)
                    .setWhen(System.currentTimeMillis())
                    .setLights(Color.BLUE, 500, 1000)
                    .setAutoCancel(true)
                    .setContentTitle(desc)//通知栏标题内容；
                    .setContentText(message)//通知栏内容；
                    .setContentIntent(contentIntent);
            if (Build.VERSION.SDK_INT >= 26) {
                // From API 26 a notification is only shown through a channel, and setChannelId
                // exists only from that level, hence the nested version check.
                notificationBuilder.setChannelId(LOCAL_PUSH_CHANNEL);
            }
            notification = notificationBuilder.build();
        } else {
            notification = new Notification();
            notification.defaults = Notification.DEFAULT_ALL;
            notification.when = System.currentTimeMillis();
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // setLatestEventInfo is looked up by reflection since it is gone from newer SDKs
            try {
                Method method = notification.getClass().getDeclaredMethod("setLatestEventInfo", Context.class, CharSequence.class, CharSequence.class, PendingIntent.class);
                // If the lookup or the call fails, the exception is only printed and the
                // notification is still posted, without a title or text.
                method.invoke(notification, this, desc, message, contentIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mNotifManager.notify(notificationId, notification);

    }

}
