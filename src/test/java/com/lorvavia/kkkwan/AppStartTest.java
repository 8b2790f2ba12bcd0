/*
 * Checks start-up in three tests. Creating the Application calls the SDK's attachBaseContext and
 * initApplication and leads to a push registration id. Launching the main activity sets up the
 * engine helper, the SDK bridge and the notification service. With deploy id 120, the SDK init
 * waits until the game calls PlatformHelper.initSDK.
 */
package com.lorvavia.kkkwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;


import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxHelper2;
import org.cocos2dx.lib.NotificationHelper;
import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTest {

    @Test
    public void applicationAttachesTheSdkAndRegistersPush() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof QDApplication);
        // The list must hold exactly these two calls in this order, so any other SDK call during
        // application start fails the test.
        assertEquals(Arrays.asList("attachBaseContext", "initApplication"), sdk().getCalls());
        assertNotNull(QDApplication.getHandler());
        idle();
        assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences("mipush", 0).getString("regId", null));
    }

    @Test
    public void activityInitsHelperBridgeSdkAndBindsTheNotificationService() {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // Robolectric answers bindService for this component with the real service's LocalBinder,
        // so NotificationHelper ends up holding this very service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), NotificationService.class), service.onBind(new Intent()));

        launch();

        assertTrue(RuntimeEnvironment.getApplication() instanceof QDApplication);
        assertEquals("com.lorvavia.kkkwan", Cocos2dxHelper2.getCocos2dxPackageName());
        assertEquals("m3kw", PlatformHelper.getPlatformSetting("sdk.subChannel"));
        assertTrue(sdk().getCalls().contains("init"));
        // One init result reaches the game twice, as the init callback and as the sdk.sdkInitBack
        // common event. Neither line carries the off-thread mark, so both arrived on the GL
        // thread.
        assertEquals(Arrays.asList("initSDKCallback(1)", "sdk.sdkInitBack(0, {\"status\":1})"), GameSide.received);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        NotificationHelper.localPushMessage("action", "title", "text");
        assertEquals(1, shadowOf(service.getSystemService(android.app.NotificationManager.class)).size());
    }

    @Test
    public void deployId120DelaysTheSdkInit() {
        sdk().setDeployId(120);
        launch();
        assertEquals("true", PlatformHelper.getPlatformSetting("sdk.canDelayInit"));
        assertFalse(sdk().getCalls().contains("init"));
        // Before initSDK nothing reaches the game, and the callbacks follow only after the main
        // looper is idled.
        assertTrue(GameSide.received.isEmpty());
        PlatformHelper.initSDK();
        idle();
        assertEquals(Arrays.asList("initSDKCallback(1)", "sdk.sdkInitBack(0, {\"status\":1})"), GameSide.received);
    }
}
