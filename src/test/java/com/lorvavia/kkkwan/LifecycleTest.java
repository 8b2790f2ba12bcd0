/*
 * Checks that the main activity passes its lifecycle events to the SDK in the order Android
 * delivers them. It also checks that resuming reloads the user age given by getPlatformSetting,
 * and which permission results get logged.
 */
package com.lorvavia.kkkwan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class LifecycleTest extends AppTest {

    private static List<String> lifecycleCalls() {
        List<String> calls = new ArrayList<String>();
        for (String call : sdk().getCalls()) {
            // Only on-prefixed calls are kept, so init and other SDK calls cannot disturb the
            // order.
            if (call.startsWith("on")) {
                calls.add(call);
            }
        }
        return calls;
    }

    @Test
    public void lifecycleReachesTheSdkInOrder() {
        ActivityController<JyyxMainActivity> controller = launch();
        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent());
        Configuration portrait = new Configuration(controller.get().getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);
        controller.windowFocusChanged(true);
        shadowOf(controller.get()).callOnActivityResult(7, 0, new Intent());

        // No on-prefixed call is recorded before onStart, and a restart replays onStart and
        // onResume after onRestart.
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent", "onConfigurationChanged", "onWindowFocusChanged", "onActivityResult"), lifecycleCalls());
    }

    @Test
    public void resumeRefreshesTheAge() {
        ActivityController<JyyxMainActivity> controller = launch();
        assertEquals("0", PlatformHelper.getPlatformSetting("sdk.getUserAge"));
        sdk().signIn("u1", "Ann", 20);
        controller.pause().resume();
        // The earlier 0 is the age with nobody signed in. After signIn, a pause and resume make
        // the setting report the signed-in age of 20.
        assertEquals("20", PlatformHelper.getPlatformSetting("sdk.getUserAge"));
    }

    @Test
    public void permissionResultForRequestOneIsLogged() {
        JyyxMainActivity activity = launch().get();
        String[] permission = {"android.permission.READ_PHONE_STATE"};
        activity.onRequestPermissionsResult(1, permission, new int[] {PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(1, permission, new int[] {PackageManager.PERMISSION_DENIED});
        // An empty result array counts as denied.
        activity.onRequestPermissionsResult(1, permission, new int[0]);
        activity.onRequestPermissionsResult(2, permission, new int[] {PackageManager.PERMISSION_GRANTED});
        List<String> logged = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DEBUG_TAG")) {
            logged.add(item.msg);
        }
        // Request code 2 logs nothing, so only the three results for request 1 appear, with the
        // granted one first.
        assertEquals(Arrays.asList("user granted the permission!", "user denied the permission!",
                "user denied the permission!"), logged);
    }
}
