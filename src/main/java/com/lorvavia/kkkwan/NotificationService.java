/*
 * Shows a local notification whose tap opens JyyxMainActivity, replacing the base Cocos service's
 * localPushMessage. On API 16 and later it builds the notification with Notification.Builder and
 * adds the base class's channel on API 26 and later. Below API 16 it fills a Notification by hand
 * and sets its text through setLatestEventInfo by reflection. Every call posts under one fixed id,
 * so each new message replaces the previous one.
 */
package com.lorvavia.kkkwan;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

import org.cocos2dx.lib.CocosNotificationService;

public class NotificationService extends CocosNotificationService {
	
	@Override
	public void localPushMessage(final String actionName, final String tipText, final String tipDetail) {
		Log.w("NotificationService", "overrided localPushMessage");
		
		Intent i = new Intent(NotificationService.this, JyyxMainActivity.class);
		// SINGLE_TOP reuses the activity when it is already on top, delivering the intent through
		// onNewIntent instead of creating a second instance.
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(NotificationService.this, 0, i, 0);
		
        Notification notification;
        if (Build.VERSION.SDK_INT >= 16) {
        	Notification.Builder builder = new Notification.Builder(this)
    		.setDefaults(Notification.DEFAULT_ALL)
    		.setSmallIcon(android.R.drawable.sym_def_app_icon)
    		.setWhen(System.currentTimeMillis())
    		.setLights(Color.BLUE, 500, 1000)
            .setAutoCancel(true)
            .setContentTitle(tipText)
            .setContentText(tipDetail)
            .setContentIntent(contentIntent);

            if (Build.VERSION.SDK_INT >= 26) {
                // The channel id comes from the base class. On API 26 and later, a notification
                // without a channel is not shown.
                builder.setChannelId(LOCAL_PUSH_CHANNEL);
            }
            notification = builder.build();
        } else {
        	notification = new Notification();
    		notification.defaults = Notification.DEFAULT_ALL;
    		notification.when = System.currentTimeMillis();
    		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
    		// Same effect as setAutoCancel on the builder path: tapping removes the notification.
    		notification.flags |= Notification.FLAG_AUTO_CANCEL;
    		
    		// setLatestEventInfo is called by reflection as it was removed from newer SDKs
    		try {       
        		@SuppressWarnings("rawtypes")
                Class[] paramTypes = new Class[4];       
        		paramTypes[0] = Context.class;       
        		paramTypes[1] = CharSequence.class;       
        		paramTypes[2] = CharSequence.class;       
        		paramTypes[3] = PendingIntent.class;       
        		
        		@SuppressWarnings("unchecked")
                Method method = notification.getClass()
                		.getDeclaredMethod("setLatestEventInfo",paramTypes);       
        		
        		Object[] args = new Object[4];       
        		args[0] = this;       
        		args[1] = tipText;      
        		args[2] = tipDetail;
        		args[3] = contentIntent;
        		
        		// If the lookup or call fails, the exception is printed and the notification is
        		// still posted, without title or text.
        		method.invoke(notification, args);       
        	} catch (Exception e) { e.printStackTrace(); }
        }
		
		// A fixed id, so each notify call replaces the earlier notification instead of adding
		// another one.
		final int NOTIFICATION_ID = 1000;
        mNotifManager.notify(NOTIFICATION_ID, notification);
	}
}
