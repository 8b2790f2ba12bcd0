package org.cocos2dx.lib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

/**
 * The bound service that shows the game's local push; subclasses override localPushMessage.
 */
public class CocosNotificationService extends Service {

    /** From Android 8 a notification without a channel is dropped, so local pushes post on this one. */
    protected static final String LOCAL_PUSH_CHANNEL = "local_push";

    protected NotificationManager mNotifManager;

    private final IBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        public CocosNotificationService getService() {
            return CocosNotificationService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            mNotifManager.createNotificationChannel(new NotificationChannel(LOCAL_PUSH_CHANNEL, "本地推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void localPushMessage(String actionName, String tipText, String tipDetail) {
    }
}
