/*
 * Calls PlatformHelper.invoke with the action names the game sends. Each test checks what the
 * action does to the SDK, clipboard, toasts, permissions, started activities, push topics,
 * notifications or exit flow. Answers and callbacks are checked only after the main looper is
 * idled, since an action may post its work.
 */
package com.lorvavia.kkkwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Arrays;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class InvokeTest extends AppTest {

    private static String invoke(String what, String args) {
        // Idling after the call lets any work the action posted to the main looper finish before
        // the test looks.
        String answer = PlatformHelper.invoke(what, args);
        idle();
        return answer;
    }

    @Test
    public void invokeRunsEachActionAndAnswersEmpty() {
        JyyxMainActivity activity = launch().get();
        Application app = RuntimeEnvironment.getApplication();
        GameSide.received.clear();

        // Actions answer with the empty string; any result reaches the game as a common callback
        // instead.
        assertEquals("", invoke("sdk.openGm", ""));
        assertTrue(sdk().getCalls().contains("openGmPage"));

        invoke("sdk.copyToClipboard", "abc");
        assertEquals("复制成功(abc)", ShadowToast.getTextOfLatestToast());
        invoke("sdk.copyToClipboard2", "def");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("def", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // copyToClipboard shows a toast with the text, while copyToClipboard2 copies without one,
        // so the toast count stays at one.
        assertEquals(1, ShadowToast.shownToastCount());

        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        invoke("sdk.checkPermission", "{\"permission\":\"android.permission.READ_PHONE_STATE\"}");
        invoke("sdk.checkPermission", "{\"permission\":\"android.permission.CAMERA\"}");
        // The result field is 1 for a granted permission and 0 otherwise, sent as the event
        // sdk.checkPermissionResult with code 0.
        assertEquals(Arrays.asList("sdk.checkPermissionResult(0, {\"result\":1})", "sdk.checkPermissionResult(0, {\"result\":0})"),
                GameSide.received);

        invoke("sdk.qqActivity", "{\"url\":\"mqqapi://card/show\"}");
        assertEquals("mqqapi://card/show", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(app).checkActivities(true);
        invoke("sdk.qqActivity", "{\"url\":\"mqqapi://card/show\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // checkActivities(true) makes startActivity throw when nothing resolves the URL. The
        // action catches this, starts nothing and logs sdk.qqActivity exception, which is read
        // here as the second-to-last entry for its tag.
        assertEquals("sdk.qqActivity exception", ShadowLog.getLogsForTag("[M3kwSDK]").get(ShadowLog.getLogsForTag("[M3kwSDK]").size() - 2).msg);

        invoke("sdk.appExit", "");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushActionsReachThePushClient() {
        launch();
        Application app = RuntimeEnvironment.getApplication();
        for (String topic : new String[] {"server_1", "server_2", "channel_x"}) {
            MiPushClient.subscribe(app, topic, null);
        }
        invoke("sdk.regPushTopic", "{\"topic\":\"server_5\"}");
        assertEquals(Arrays.asList("channel_x", "server_5"), MiPushClient.getAllTopic(app));
        invoke("sdk.regPushTopic", "{\"topic\":\"server_\"}");
        invoke("sdk.regPushTopic", "{\"topic\":\"plain\"}");
        // A server_ topic replaces the earlier server_ topics while channel_x stays. After the
        // topics server_ and plain, only channel_x is left.
        assertEquals(Arrays.asList("channel_x"), MiPushClient.getAllTopic(app));

        invoke("sdk.disablePush", "");
        assertFalse(app.getSharedPreferences("mipush", 0).getBoolean("enabled", true));
        invoke("sdk.enablePush", "");
        assertTrue(app.getSharedPreferences("mipush", 0).getBoolean("enabled", false));

        android.app.NotificationManager notifications = app.getSystemService(android.app.NotificationManager.class);
        notifications.notify(5, new android.app.Notification());
        // clearPush cancels every notification of the app, including one posted directly with id
        // 5.
        invoke("sdk.clearPush", "");
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void exitQueryWithoutSdkViewAsksTheGame() {
        JyyxMainActivity activity = launch().get();
        GameSide.received.clear();
        invoke("sdk.queryExit", "");
        // Without an SDK exit view, the game is asked through the event sdk.queryExitView with
        // code 1 and an empty result, and the activity keeps running.
        assertEquals(Arrays.asList("sdk.queryExitView(1, )"), GameSide.received);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitQueryWithSdkViewFinishesOnConfirm() {
        sdk().setHasExitView(true);
        JyyxMainActivity activity = launch().get();
        GameSide.received.clear();
        invoke("sdk.queryExit", "");
        assertTrue(sdk().getCalls().contains("showExitView"));
        assertTrue(GameSide.received.isEmpty());
        // With an exit view, the SDK shows it, the game hears nothing, and the activity finishes
        // as if the exit were confirmed.
        assertTrue(activity.isFinishing());
    }
}
