/*
 * Reads and writes the bridge's platform settings through PlatformHelper, and checks the answers
 * against the SDK's state and against Android's clipboard, toasts, build and package manager under
 * Robolectric. Getting a setting returns a string. Setting a key triggers an action whose effect
 * shows in GameSide.received, the SDK's recorded calls or its last role data. Channel-dependent
 * values follow the SDK's deploy and package ids, so those tests set the ids before building a
 * bridge.
 */
package com.lorvavia.kkkwan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import cn.kkk.gamesdk.base.entity.KKKGameRoleData;

import com.lorvavia.haituo.KKKPlatformSDK;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.cocos2dx.lib.PlatformHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

    private static String setting(String key) {
        return PlatformHelper.getPlatformSetting(key);
    }

    /**
     * Returns the text of the first item of the primary clip; it is only called after a copy has
     * put something there.
     */
    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void everySettingAnswersAsWritten() {
        // Package id 42, set before launch, shows up as sdk.distId.
        sdk().setPackageId("42");
        launch();
        Map<String, String> expected = new LinkedHashMap<String, String>();
        expected.put("sdk.isDebug", "false");
        expected.put("sdk.subChannel", "m3kw");
        expected.put("sdk.subChannelId", "0");
        expected.put("sdk.sdkInitState", "1");
        expected.put("sdk.distId", "42");
        expected.put("sdk.needInit", "true");
        expected.put("sdk.needSubmitExt", "true");
        expected.put("sdk.submitExtOnLev", "true");
        expected.put("sdk.needAnti", "false");
        expected.put("sdk.antiStatus", "-1");
        expected.put("sdk.realNameRegStatus", "-1");
        expected.put("sdk.showSplash", "true");
        expected.put("sdk.queryExit", "true");
        expected.put("sdk.splashKeepSize", "true");
        expected.put("sdk.splashImageNum", "2");
        expected.put("sdk.splashImageName", "splash_");
        expected.put("sdk.splashBgColor", "ff000000");
        expected.put("sdk.hideAppBig", "false");
        expected.put("sdk.canDelayInit", "false");
        expected.put("sdk.isSupportRealName", "true");
        expected.put("sdk.isRealName", "false");
        expected.put("sdk.getUserAge", "0");
        expected.put("sdk.regedPushTopic", "");
        expected.put("sdk.package", "com.lorvavia.kkkwan");
        expected.put("sdk.supportNewGm", "true");
        expected.put("sdk.isSupportBindPhone", "true");
        expected.put("sdk.isBindPhone", "false");
        expected.put("sdk.isShowCopyGuid", "true");
        expected.put("sdk.mustCheckPerm", "false");
        expected.put("sdk.doScreen", "false");
        expected.put("game.rotation", "0");
        // An unknown key answers with an empty string, not null.
        expected.put("no.such.key", "");
        for (Map.Entry<String, String> entry : expected.entrySet()) {
            // The key is the failure message, so a mismatch names the setting.
            assertEquals(entry.getKey(), entry.getValue(), setting(entry.getKey()));
        }
    }

    @Test
    public void channelDependentSettings() {
        JyyxMainActivity activity = launch().get();
        String[] keys = {"sdk.subChannel", "sdk.splashImageName", "sdk.hideAppBig", "sdk.canDelayInit", "sdk.mustCheckPerm"};
        // Each row holds a deploy id, a package id, then the expected values of keys in order.
        // Deploy 0 with package 7771 gives hideAppBig true, where package 42 gave false earlier,
        // so the package id takes part. Deploy 185 comes back as the sub-channel as its own
        // number.
        Object[][] rows = {
                {13, "0", "uc", "uc_", "false", "false", "false"},
                {8, "0", "huawei", "uc_", "false", "false", "true"},
                {12, "0", "oppo", "splash_", "false", "false", "true"},
                {0, "7771", "m3kw", "splash_", "true", "false", "false"},
                {120, "0", "mzw", "splash_", "false", "true", "false"},
                {185, "0", "185", "splash_", "false", "false", "false"}};
        for (Object[] row : rows) {
            sdk().setDeployId((Integer) row[0]);
            sdk().setPackageId((String) row[1]);
            // A fresh bridge is built for each row, after both ids are set.
            KKKPlatformSDK bridge = new KKKPlatformSDK(activity);
            for (int i = 0; i < keys.length; i++) {
                assertEquals(row[0] + " " + keys[i], row[i + 2], bridge._QdgetPlatformSetting(keys[i]));
            }
        }
    }

    @Test
    public void ageTopicsAndNotchFollowTheirSources() {
        sdk().signIn("u1", "Ann", 20);
        launch();
        PlatformHelper.openLogin("");
        MiPushClient.subscribe(RuntimeEnvironment.getApplication(), "server_1", null);
        MiPushClient.subscribe(RuntimeEnvironment.getApplication(), "channel_m3kw", null);
        idle();
        // An account with age 20 counts as real-named and reports its age.
        assertEquals("true", setting("sdk.isRealName"));
        assertEquals("20", setting("sdk.getUserAge"));
        // Topics are listed in subscription order, each followed by a semicolon.
        assertEquals("server_1;channel_m3kw;", setting("sdk.regedPushTopic"));

        assertEquals("0", setting("sdk.bangScreen"));
        ShadowBuild.setManufacturer("OPPO");
        // The manufacturer alone is not enough; the system feature must also be reported, and then
        // the answer is 80.
        assertEquals("0", setting("sdk.bangScreen"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertEquals("80", setting("sdk.bangScreen"));
    }

    private static String role(String isNewRole, String isFirst, String gender, int guildId) {
        // isNewRole and isFirst go in as bare JSON booleans and guildId as a number, while the
        // other fields are fixed.
        return "{\"isNewRole\":" + isNewRole + ",\"isFirst\":" + isFirst + ",\"roleId\":\"77\",\"roleSid\":\"3\",\"roleName\":\"Ann\","
                + "\"roleLev\":\"9\",\"serverId\":\"s3\",\"gender\":\"" + gender + "\",\"guildId\":" + guildId + "}";
    }

    @Test
    public void submitExtReportsTheRoleAsWritten() {
        launch();
        PlatformHelper.setPlatformSetting("sdk.submitExt", role("true", "true", "0", 5));
        // Role data is read right after the setting with no idle(), so submitExt reaches the SDK
        // within the call.
        KKKGameRoleData data = sdk().getLastRoleData();
        // Gender 0 maps to the first text, and with no guild name given partyName is none.
        assertEquals(Arrays.asList("77", "Ann", "9", "s3", "男", "5", "none"), Arrays.asList(data.get("roleId"),
                data.get("roleName"), data.get("roleLevel"), data.get("serverId"), data.get("gender"), data.get("partyId"),
                data.get("partyName")));
        PlatformHelper.setPlatformSetting("sdk.submitExt", role("false", "true", "1", 0));
        assertEquals("女", sdk().getLastRoleData().get("gender"));
        // Gender 1 maps to the second text, and guildId 0 leaves partyId empty.
        assertEquals("", sdk().getLastRoleData().get("partyId"));
        PlatformHelper.setPlatformSetting("sdk.submitExt", role("true", "false", "x", 0));
        assertEquals("none", sdk().getLastRoleData().get("gender"));
        // A first submit of a new role gives roleCreate and roleLogin, and a first submit of an
        // old role gives only roleLogin. A later submit gives only roleLevelUpdate, even with
        // isNewRole true.
        assertEquals(Arrays.asList("roleCreate", "roleLogin", "roleLogin", "roleLevelUpdate"),
                sdk().getCalls().subList(sdk().getCalls().indexOf("roleCreate"), sdk().getCalls().size()));
    }

    @Test
    public void settingsReachCrashReportPhoneBindingAndClipboard() throws Exception {
        sdk().signIn("u1", "Ann", 20);
        launch();
        PlatformHelper.openLogin("");
        idle();
        GameSide.received.clear();

        PlatformHelper.setPlatformSetting("crash.roleid", "R77");
        PlatformHelper.setPlatformSetting("crash.rolename", "Ann");
        // The first check runs before the bind page answers, so it reports false; the check after
        // idle() reports true.
        PlatformHelper.setPlatformSetting("sdk.checkBindPhone", "");
        PlatformHelper.setPlatformSetting("sdk.bindPhone", "");
        idle();
        PlatformHelper.setPlatformSetting("sdk.checkBindPhone", "");
        idle();
        assertEquals(Arrays.asList("CrashReport.setUserId(R77)", "CrashReport.putUserData(crash.rolename, Ann)",
                "sdk.bindPhoneSucc(0, {\"state\":\"false\"})", "sdk.bindPhoneSucc(0, {\"state\":\"true\"})",
                "sdk.bindPhoneSucc(0, {\"state\":\"true\"})"), GameSide.received);
        assertEquals("true", setting("sdk.isBindPhone"));

        PlatformHelper.setPlatformSetting("sdk.extendFunctionExecute", "{\"funType\":\"share\",\"funDesc\":\"x\"}");
        // The JSON's funType is passed on to the SDK's extendFunctionExecute.
        assertEquals("extendFunctionExecute share", sdk().getCalls().get(sdk().getCalls().size() - 1));

        PlatformHelper.setPlatformSetting("sdk.copyGuid", "");
        // copyGuid copies the guid from the login token and shows it in a toast.
        assertEquals(new JSONObject(GameSide.lastLogin[3]).getString("guid"), clipboard());
        assertEquals("绑定ID复制成功(" + clipboard() + ")", ShadowToast.getTextOfLatestToast());
        PlatformHelper.setPlatformSetting("sdk.copyToClipboard", "abc");
        assertEquals("abc", clipboard());
        assertEquals("复制成功(abc)", ShadowToast.getTextOfLatestToast());
        PlatformHelper.setPlatformSetting("sdk.copyToClipboard2", "def");
        assertEquals("def", clipboard());
        // copyToClipboard2 copies without a toast, so only two toasts were shown.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void realNamePageReportsTheAgeAndExitsMinors() {
        JyyxMainActivity activity = launch().get();
        PlatformHelper.setPlatformSetting("sdk.openRealNameWeb", "");
        // With no account the page fails, which the game hears as age 0.
        idle();
        sdk().signIn("u1", "Ann", 20);
        PlatformHelper.setPlatformSetting("sdk.openRealNameWeb", "");
        idle();
        // An adult's page answer sets realNameRegStatus to 1, and a minor's sets it to 0.
        assertEquals("1", setting("sdk.realNameRegStatus"));
        sdk().signIn("u2", "Kid", 15);
        PlatformHelper.setPlatformSetting("sdk.openRealNameWeb", "");
        idle();
        assertEquals("0", setting("sdk.realNameRegStatus"));
        // The first two received entries are the init callbacks; a minor gets queryExitView before
        // the age.
        assertEquals(Arrays.asList("sdk.realNameOnFinish(0, {\"age\":0})", "sdk.realNameOnFinish(0, {\"age\":20})",
                "sdk.queryExitView(1, )", "sdk.realNameOnFinish(0, {\"age\":15})"), GameSide.received.subList(2, 6));

        // The kkkwan bridge answers the page on the GL thread too.
        GameSide.received.clear();
        // As with the other bridge, queryExitView comes before the age 15 answer.
        new com.lorvavia.kkkwan.KKKPlatformSDK(activity)._QdsetPlatformSetting("sdk.openRealNameWeb", "");
        idle();
        assertEquals(Arrays.asList("sdk.queryExitView(1, )", "sdk.realNameOnFinish(0, {\"age\":15})"), GameSide.received);
    }
}
