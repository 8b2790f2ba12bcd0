/*
 * Holds the CocosNotificationService that a service connection's binder hands over, and forwards
 * local push requests to it. Pushes sent while no service is held are dropped.
 */
package org.cocos2dx.lib;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * Keeps the bound notification service, through which the game's local push is shown.
 */
public class NotificationHelper {

    private static CocosNotificationService sService = null;

    public static void setNotificationService(ComponentName name, IBinder service) {
        // Only a CocosNotificationService.LocalBinder is accepted here, and a null binder clears
        // the held service.
        sService = (service == null) ? null : ((CocosNotificationService.LocalBinder) service).getService();
    }

    public static void unbindService() {
        sService = null;
    }

    public static void localPushMessage(final String actionName, final String tipText, final String tipDetail) {
        if (sService != null) {
            sService.localPushMessage(actionName, tipText, tipDetail);
        }
    }
}
