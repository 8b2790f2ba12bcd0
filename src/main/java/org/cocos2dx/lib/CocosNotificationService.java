package org.cocos2dx.lib;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The bound service that shows the game's local push; subclasses override localPushMessage.
 */
public class CocosNotificationService extends Service {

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
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void localPushMessage(String actionName, String tipText, String tipDetail) {
    }
}
