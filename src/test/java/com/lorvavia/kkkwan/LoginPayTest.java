/*
 * Drives the app's SDK bridge through PlatformHelper the way the game would, for init, login,
 * logout and pay. Each test checks what the game is told (GameSide.received and
 * GameSide.lastLogin) and what reaches the SDK (its recorded calls, kept callback and last
 * charge). The SDK answers on the main looper rather than inside a call, so most requests are
 * followed by idle() before anything is checked. Where a test needs an answer the SDK would not
 * give on its own, it calls the SDK's kept callback directly.
 */
package com.lorvavia.kkkwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.kkk.gamesdk.base.entity.KKKGameChargeInfo;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lib.PlatformHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginPayTest extends AppTest {

    /**
     * A login result in the SDK's own JSON form, fed straight to the kept callback; a test below
     * strips its userId with replace to make it malformed.
     */
    private static final String LOGIN_RESULT =
            "{\"userId\":\"u9\",\"userName\":\"Bob\",\"hasCheck\":true,\"timestamp\":\"100\",\"sign\":\"s9\",\"guid\":\"g9\",\"cp_ext\":\"e9\"}";

    @Test
    public void initRunsOnceAtATimeAndRetriesAfterFailure() {
        // An init code of -1 makes the SDK answer its init with failure, and the game sees
        // initSDKCallback(-1) and status -1.
        sdk().setInitCode(-1);
        Robolectric.buildActivity(JyyxMainActivity.class).create();
        PlatformHelper.initSDK();
        idle();
        assertEquals(Arrays.asList("initSDKCallback(-1)", "sdk.sdkInitBack(0, {\"status\":-1})"), GameSide.received);

        sdk().setInitCode(0);
        PlatformHelper.initSDK();
        idle();
        PlatformHelper.initSDK();
        idle();
        // The SDK's success code 0 reaches the game as 1 in both callbacks, while the earlier -1
        // passed through unchanged.
        assertEquals(Arrays.asList("initSDKCallback(-1)", "sdk.sdkInitBack(0, {\"status\":-1})",
                "initSDKCallback(1)", "sdk.sdkInitBack(0, {\"status\":1})"), GameSide.received);
        // Across activity creation and three initSDK requests, the SDK's init ran exactly twice:
        // the failure allowed a retry, and once init had succeeded a further initSDK did not call
        // it again.
        assertEquals(2, Collections.frequency(sdk().getCalls(), "init"));
        assertEquals(1, PlatformHelper.getSDKInitState());
    }

    @Test
    public void loginGivesTheGameItsToken() throws Exception {
        // Age 20 makes the SDK report hasCheck true in its login answer.
        sdk().signIn("u1", "Ann", 20);
        launch();
        PlatformHelper.openLogin("");
        idle();

        assertEquals("1", GameSide.lastLogin[0]);
        assertEquals("Ann", GameSide.lastLogin[1]);
        assertEquals("u1", GameSide.lastLogin[2]);
        JSONObject token = new JSONObject(GameSide.lastLogin[3]);
        assertEquals("u1", token.getString("user_id"));
        // The SDK's boolean hasCheck becomes the number 1 in the token.
        assertEquals(1, token.getInt("hasCheck"));
        assertEquals("2", token.getString("__shenyou_format"));
        // The SDK signs with an MD5 digest printed as 32 hex digits, so only the length is stable
        // from run to run.
        assertEquals(32, token.getString("sign").length());
        // time and guid depend on the clock and the account, so only their presence is checked.
        assertFalse(token.getString("time").isEmpty() || token.getString("guid").isEmpty());
        assertEquals("", token.getString("cp_ext"));
        // lastLogin[4] wraps the same token string under the key token.
        assertEquals(GameSide.lastLogin[3], new JSONObject(GameSide.lastLogin[4]).getString("token"));
        assertEquals(1, PlatformHelper.getLoginState(""));
    }

    @Test
    public void loginBeforeInitFinishedIsReplayedByTheFirstOpenLogin() throws Exception {
        Robolectric.buildActivity(JyyxMainActivity.class).create();
        // getCallBack is only non-null once the SDK's init has run, so creating the activity alone
        // must have started init; this login answer is sent before idle() lets the posted init
        // answer arrive.
        sdk().getCallBack().loginOnFinish(0, LOGIN_RESULT);
        idle();
        // The early login is held, so the game is told only about init.
        assertEquals(Arrays.asList("initSDKCallback(1)", "sdk.sdkInitBack(0, {\"status\":1})"), GameSide.received);

        PlatformHelper.openLogin("");
        idle();
        // The first openLogin delivers the held result instead of asking the SDK, as the guid g9
        // and the missing login call show.
        assertEquals("loginCallback(1, u9, u9)", GameSide.received.get(2));
        assertEquals("g9", new JSONObject(GameSide.lastLogin[3]).getString("guid"));
        assertFalse(sdk().getCalls().contains("login"));

        PlatformHelper.openLogin("");
        idle();
        // Once the held result is used, a further openLogin asks the SDK for reLogin.
        assertTrue(sdk().getCalls().contains("reLogin"));
    }

    @Test
    public void failedCancelledAndMalformedLogins() {
        launch();
        PlatformHelper.openLogin("");
        idle();
        // With no account signed in, the SDK answers the login with -1 and an empty result, which
        // the game receives as a failed login with empty fields.
        assertEquals("loginCallback(-1, , )", GameSide.received.get(2));
        assertEquals(Arrays.asList("-1", "", "", "", ""), Arrays.asList(GameSide.lastLogin));
        assertEquals(-1, PlatformHelper.getLoginState(""));

        GameSide.received.clear();
        sdk().cancelNextLogin();
        PlatformHelper.openLogin("");
        idle();
        assertTrue(GameSide.received.isEmpty());
        // A closed login page sends the game nothing but leaves the login state at 2.
        assertEquals(2, PlatformHelper.getLoginState(""));

        // An empty userId without a current SDK user asks for a relogin, which ends as logout 2.
        sdk().getCallBack().loginOnFinish(0, LOGIN_RESULT.replace("u9", ""));
        idle();
        assertEquals(Arrays.asList("logoutCallback(2)"), GameSide.received);

        // With one, its id stands in; a result missing a token field logs in with an empty token.
        sdk().signIn("u5", "Eve", 0);
        // The code passed here is 1 rather than the SDK's success code 0, and the login still goes
        // through.
        sdk().getCallBack().loginOnFinish(1, "{\"userId\":\"\",\"userName\":\"Eve\",\"hasCheck\":false}");
        idle();
        assertEquals(Arrays.asList("1", "Eve", "u5", ""), Arrays.asList(GameSide.lastLogin).subList(0, 4));
    }

    @Test
    public void logoutCodesReachTheGame() {
        sdk().signIn("u1", "Ann", 20);
        launch();
        PlatformHelper.openLogin("");
        idle();
        // logout changes the login state at once, with no idle() needed.
        PlatformHelper.logout("");
        assertEquals(0, PlatformHelper.getLoginState(""));

        GameSide.received.clear();
        sdk().getCallBack().logoutOnFinish(0, "");
        sdk().getCallBack().logoutOnFinish(1, "");
        for (int code = 0; code <= 5; code++) {
            sdk().getCallBack().reloginOnFinish(code, "");
        }
        idle();
        // Eight SDK answers give the game only five logout callbacks, in this order, so some of
        // the relogin codes from 0 to 5 send nothing.
        assertEquals(Arrays.asList("logoutCallback(0)", "logoutCallback(2)", "logoutCallback(4)", "logoutCallback(2)",
                "logoutCallback(1)"), GameSide.received);
    }

    /**
     * Opens a pay request and returns the charge the SDK last received; a request that charges
     * nothing returns the previous charge, so callers that need to know count the charge calls
     * instead.
     */
    private static KKKGameChargeInfo pay(String json) {
        PlatformHelper.openPay(json);
        idle();
        return sdk().getLastCharge();
    }

    @Test
    public void payHandsTheSdkTheChargeAndPaidAnswersTheGame() {
        launch();
        KKKGameChargeInfo charge = pay("{\"cpOrderId\":\"A1\",\"totalPrice\":6,\"goodsBid\":\"g1\",\"innerPayId\":\"p1\","
                + "\"gameUserRoleId\":\"R9\",\"gameUserServerId\":\"S3\",\"gameUserGuild\":\"\"}");
        // innerPayId is used over goodsBid, and with no name given the product name falls back to
        // a fixed text.
        assertEquals("p1", charge.get("productIdCp"));
        assertEquals("金币", charge.get("productName"));
        // For a price of 6 the checks expect amount 600 and chargeMount 6000, a hundred and a
        // thousand times the price, with rate 10.
        assertEquals(600, charge.get("amount"));
        assertEquals(10, charge.get("rate"));
        assertEquals(6000, charge.get("chargeMount"));
        // callBackInfo joins cpOrderId, the role id and the server id with a bar.
        assertEquals("A1|R9|S3", charge.get("callBackInfo"));
        assertEquals("none", charge.get("sociaty"));
        // The SDK answers an unpaid charge with its cancel code, and the game hears nothing of it:
        // only the two init callbacks are there.
        assertEquals(2, GameSide.received.size());

        sdk().setNextChargePaid();
        pay("{\"totalPrice\":1}");
        // A paid answer reaches the game as payState 1.
        assertEquals("payCallback(1, {\"payState\":1})", GameSide.received.get(2));
    }

    @Test
    public void productIdAndNameRules() {
        launch();
        // goodsBid alone serves as the product id.
        assertEquals("g1", pay("{\"goodsBid\":\"g1\"}").get("productIdCp"));
        KKKGameChargeInfo charge = pay("{\"goodsBid\":\"g1\",\"innerPayId\":\"p1\",\"orderExt1\":\"x1\",\"orderExt2\":\"Gems\",\"gameUserGuild\":\"Owls\"}");
        // orderExt1 wins over both innerPayId and goodsBid, orderExt2 names the product, and the
        // guild fills sociaty.
        assertEquals("x1", charge.get("productIdCp"));
        assertEquals("Gems", charge.get("productName"));
        assertEquals("Owls", charge.get("sociaty"));

        int charges = Collections.frequency(sdk().getCalls(), "charge");
        pay("not json");
        // Text that is not JSON never reaches the SDK's charge.
        assertEquals(charges, Collections.frequency(sdk().getCalls(), "charge"));

        sdk().setDeployId(121);
        // Deploy id 121 is set before a haituo bridge is built and installed in PlatformHelper.
        PlatformHelper.init(new com.lorvavia.haituo.KKKPlatformSDK(Robolectric.buildActivity(JyyxMainActivity.class).setup().get()));
        charge = pay("{\"innerPayId\":\"p1\",\"orderExt2\":\"Gems\"}");
        // Under this bridge the product id is 1 and the name a fixed text, whatever innerPayId and
        // orderExt2 say.
        assertEquals("1", charge.get("productIdCp"));
        assertEquals("剑与英雄", charge.get("productName"));
    }
}
