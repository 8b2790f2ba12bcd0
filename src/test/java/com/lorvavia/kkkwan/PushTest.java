/*
 * Checks the app's MiPush wiring and its local notifications under Robolectric. The push client's
 * results are read back from the log lines written under QDApplication.TAG, which logged() filters
 * by prefix. The receiver test swaps the static handler for a recording subclass to see each
 * message posted to it. The local push test binds NotificationHelper to a service built in the
 * test and reads that service's notification manager.
 */
package com.lorvavia.kkkwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.NotificationHelper;
import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class PushTest extends AppTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Keeps, in logging order, the whole message of each log item under tag that starts with
     * prefix.
     */
    private static List<String> logged(String tag, String prefix) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    @Test
    public void appStartRegistersPushAndClearsNotificationsOnSuccess() {
        // The notification is posted before the looper runs, so finding none afterwards shows that
        // the registration result clears what the app already shows.
        notifications().notify(3, new Notification());
        idle();
        assertEquals(0, shadowOf(notifications()).size());
        // Exactly one of each line shows that registration happened once.
        assertEquals(1, logged(QDApplication.TAG, "onReceiveRegisterResult is called. command={register},resultCode={0}").size());
        assertEquals(1, logged(QDApplication.TAG, "command result: command={register}").size());
    }

    @Test
    public void firstSubmitExtSetsPushToTheBridgeLists() {
        // An alias and a topic are set before login, to see which of them the bridge keeps.
        MiPushClient.setAlias(app(), "old", null);
        MiPushClient.subscribe(app(), "server_3", null);
        sdk().signIn("u1", "Ann", 20);
        launch();
        PlatformHelper.openLogin("");
        idle();
        PlatformHelper.setPlatformSetting("sdk.submitExt",
                "{\"isNewRole\":true,\"isFirst\":true,\"roleId\":\"77\",\"roleSid\":\"3\",\"roleName\":\"Ann\"}");
        idle();
        // The account joins the sub-channel and the user id: m3kw and u1 give m3kw_u1.
        assertEquals(Arrays.asList("m3kw_u1"), MiPushClient.getAllUserAccount(app()));
        // The old alias is replaced by two aliases built from roleSid 3, one with the role name
        // and one with Role and the role id.
        assertEquals(Arrays.asList("3_Ann", "3_Role77"), MiPushClient.getAllAlias(app()));
        // server_3 stays from before, and the channel topic is added.
        assertEquals(Arrays.asList("server_3", "channel_m3kw"), MiPushClient.getAllTopic(app()));
        List<String> results = new ArrayList<String>();
        for (String line : logged(QDApplication.TAG, "onCommandResult is called.")) {
            // Turns each successful command line into its name and arguments, for example
            // command={set-alias} with arguments={[old]} into set-alias old; lines with another
            // result code stay whole.
            results.add(line.replaceAll(".*command=\\{(.*?)\\},resultCode=\\{0\\}.*arguments=\\{\\[(.*)\\]\\}", "$1 $2"));
        }
        // server_3 appears once, from the test's own subscribe, so the bridge sent no second
        // subscribe for a topic it already held; old is unset only after the account is set.
        assertEquals(Arrays.asList("set-alias old", "subscribe-topic server_3", "set-account m3kw_u1", "unset-alias old",
                "set-alias 3_Ann", "set-alias 3_Role77", "subscribe-topic channel_m3kw"), results);
    }

    /**
     * Filled by the recording handler in receiverPostsEachResultToTheHandler and cleared at its
     * start, because being static it outlives each test.
     */
    private static final List<String> handled = new ArrayList<String>();

    /**
     * Builds a command result whose reason is always why, so a failure message can be told apart
     * by that text.
     */
    private static MiPushCommandMessage command(String command, long resultCode, String... arguments) {
        return new MiPushCommandMessage(command, Arrays.asList(arguments), resultCode, "why");
    }

    @Test
    public void receiverPostsEachResultToTheHandler() throws Exception {
        // Lets the app start's own register results run first, so that handled sees only the calls
        // below.
        idle();
        handled.clear();
        // Replaces the static handler by reflection with one that records what and obj, then still
        // handles the message.
        setStatic(QDApplication.class, "sHandler", new QDApplication.MyGameHandler(app()) {
            @Override
            public void handleMessage(Message msg) {
                handled.add(msg.what + ":" + msg.obj);
                super.handleMessage(msg);
            }
        });
        MyGameMessageReceiver receiver = new MyGameMessageReceiver();
        receiver.onReceivePassThroughMessage(app(), new MiPushMessage("t", null, true));
        receiver.onNotificationMessageArrived(app(), new MiPushMessage(null, "a", true));
        receiver.onNotificationMessageClicked(app(), new MiPushMessage(null, null, true));
        receiver.onNotificationMessageClicked(app(), new MiPushMessage(null, null, false));
        // A register result gives code 10 on success and 11 on failure, with nothing after the
        // colon even when reg1 is given; another command through this method gives 0 with the
        // reason.
        receiver.onReceiveRegisterResult(app(), command("register", 0, "reg1"));
        receiver.onReceiveRegisterResult(app(), command("register", 1));
        receiver.onReceiveRegisterResult(app(), command("set-alias", 0, "a1"));
        for (String name : new String[] {"register", "set-alias", "unset-alias", "set-account", "unset-account",
                "subscribe-topic", "unsubscibe-topic", "accept-time", "other"}) {
            // Each command is answered once with success and two arguments and once with failure;
            // success keeps only the first argument, and failure gives the reason.
            receiver.onCommandResult(app(), command(name, 0, "x1", "x2"));
            receiver.onCommandResult(app(), command(name, 1, "x1"));
        }
        idle();
        // accept-time success carries no argument, and an unknown command gives 0:why for both
        // codes.
        assertEquals(Arrays.asList("0:", "0:", "0:", "0:null", "10:register_success:", "11:register_fail:", "0:why",
                "10:register_success:", "11:register_fail:",
                "0:set_alias_success:x1", "0:set_alias_fail:why",
                "0:unset_alias_success:x1", "0:unset_alias_fail:why",
                "0:set_account_success:x1", "0:set_account_fail:why",
                "0:unset_account_success:x1", "0:unset_account_fail:why",
                "0:subscribe_topic_success:x1", "0:subscribe_topic_fail:why",
                "0:unsubscribe_topic_success:x1", "0:unsubscribe_topic_fail:why",
                "0:set_accept_time_success:", "0:set_accept_time_fail:why",
                "0:why", "0:why"), handled);
    }

    @Test
    public void localPushShowsOneNotificationWhileTheServiceIsBound() {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // Makes the app's bindService reach this service's binder, so NotificationHelper talks to
        // the service built here.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), NotificationService.class), service.onBind(new Intent()));
        launch();
        notifications().cancelAll();

        NotificationHelper.localPushMessage("act", "Title 1", "Text 1");
        NotificationHelper.localPushMessage("act", "Title 2", "Text 2");
        NotificationManager serviceNotifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both pushes use id 1000, so the second replaced the first, as its title and text show.
        assertEquals(1, shadowOf(serviceNotifications).size());
        Notification shown = shadowOf(serviceNotifications).getNotification(1000);
        assertEquals("Title 2", shadowOf(shown).getContentTitle());
        assertEquals("Text 2", shadowOf(shown).getContentText());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(JyyxMainActivity.class.getName(), tap.getComponent().getClassName());
        // The tap reopens the main activity with only SINGLE_TOP set.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.getFlags());
        assertNotNull(shown.getSmallIcon());
        assertNotNull(serviceNotifications.getNotificationChannel(shown.getChannelId()));

        serviceNotifications.cancelAll();
        // Once the service is unbound, a push shows nothing.
        NotificationHelper.unbindService();
        NotificationHelper.localPushMessage("act", "Title 3", "Text 3");
        assertEquals(Collections.emptyList(), shadowOf(serviceNotifications).getAllNotifications());

        com.lorvavia.haituo.NotificationService haituo = Robolectric.buildService(com.lorvavia.haituo.NotificationService.class).create().get();
        // The haituo service is called directly, with no binding, and it also posts under id 1000.
        haituo.localPushMessage("act", "Title 4", "Text 4");
        NotificationManager haituoNotifications = (NotificationManager) haituo.getSystemService(Context.NOTIFICATION_SERVICE);
        shown = shadowOf(haituoNotifications).getNotification(1000);
        assertNotNull(shown.getSmallIcon());
        assertNotNull(haituoNotifications.getNotificationChannel(shown.getChannelId()));
    }
}
