/*
 * Connects the Cocos2d-x game layer, through IQdSDKAbstract, to KKKGameSdk and the MiPushClient
 * push service for one Activity. Calls from the game are mostly posted to the UI thread, where
 * they start SDK init, login, charge, role reports and settings changes. The SDK answers through
 * the sdkCallBack listener, which posts its results to the GL thread and passes them to the game
 * through PlatformHelper callbacks. Fields such as mSdkInitState, mLoginState and userAge are
 * shared across those threads and read by the getters and _QdgetPlatformSetting. _QdinitSDK must
 * run before login, charge or bind-phone calls, because manager is assigned only in doInitSdk. A
 * login that finishes before init is done is held and replayed by the first _QdopenLogin.
 */
package com.lorvavia.kkkwan;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.kkk.gamesdk.KKKGameSdk;
import cn.kkk.gamesdk.api.KKKCallback;
import cn.kkk.gamesdk.api.PermissionCallBack;
import cn.kkk.gamesdk.base.entity.KKKGameChargeInfo;
import cn.kkk.gamesdk.base.entity.KKKGameInitInfo;
import cn.kkk.gamesdk.base.entity.KKKGameRoleData;
import cn.kkk.gamesdk.base.inter.KKKGameCallBack;

import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.IQdSDKAbstract;
import org.cocos2dx.lib.IQdSDKQueryExitCallback;
import org.cocos2dx.lib.PlatformHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is bound to the Activity given to the constructor. Every PlatformHelper callback is
 * posted through a cast of that Activity to JyyxMainActivity, so the Activity must be of that
 * type.
 */
public class KKKPlatformSDK implements IQdSDKAbstract {
    private static final String TAG = KKKPlatformSDK.class.getName();

    /**
     * Serves both as the SDK context and as the thread dispatcher: runOnUiThread for SDK work and,
     * after the cast to JyyxMainActivity, runOnGLThread for callbacks to the game.
     */
    private Activity mContext = null;
    private String mErrorMsg = "";

    /**
     * Stays null until doInitSdk assigns the SDK singleton, so calls through it before init fail
     * with a NullPointerException.
     */
    private KKKGameSdk manager = null;
    /**
     * Deploy id read from the SDK and compared against CommonSdkChanleId constants to choose
     * channel-specific pay fields, splash images and settings. It is 0 until _Qdinit or doInitSdk
     * reads it.
     */
    private int mSdkSubChannelId = 0;
    /**
     * Decimal text of mSdkSubChannelId, made by getSubChannelName. It is used in push names: with
     * id 5 the topic is channel_5 and the account prefix is 5_.
     */
    private String mSdkSubChannelName = "";
    /**
     * Package id from the SDK. It is reported as sdk.distId and used in the sdk.hideAppBig check,
     * and it starts as "0".
     */
    private String mSdkDistId = "0";
    /**
     * 1 or 0, copied from the hasCheck flag of the last login result. It goes into both the token
     * JSON and the JSON of the login callback.
     */
    private int mHasCheck = 0;
    private int userAge = 0; // 年龄 注意 不是方法 值需要每次刷新

    /**
     * Set to 2 by _QdinitSDK and to 1 or -1 by initOnFinish. loginOnFinish reads it to decide
     * whether a login result is held or delivered.
     */
    private int mSdkInitState = 0; // 0-原始状态 1-初始化成功 2-初始化中... -1-初始化失败

    // 保留sdk初始化回调会有登录结果的特殊情况
    private boolean mSdkInitLogined = false;
    /**
     * Filled only when a login succeeds while mSdkInitState is 0 or 2. Replayed by the first
     * _QdopenLogin.
     */
    private String mSdkInitLoginUid = "";
    /**
     * Token JSON held together with mSdkInitLoginUid. The replay passes the held uid as both user
     * name and user id, along with this token.
     */
    private String mSdkInitLoginToken = "";

    /**
     * Stays true until the first _QdopenLogin runnable has run, so at most one call can replay the
     * held init-time login.
     */
    private boolean mIsFirstLogin = true;
    /**
     * Set by loginResultSuccess; nothing in this class resets it. Once it is true, _QdopenLogin
     * calls reLogin instead of login.
     */
    private boolean mHaveLoginSucced = false;
    /**
     * Returned to the game by _QdgetLoginState. It is also read when the login callback runs and
     * passed as the first argument of PlatformHelper.loginCallback.
     */
    private int mLoginState = 0; // 0-进入游戏前 1-登录成功 2-登录中 -1-登录失败
    /**
     * User id from the last login that reached loginResultSuccess. sdk.submitExt combines it with
     * the channel name to form the push account; it is empty before any login.
     */
    private String mLoginUid = "";
    /**
     * guid field of the last complete login token. sdk.copyGuid copies it to the clipboard, and it
     * stays empty until a login result carries it.
     */
    private String mGUid = "";
    /**
     * Reported as sdk.antiStatus and read under the instance lock.
     */
    private int mSdkAntiStatus = -1;
    /**
     * Written by the callbacks of the real-name page and reported as sdk.realNameRegStatus.
     */
    private int mSdkRealNameRegStatus = -1; // -1-未初始化 0-未查询到实名信息 1-已查到实名信息
    /**
     * Holds the game.showFloatButton setting. It is true only when the value is exactly "true".
     */
    private boolean mIsShowFloatButton = false;

    /**
     * Reads the channel ids at once, so _QdgetPlatformSetting can report them before _QdinitSDK
     * runs.
     */
    public KKKPlatformSDK(Activity ctx) {
        _Qdinit(ctx);
    }

    // //// 以下皆为IQdSDKAbstract接口成员
    public void _Qdinit(Activity ctx) {
        // Stored first, so the class has a context even if the SDK lookups below throw.
        mContext = ctx;
        try {
            // doInitSdk repeats these reads. If one of them throws here, the fields not yet
            // assigned keep their defaults: 0, the empty name and "0".
            mSdkSubChannelId = KKKGameSdk.getInstance().getDeployId(ctx);
            mSdkSubChannelName = getSubChannelName(mSdkSubChannelId);
            mSdkDistId = KKKGameSdk.getInstance().getPackageId(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void _Qdexit() {
        try {
            // onDestroy is forwarded only after initOnFinish has set state 1.
            if (mSdkInitState == 1) {
                KKKGameSdk.getInstance().onDestroy(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void _QdinitSDK() {
        // The state check runs on the UI thread. A call while init is done (1) or running (2) does
        // nothing, and a failed init (-1) can be started again.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSdkInitState == 0 || mSdkInitState == -1) {
                    // Marked as running before doInitSdk, so a login that arrives before
                    // initOnFinish is held instead of delivered.
                    mSdkInitState = 2;
                    doInitSdk();
                }
            }
        });
    }

    public void _Qdlogin(String extra) {
        // 登录入口在_QdopenLogin
    }

    /**
     * Clears only the local login state, on the UI thread. Neither the SDK nor PlatformHelper is
     * called.
     */
    public void _Qdlogout(String extra) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mLoginState = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void _QdopenLogin(String extra) {
        // Reset on the calling thread, so _QdgetLoginState reads 0 until the UI-thread runnable
        // moves the state to 2.
        mLoginState = 0;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mLoginState = 2;
                    Log.e("[M3kwSDK]", "" + mIsFirstLogin + "|" + mSdkInitLogined + "|" + mHaveLoginSucced);
                    // There are three paths. The first call after an init-time login replays the
                    // held result with state 1. After any successful login the SDK relogin flow
                    // runs and answers through reloginOnFinish. Otherwise a fresh SDK login
                    // answers through loginOnFinish.
                    if (mIsFirstLogin && mSdkInitLogined) {
                        mIsFirstLogin = false;
                        mLoginState = 1;
                        // The held uid is passed as both user name and user id, because the user
                        // name is not kept when the login is held.
                        loginResultSuccess(mSdkInitLoginUid, mSdkInitLoginUid, mSdkInitLoginToken);
                    } else if (mHaveLoginSucced) {
                        Log.e("[M3kwSDK]", "showReLogionView");
                        manager.reLogin(mContext);
                    } else {
                        manager.login(mContext);
                    }
                    // Cleared on every path, so only the first _QdopenLogin can replay the held
                    // init-time login.
                    mIsFirstLogin = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public String _QdgetPlatformId() {
        return "m3kw";
    }

    public int _QdgetLoginState(String param) {
        return mLoginState;
    }

    public String _QdgetError(String param) {
        return mErrorMsg;
    }

    /**
     * Parses the game's pay JSON on the UI thread, chooses the product id and name, fills a
     * KKKGameChargeInfo and starts the SDK charge flow. The outcome comes back through
     * chargeOnFinish. A parse or SDK exception is printed, the payment is dropped, and the game
     * gets no callback.
     */
    public void _QdopenPay(final String jsonArgs) {
        Log.d("[M3kwSDK]", "_QdopenPay: ");
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // optString and optInt return "" or 0 for missing keys, so only malformed JSON
                    // reaches the catch.
                    JSONObject jsonObject = new JSONObject(jsonArgs);
                    String cpOrderId = jsonObject.optString("cpOrderId");
                    String cpUserInfo = jsonObject.optString("cpUserInfo");
                    // Amount in whole currency units. Below it is scaled into the SDK's amount and
                    // charge amount.
                    int totalPrice = jsonObject.optInt("totalPrice");
                    String orderExt1 = jsonObject.optString("orderExt1");
                    String orderExt2 = jsonObject.optString("orderExt2");
                    String goodsBid = jsonObject.optString("goodsBid");
                    String productName = jsonObject.optString("productName");
                    String productDesc = jsonObject.optString("productDesc");
                    int  goodsCount = jsonObject.optInt("goodsCount");
                    String callbackUrl = jsonObject.optString("callbackUrl");
                    String gameUserRoleId = jsonObject.optString("gameUserRoleId");
                    Integer gameUserRoleSid = jsonObject.optInt("gameUserRoleSid");
                    String gameUserRoleSno = jsonObject.optString("gameUserRoleSno");
                    String gameUserRoleName = jsonObject.optString("gameUserRoleName");
                    String gameUserRoleLev = jsonObject.optString("gameUserRoleLev");
                    String gameUserVip = jsonObject.optString("gameUserVip");
                    String gameUserGuild = jsonObject.optString("gameUserGuild");
                    String gameUserBalance = jsonObject.optString("gameUserBalance");
                    String gameUserServerName = jsonObject.optString("gameUserServerName");
                    String gameUserServerId = jsonObject.optString("gameUserServerId");
                    String innerPayId = jsonObject.optString("innerPayId");
                    // Game order id, role id and server id joined by '|'; for example order A1,
                    // role r9 and server s3 give "A1|r9|s3".
                    String callBackInfo = cpOrderId+"|"+gameUserRoleId+"|"+gameUserServerId;
                    // Product id priority is orderExt1 if set, else innerPayId, else goodsBid. For
                    // example, with innerPayId "", goodsBid "g6" and orderExt1 "", the id is "g6".
                    String strProductId=innerPayId;
                    if (TextUtils.isEmpty(strProductId)) {
                        strProductId = goodsBid;
                    }
                    if (!TextUtils.isEmpty(orderExt1)) {
                        strProductId=orderExt1;
                    }
                    // orderExt2 names the product, with a fixed default when it is empty.
                    String strProductName=orderExt2;
                    if (TextUtils.isEmpty(strProductName))
                    {
                        strProductName="金币";
                    }

                    if (mSdkSubChannelId == CommonSdkChanleId.KUGOU) {
                        String exchangeRoleId=null;
                        try {
                            String temp=gameUserRoleSno;
                            // The greedy .* makes group 1 the last digit of gameUserRoleSno:
                            // "S123" gives "3". With no trailing digit, the id falls back to
                            // gameUserRoleSid % 10000, so 120345 gives "345".
                            Pattern p = Pattern.compile(".*(\\d+)$");
                            Matcher m = p.matcher(temp);
                            while (m.find()) {
                                exchangeRoleId = m.group(1);
                            }
                        } catch (Exception e) {
                        }
                        if (exchangeRoleId==null){
                            exchangeRoleId=gameUserRoleSid%10000+"";
                        }
                    } else if (mSdkSubChannelId == CommonSdkChanleId.Samsung_AIBEI){
                        strProductId="1";
                        strProductName="剑与英雄";
                    }

                    KKKGameChargeInfo chargeinfo = new KKKGameChargeInfo();
                    chargeinfo.setProductIdCp(strProductId);
                    // The amount is totalPrice * 100 and the charge amount is totalPrice * 1000,
                    // at rate 10. A totalPrice of 6 gives 600 and 6000.
                    chargeinfo.setAmount(totalPrice*100);
                    chargeinfo.setRate(10);
                    chargeinfo.setChargeMount(totalPrice*1000);
                    chargeinfo.setProductName(strProductName);
                    chargeinfo.setDes(productDesc);
                    chargeinfo.setCallBackInfo(callBackInfo);
                    chargeinfo.setServerId(gameUserServerId);
                    chargeinfo.setRoleId(gameUserRoleId);
                    chargeinfo.setRoleName(gameUserRoleName);
                    chargeinfo.setServerName(gameUserServerName);
                    chargeinfo.setCallbackURL(callbackUrl);
                    Log.e("[M3kwSDK]", "strProductId:" + strProductId);
                    chargeinfo.setLastMoney(gameUserBalance);
                    chargeinfo.setRoleLevel(gameUserRoleLev);
                    // An empty guild name is sent as "none".
                    chargeinfo.setSociaty(TextUtils.isEmpty(gameUserGuild) ? "none" : gameUserGuild);
                    chargeinfo.setSociatylevel("");
                    chargeinfo.setFortlevel("");
                    chargeinfo.setPetlevel("");
                    chargeinfo.setVipLevel(gameUserVip);
                    chargeinfo.setCpRoleChannelId(null);
                    chargeinfo.setCpSign(null);
                    // Runs with the Activity on the UI thread. The outcome arrives later in
                    // sdkCallBack.chargeOnFinish.
                    KKKGameSdk.getInstance().charge(mContext, chargeinfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void _QdsetUserInfo(String userInfo) {
    }

    @Override
    public void _QdplayAnimation() {
        // n/a
    }

    @Override
    public void _QdopenUserPanel() {
        // n/a
    }

    @Override
    public void _QdSendStatistic(String event) {
        // n/a
    }

    @Override
    public void _QdSendExtendInfo(String key, String value) {
        // n/a
    }

    @Override
    public void _QdonResume() {
        // userAge is a cached value, so it is read again on every resume. The SDK result goes
        // through String.valueOf and is parsed as a decimal int.
        userAge = Integer.parseInt(String.valueOf(KKKGameSdk.getInstance()
                .extendFunctionExecute(mContext, "getUserAge", null)));
        Log.e("[M3kwSDK]", "resume getUserAge" + ":" + userAge);
    }

    @Override
    public void _QdonPause() {
        // n/a
    }

    public void _QdonActivityResult(int requestCode, int resultCode, Intent data) {
        // n/a
    }

    public int _QdgetSDKInitState() {
        return mSdkInitState;
    }

    // 有退出界面时显示SDK退出界面并返回true，
    // 否则通知游戏层没有退出界面并返回false
    public boolean _QdqueryExit(IQdSDKQueryExitCallback qecb) {
        // hasExitView is queried on the calling thread. If manager is still null, the exception is
        // caught and the game-side exit path is taken.
        boolean hasExitView = false;
        try {
            hasExitView = manager.hasExitView(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean ret;
        // With an exit view, the callback is kept for exitViewOnFinish and the SDK dialog is shown
        // on the UI thread. Without one, the game is sent sdk.queryExitView with code 1, and the
        // method returns false.
        if (hasExitView) {
            final IQdSDKQueryExitCallback com_callback = qecb;

            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Stored before the view is shown, so exitViewOnFinish can call onExit
                        // when the player confirms. A later query replaces it.
                        mExitViewCallback = com_callback;
                        manager.showExitView(mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ret = true;
        } else {
            ((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    PlatformHelper.commonCallback("sdk.queryExitView", 1,
                            "");
                }
            });
            ret = false;
        }
        return ret;
    }

    /**
     * Used by the real-name result path and by the sdk.queryExit command. onExit finishes the
     * Activity, and onNo3rdExiterProvide tells the game through sdk.queryExitCallback with code 0.
     */
    private IQdSDKQueryExitCallback queryexit_callback = new IQdSDKQueryExitCallback() {
        @Override
        public void onExit() {
            mContext.finish();
        }

        @Override
        public void onNo3rdExiterProvide() {
            ((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    PlatformHelper.commonCallback("sdk.queryExitCallback", 0,
                            "");
                }
            });
        }
    };

    /**
     * Set in the UI runnable of _QdqueryExit. While it is null, confirming the SDK exit view
     * finishes the Activity directly.
     */
    IQdSDKQueryExitCallback mExitViewCallback = null;

    /**
     * Answers the game's setting queries at once, on the caller's thread. Many keys return fixed
     * strings; others read cached fields or ask the SDK, the push client or the system. Unknown
     * keys return "", and so does sdk.isBindPhone when its check throws.
     */
    public String _QdgetPlatformSetting(String key) {

        if (key.equals("sdk.isDebug")) {
            return KKKSDKConfig.debugMode ? "true" : "false";
        } else if (key.equals("sdk.subChannel")) {
            return mSdkSubChannelName;
        } else if (key.equals("sdk.subChannelId")) {
            return String.valueOf(mSdkSubChannelId);
        } else if (key.equals("sdk.sdkInitState")) {
            return String.valueOf(mSdkInitState);
        } else if (key.equals("sdk.distId")) {
            return mSdkDistId;
        } else if (key.equals("sdk.needInit")) {
            return "true";
        } else if (key.equals("sdk.needAnti")) {
            return "false";
        } else if (key.equals("sdk.needSubmitExt") || key.equals("sdk.submitExtOnLev")) {
            return "true";
        } else if (key.equals("sdk.antiStatus")) {
            synchronized (this) {
                return "" + mSdkAntiStatus;
            }
        } else if (key.equals("sdk.realNameRegStatus")) {
            synchronized (this) {
                return "" + mSdkRealNameRegStatus;
            }
        } else if (key.equals("sdk.showSplash")) {
            return "true";
        } else if (key.equals("sdk.queryExit")) {
            return "true";
        } else if (key.equals("sdk.splashKeepSize")) {
            return "true";
        } else if (key.equals("sdk.splashImageNum")) {
            return "2";
        } else if (key.equals("sdk.splashImageName")) {
            // The UC and HUAWEI channels use the "uc_" image prefix; every other channel uses
            // "splash_".
            return (mSdkSubChannelId == CommonSdkChanleId.UC || mSdkSubChannelId == CommonSdkChanleId.HUAWEI) ? "uc_"
                    : "splash_";
        } else if (key.equals("sdk.splashBgColor")) {
            return "ff000000";
        } else if (key.equals("sdk.hideAppBig")) {
            String temp = "false";
            if (mSdkSubChannelId == CommonSdkChanleId.KKK && mSdkDistId.equals("7771")) {
                temp = "true";
            }
            return temp;
        } else if (key.equals("sdk.canDelayInit")) {
            String temp = "false";
            if (mSdkSubChannelId == CommonSdkChanleId.Mzw) {
                temp = "true";
            }
            return temp;
        } else if (key.equals("sdk.isSupportRealName")) {
            return "true";
        } else if (key.equals("sdk.isRealName")) {
            // Read from userAge as cached at login, resume or real-name success. Only an age above
            // 0 counts as real-named.
            return userAge > 0 ? "true" : "false";
        } else if (key.equals("sdk.getUserAge")) {
            return String.valueOf(userAge);
        } else if (key.equals("sdk.regedPushTopic")) {
            // Joins every subscribed push topic with a trailing ';'. Topics channel_5 and
            // server_12 give "channel_5;server_12;", and no topics give "".
            List<String> allTopic = MiPushClient.getAllTopic(mContext
                    .getApplicationContext());

            String result = "";
            for (String topic : allTopic) {
                result += (topic + ";");
            }

            return result;
        } else if (key.equals("sdk.package")) {
            try {
                // Finds this process's name by matching its pid among the running app processes.
                // It returns "" if no process matches or the lookup throws.
                int pid = android.os.Process.myPid();
                ActivityManager mActivityManager = (ActivityManager) mContext
                        .getSystemService(Context.ACTIVITY_SERVICE);
                for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                        .getRunningAppProcesses()) {
                    if (appProcess.pid == pid) {
                        return (appProcess.processName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        } else if (key.equals("sdk.supportNewGm")) {
            return "true";
        } else if (key.equals("sdk.isSupportBindPhone")) {
            return "true";
        } else if (key.equals("sdk.isBindPhone")) {
            try {
                return manager.checkBindPhoneState() ? "true" : "false";
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals("sdk.isShowCopyGuid")) {
            return "true";
        } else if (key.equals("sdk.mustCheckPerm")) {
            // Read from the SDK at query time rather than taken from mSdkSubChannelId. The OPPO
            // and HUAWEI channels report true.
            int deployId = KKKGameSdk.getInstance().getDeployId(mContext);
            if (deployId == CommonSdkChanleId.OPPO || deployId == CommonSdkChanleId.HUAWEI) {
                return "true";
            }
            return "false";
        } else if (key.equals("sdk.bangScreen")) {
            // Notch height from NotchSupport, returned as a decimal string.
            int bangHeight = NotchSupport.notchHeightInScreen(mContext);
            return String.valueOf(bangHeight);
        } else if (key.equals("sdk.doScreen")) {
            return "false";
        } else if (key.equals("game.rotation")) {
            // Orientation value as currently held in JyyxMainActivity.pOrientation.
            return String.valueOf(JyyxMainActivity.pOrientation);
        }
        return "";
    }

    @Override
    public void _QdsetPlatformSetting(final String key, final String value) {
        // Applies a game setting on the UI thread, so the method returns before the setting takes
        // effect. The keys cover role reports with push registration, crash-report data, phone
        // binding, SDK extension calls, clipboard copies and the real-name page. Unknown keys are
        // ignored.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (key.equals("game.showFloatButton")) {
                    boolean show = value.equals("true");
                    mIsShowFloatButton = show;
                } else if (key.equals("sdk.submitExt")) {
                    Log.d("[M3kwSDK]", "set sdk.submitExt");
                    try {
                        // Parses the role JSON. Level-like fields default to "0", the creation
                        // time to the current Unix time in seconds, and the guild name to "none".
                        JSONObject json = new JSONObject(value);
                        boolean isNewRole = json.optBoolean("isNewRole");
                        boolean isFirst = json.optBoolean("isFirst");
                        String roleCTime = json.optString("roleCTime", String.valueOf(System.currentTimeMillis() / 1000L));
                        String roleId = json.optString("roleId");
                        String roleSid = json.optString("roleSid");
                        json.optString("roleSno");
                        String roleName = json.optString("roleName");
                        String roleLev = json.optString("roleLev", "0");
                        String vipLev = json.optString("vipLev", "0");
                        String serverId = json.optString("serverId");
                        json.optString("serverDispId");
                        String serverName = json.optString("serverName");
                        String gold = json.optString("gold", "0");
                        String fortlevel = json.optString("fortlevel", "0");
                        String partylevel = json.optString("partylevel", "0");
                        String power = json.optString("power", "0");
                        Integer guildId = json.optInt("guildId", 0);
                        String guildName = json.optString("guildName", "none");
                        String gender = json.optString("gender", "");
                        // Gender "0" and "1" map to fixed labels. Any other value, including a
                        // missing field, becomes "none".
                        String genderName = gender.equals("0") ? "男" : gender.equals("1") ? "女" : "none";
                        Log.d("[M3kwSDK]", "guildId=====" + guildId);
                        // The party id is the guild id as text only when it is positive: 42 gives
                        // "42", and 0 or below gives "".
                        String partyId = guildId.intValue() > 0 ? Integer.toString(guildId.intValue()) : "";

                        KKKGameRoleData roleData = new KKKGameRoleData();
                        roleData.setRoleId(roleId);
                        roleData.setRoleName(roleName);
                        roleData.setRoleLevel(roleLev);
                        roleData.setServerId(serverId);
                        roleData.setServerName(serverName);
                        roleData.setVipLevel(vipLev);
                        roleData.setUserMoney(gold);
                        roleData.setRoleCTime(roleCTime);
                        roleData.setGender(genderName);
                        roleData.setPower(power);
                        roleData.setPartyId(partyId);
                        roleData.setPartyName(guildName);
                        roleData.setProfessionId("0");
                        roleData.setProfession("none");
                        roleData.setPartyRoleId("0");
                        roleData.setPartyRoleName("none");
                        roleData.setFortLevel(fortlevel);
                        roleData.setPartyLevel(partylevel);
                        roleData.setPetLevel("0");
                        roleData.setFriendList(null);

                        // Report order: on the first submit, a new role is reported as created
                        // before the role login. Later submits report a level update instead.
                        if (isNewRole && isFirst) {
                            manager.roleCreate(mContext, roleData);
                        }
                        if (isFirst) {
                            manager.roleLogin(mContext, roleData);
                        } else {
                            manager.roleLevelUpdate(mContext, roleData);
                        }

                        // 首次进入时按账号、角色和区服注册推送
                        if (isFirst) {
                            // For example, channel 5, uid u1, server 12 and role 77 named Ann give
                            // account 5_u1, aliases 12_Ann and 12_Role77, and topics channel_5 and
                            // server_12. Before any login the account ends in a bare underscore.
                            List<String> accountList = new ArrayList<>();
                            accountList.add(mSdkSubChannelName + "_" + mLoginUid);
                            List<String> aliasList = new ArrayList<>();
                            aliasList.add(roleSid + "_" + roleName);
                            aliasList.add(roleSid + "_Role" + roleId);
                            List<String> topicList = new ArrayList<>();
                            topicList.add("channel_" + mSdkSubChannelName);
                            topicList.add("server_" + roleSid);
                            registerPush(accountList, aliasList, topicList);
                        }
                    } catch (Exception e) {
                        // Any parse or SDK failure is logged, and the remaining steps, including
                        // push registration, are skipped.
                        Log.e("[M3kwSDK]", "set sdk.submitExt exception:" + e.toString());
                    }
                } else if (key.equals("crash.roleid")) {
                    // The role id becomes the crash reporter's user id. The role name is stored
                    // under the key crash.rolename itself.
                    CrashReport.setUserId(value);
                } else if (key.equals("crash.rolename")) {
                    CrashReport.putUserData(mContext, key, value);
                } else if (key.equals("sdk.bindPhone")) {
                    try {
                        // Opens the SDK phone-binding page. On success, the returned state is
                        // posted to the game as sdk.bindPhoneSucc with {"state":...}; failure
                        // sends nothing.
                        manager.openBindPhonePage(mContext, new KKKCallback() {
                            @Override
                            public void onFailure(String msg, int code) {
                            }

                            @Override
                            public void onSuccess(final String state) {
                                ((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String kJson = "";
                                        try {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("state", state);
                                            kJson = jsonObject.toString();
                                        } catch (JSONException e) {

                                        }
                                        PlatformHelper.commonCallback("sdk.bindPhoneSucc", 0, kJson);
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (key.equals("sdk.checkBindPhone")) {
                    try {
                        ((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                String state = "false";
                                if (manager.checkBindPhoneState()) {
                                    state = "true";
                                }
                                String kJson = "";
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("state", state);
                                    kJson = jsonObject.toString();
                                } catch (JSONException e) {

                                }
                                PlatformHelper.commonCallback("sdk.bindPhoneSucc", 0, kJson);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (key.equals("sdk.extendFunctionExecute")) {
                    try {
                        // Forwards an SDK extension call named by funType, with funDesc as its
                        // argument. The return value is only logged and is not passed back to the
                        // game.
                        JSONObject json = new JSONObject(value);
                        String funType = json.optString("funType", "");
                        String funDesc = json.optString("funDesc", "");
                        Object ret = KKKGameSdk.getInstance().extendFunctionExecute(mContext, funType, funDesc);
                        if (ret != null) {
                            Log.d("commonsdk", "extendFunctionExecute , return : " + ret.toString());
                        } else {
                            Log.d("commonsdk", "extendFunctionExecute , none return ");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (key.equals("sdk.copyGuid")) {
                    Log.d("[M3kwSDK]", "sdk.copyGuid :" + mGUid);
                    // Copies the guid from the last complete login token, and the toast repeats
                    // the copied value.
                    copyToClipboard(mGUid);
                    Toast.makeText(
                            mContext,
                            "绑定ID复制成功(" + mGUid + ")",
                            2000).show();
                } else if (key.equals("sdk.copyToClipboard")) {
                    Log.d("[M3kwSDK]", "sdk.copyToClipboard :" + value);
                    copyToClipboard(value);
                    Toast.makeText(
                            mContext,
                            "复制成功(" + value + ")",
                            2000).show();
                } else if (key.equals("sdk.copyToClipboard2")) {
                    Log.d("[M3kwSDK]", "sdk.copyToClipboard2 :" + value);
                    // Same copy as sdk.copyToClipboard, but without a toast.
                    copyToClipboard(value);
                } else if (key.equals("sdk.openRealNameWeb")) {
                    try {
                        Log.d("[M3kwSDK]", "sdk.openRealNameWeb");
                        // Every outcome of the real-name page ends in sdk.realNameOnFinish.
                        // Failure reports age 0 and status 0. Success reads userAge again from the
                        // SDK, keeps status 1 only when the result is "0", and otherwise sets
                        // status 0 and runs the exit query.
                        KKKGameSdk.getInstance().openRealNamePage(mContext, 1, new KKKCallback() {
                            @Override
                            public void onFailure(String msg, int code) {
                                mSdkRealNameRegStatus = 0;
                                callBackRealName(0);
                            }

                            @Override
                            public void onSuccess(String result) {
                                mSdkRealNameRegStatus = 1;
                                int age = Integer.parseInt(String.valueOf(KKKGameSdk.getInstance()
                                        .extendFunctionExecute(mContext, "getUserAge", null)));
                                userAge = age;
                                if (result.equals("0")) {
                                    mSdkRealNameRegStatus = 1;
                                } else {
                                    mSdkRealNameRegStatus = 0;
                                    // A success result other than "0" leads into the exit flow:
                                    // the SDK exit view if it has one, otherwise sdk.queryExitView
                                    // to the game.
                                    _QdqueryExit(queryexit_callback);
                                }
                                callBackRealName(age);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // //// 通用调用接口，建议以json返回
    public String _QdInvoke(final String what, final String jsonInvokeArgs) {
        // Runs a named command on the UI thread and always returns "" at once. Any result reaches
        // the game later through PlatformHelper callbacks. Exceptions such as malformed JSON are
        // printed, the command is dropped, and unknown names do nothing.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (what.equals("sdk.postGiftCode")) {
                        JSONObject json = new JSONObject(jsonInvokeArgs);
                        String code = json.optString("code");

                    } else if (what.equals("sdk.openGm")) {
                        manager.openGmPage(mContext);
                        Log.e("[M3kwSDK]", "sdk.openGm");
                    } else if (what.equals("sdk.regPushTopic")) {
                        JSONObject json = new JSONObject(jsonInvokeArgs);
                        String newtopic = json.optString("topic");
                        // A topic's prefix runs up to its first '_'. Other subscribed topics with
                        // that prefix are unsubscribed, then the new topic is subscribed if
                        // anything follows the '_'. For example, "server_12" drops "server_7" and
                        // subscribes itself, and "server_" only clears the server_ topics. A topic
                        // with no '_', or starting with '_', does nothing.
                        int pos = newtopic.indexOf("_");
                        if (pos > 0) {
                            String valid_topic = newtopic.substring(0, pos + 1);
                            List<String> allTopic = MiPushClient
                                    .getAllTopic(mContext.getApplicationContext());
                            for (String topic : allTopic) {
                                if (topic.indexOf(valid_topic) == 0) {
                                    if (!topic.equals(newtopic)) {
                                        MiPushClient.unsubscribe(mContext
                                                .getApplicationContext(), topic, null);
                                    }
                                }
                            }
                            if (pos < newtopic.length() - 1) {
                                Log.e("[M3kwSDK]", "Reg rxdgPush topic:" + newtopic);
                                MiPushClient.subscribe(mContext
                                        .getApplicationContext(), newtopic, null);
                            }
                        }
                    } else if (what.equals("sdk.clearPush")) {
                        MiPushClient.clearNotification(mContext
                                .getApplicationContext());
                    } else if (what.equals("sdk.disablePush")) {
                        MiPushClient.disablePush(mContext
                                .getApplicationContext());
                    } else if (what.equals("sdk.enablePush")) {
                        MiPushClient.enablePush(mContext.getApplicationContext());
                    } else if (what.equals("sdk.queryExit")) {
                        _QdqueryExit(queryexit_callback);
                    } else if (what.equals("sdk.appExit")) {
                        mContext.finish();
                    } else if (what.equals("sdk.qqActivity")) {
                        JSONObject json = new JSONObject(jsonInvokeArgs);
                        String url = json.optString("url");
                        // Implicit intent carrying only a data URI. If no Activity can handle it,
                        // the exception is logged and nothing else happens.
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        try {
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            Log.e("[M3kwSDK]", "sdk.qqActivity exception");
                        }
                        Log.e("[M3kwSDK]", "sdk.qqActivity");
                    } else if (what.equals("sdk.copyToClipboard")) {
                        Log.d("[M3kwSDK]", "sdk.copyToClipboard :" + jsonInvokeArgs);
                        // Here the raw argument string is copied, not a field of the JSON.
                        copyToClipboard(jsonInvokeArgs);
                        Toast.makeText(
                                mContext,
                                "复制成功(" + jsonInvokeArgs + ")",
                                2000).show();
                    } else if (what.equals("sdk.copyToClipboard2")) {
                        Log.d("[M3kwSDK]", "sdk.copyToClipboard2 :" + jsonInvokeArgs);
                        copyToClipboard(jsonInvokeArgs);
                    } else if (what.equals("sdk.checkPermission")) {
                        JSONObject json = new JSONObject(jsonInvokeArgs);
                        String perm = json.optString("permission", "");
                        // Checks a single permission. It counts as granted when the SDK returns a
                        // non-null granted array whose first entry is non-null. The game gets
                        // sdk.checkPermissionResult with {"result":1} or {"result":0}.
                        String[] permission = {perm};
                        KKKGameSdk.getInstance().checkPermission(mContext, permission, new PermissionCallBack() {
                            @Override
                            public void checkPermissionResult(String[] permissionsGranted, String[] permissionsDenied) {
                                boolean result = (permissionsGranted != null && permissionsGranted[0] != null);
                                final int finalResult = result ? 1 : 0;
                                ((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String kJson = "";
                                        try {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("result", finalResult);
                                            kJson = jsonObject.toString();
                                        } catch (JSONException e) {

                                        }
                                        PlatformHelper.commonCallback("sdk.checkPermissionResult", 0,
                                                kJson);
                                    }
                                });
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return "";
    }

    /**
     * Posts the copy to the UI thread and returns 0 once it is posted, not once the copy is done;
     * it returns -1 only if posting throws. The clipboard service comes from Cocos2dxActivity's
     * context, not from mContext.
     */
    public int copyToClipboard(final String copyStr) {
        int nRetCode = -1;
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    ClipboardManager clip = (ClipboardManager) Cocos2dxActivity
                            .getContext().getSystemService(
                                    Context.CLIPBOARD_SERVICE);
                    // Replaces the primary clip with a plain-text clip labelled "Copied Text".
                    clip.setPrimaryClip(ClipData.newPlainText("Copied Text",
                            copyStr));
                }
            };

            mContext.runOnUiThread(runnable);

            nRetCode = 0;
        } catch (Exception e) {
            e.printStackTrace();
            nRetCode = -1;
        }
        return nRetCode;
    }

    // //// EXT
    // ////////////////////////////////////////////////////////////////
    private void doInitSdk() {
        // 设置一系列参数 //
        try {
            // Reads the channel ids again, so they are set even if the reads in _Qdinit threw.
            mSdkSubChannelId = KKKGameSdk.getInstance().getDeployId(mContext);
            mSdkSubChannelName = getSubChannelName(mSdkSubChannelId);
            mSdkDistId = KKKGameSdk.getInstance().getPackageId(mContext);

            // Init parameters. The rate of 10 matches the rate set on each KKKGameChargeInfo in
            // _QdopenPay, and debug is off whatever KKKSDKConfig.debugMode says.
            KKKGameInitInfo info = new KKKGameInitInfo();
            info.setLandScape(true);
            // 浮标显示的位置
            info.setFloatPosition(5);
            // 充值时的倍率
            info.setRate(10);
            info.setProductName("钻石");
            info.setDebug(false);

            // manager is null until this point. Everything that calls through it before init, in
            // this file, either catches the resulting exception or is not reached.
            manager = KKKGameSdk.getInstance();
            // The result arrives in sdkCallBack.initOnFinish. If this block throws, mSdkInitState
            // stays at 2, and _QdinitSDK will not start init again.
            manager.init(mContext, info, sdkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The channel name is just the id in decimal: 12 gives "12".
     */
    public String getSubChannelName(int subChannelId) {
        return String.valueOf(subChannelId);
    }

    /**
     * Records the login and refreshes the cached age, then posts the result to the game on the GL
     * thread. The callback gets mLoginState as it is when the runnable runs, plus JSON with
     * userName, userId, token and hasCheck.
     */
    private void loginResultSuccess(final String userName, final String userId,
                                    final String token) {
        mLoginUid = userId;
        mHaveLoginSucced = true;

        // Read before the game is told, so sdk.isRealName already reflects this account when the
        // login callback arrives.
        userAge = Integer.parseInt(String.valueOf(KKKGameSdk.getInstance()
                .extendFunctionExecute(mContext, "getUserAge", null)));

        Log.e("[M3kwSDK]", "getUserAge" + userAge);

        ((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d("[M3kwSDK]", "loginResultSuccess :");
                String kJson = "";
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userName", userName);
                    jsonObject.put("userId", userId);
                    jsonObject.put("token", token);
                    jsonObject.put("hasCheck", mHasCheck);
                    kJson = jsonObject.toString();
                } catch (JSONException e) {

                }

                PlatformHelper.loginCallback(mLoginState, userName, userId,
                        token, kJson);
            }
        });

    }

    /**
     * Reports the failure with empty strings. When called from loginOnFinish, mLoginState is
     * already -1.
     */
    private void loginResultFail() {
        ((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                PlatformHelper.loginCallback(mLoginState, "", "", "", "");
            }
        });
    }

    /**
     * SDK listener passed to init. Each handler updates the shared state and posts any callback to
     * the game on the GL thread.
     */
    private KKKGameCallBack sdkCallBack = new KKKGameCallBack() {

        @Override
        public void initOnFinish(int code, String result) {
            Log.e("[M3kwSDK]", "InitSdk:arg1=" + code);
            // Codes 0 and 1 both count as success (state 1). Any other code marks failure (-1),
            // which lets _QdinitSDK start init again.
            if (code == 0) { // 初始化成功
                mSdkInitState = 1;
            } else if (code == 1) {
                mSdkInitState = 1;
            } else {
                mSdkInitState = -1;
            }

            ((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // The game hears about init twice: through initSDKCallback and as
                    // sdk.sdkInitBack with {"status":n}.
                    PlatformHelper.initSDKCallback(mSdkInitState);

                    String kJson = "";
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("status", mSdkInitState);
                        kJson = jsonObject.toString();
                    } catch (JSONException e) {

                    }
                    PlatformHelper.commonCallback("sdk.sdkInitBack", 0, kJson);

                }
            });

        }

        @Override
        public void loginOnFinish(int code, String result) {
            Log.e("[M3kwSDK]", "login OnFinish:code=" + code);
            // Codes 0 and 1 carry a login result, and code 2 is ignored. Any other code sets state
            // -1 and reports failure.
            switch (code) {
                case 0: // 登陆成功
                case 1: { // 已登陆,及自动登录成功
                    try {
                        String username = "";
                        String tokenstring = "";
                        // getString and getBoolean throw when userId or hasCheck is missing. Such
                        // a login is then dropped with only a stack trace.
                        JSONObject json = new JSONObject(result);
                        String uid = json.getString("userId");
                        boolean hasCheck = json.getBoolean("hasCheck");
                        if (hasCheck) {
                            mHasCheck = 1;
                        } else {
                            mHasCheck = 0;
                        }
                        // An empty userId falls back to the SDK's current user. If that is empty
                        // too, the relogin flow starts and nothing is reported now.
                        if (TextUtils.isEmpty(uid)) {
                            uid = manager.getCurrentUserId(mContext);
                            if (TextUtils.isEmpty(uid)) {
                                manager.reLogin(mContext);
                                return;
                            }
                        }

                        // mGUid and tokenstring are set only when timestamp, sign, guid and cp_ext
                        // are all present. Otherwise tokenstring stays empty and mGUid keeps its
                        // old value.
                        try {
                            String timestamp = json.getString("timestamp");
                            String sign = json.getString("sign");
                            String guid = json.getString("guid");
                            String cp_ext = json.getString("cp_ext");
                            mGUid = guid;
                            JSONObject tokenJson = new JSONObject();
                            tokenJson.put("time", timestamp);
                            tokenJson.put("sign", sign);
                            tokenJson.put("user_id", uid);
                            tokenJson.put("guid", guid);
                            tokenJson.put("cp_ext", cp_ext);
                            tokenJson.put("hasCheck", mHasCheck);
                            tokenJson.put("__shenyou_format", "2");
                            tokenstring = tokenJson.toString();
                        } catch (JSONException e) {
                        }

                        if (uid.equals("") && tokenstring.equals("")) {
                            break;
                        }
                        username = json.optString("userName", "");
                        mLoginState = 1;
                        // While init has not finished (state 0 or 2), the result is cached for the
                        // first _QdopenLogin to replay; otherwise it goes to the game at once.
                        if (mSdkInitState == 0 || mSdkInitState == 2) { // 初始化未完成时先保存登录结果
                            mSdkInitLogined = true;
                            mSdkInitLoginUid = uid;
                            mSdkInitLoginToken = tokenstring;
                        } else {
                            loginResultSuccess(username, uid, tokenstring);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                }
                case 2: { // 登陆取消
                    break;
                }
                default: {
                    mLoginState = -1;
                    loginResultFail();
                    break;
                }
            }
        }

        @Override
        public void chargeOnFinish(int code, String result) {
            Log.e("[M3kwSDK]", "charge OnFinish:code=" + code);
            // The game hears only of code 0 with statusCode 0, as payCallback(1, {"payState":1}).
            // Cancel, other codes and a non-zero statusCode send nothing.
            switch (code) {
                case 0: {// 充值成功
                    try {
                        JSONObject json = new JSONObject(result);
                        int state = json.getInt("statusCode");
                        json.optString("desc");
                        if (state == 0) {
                            ((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    String kJson = "";
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("payState", 1);
                                        kJson = jsonObject.toString();
                                    } catch (JSONException e) {

                                    }
                                    PlatformHelper.payCallback(1, kJson);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 1: // 充值取消
                default: {
                    break;
                }
            }
        }

        @Override
        public void logoutOnFinish(int code, String result) {
            Log.e("[M3kwSDK]", "logout OnFinish:arg1=" + code);
            // Only code 0 counts as a logout. It clears the state and reports logoutCallback(0).
            if (code == 0) { // 注销
                mLoginState = 0;
                onLogout(0);
            }
        }

        @Override
        public void reloginOnFinish(int code, String result) {
            Log.e("[M3kwSDK]", "Relogin OnFinish:code=" + code);
            // Each handled relogin result ends the current session for the game. Codes 0 and 3
            // report logout 2, code 1 reports 4 and code 4 reports 1; other codes change nothing.
            switch (code) {
                case 0: // 登陆成功
                case 3:// 用户切换账号
                {
                    mLoginState = 0;
                    onLogout(2);
                    break;
                }
                case 1: // 已登陆
                {
                    mLoginState = 0;
                    onLogout(4);
                    break;
                }
                case 4: { // 用户注销
                    mLoginState = 0;
                    onLogout(1);
                    break;
                }
                default: {
                    break;
                }
            }
        }

        @Override
        public void exitViewOnFinish(int code, String result) {
            Log.e("[M3kwSDK]", "exitView OnFinish:code=" + code);
            // Only code 0 (confirm) exits. It goes through the stored query callback when there is
            // one, otherwise it finishes the Activity.
            if (code == 0) {
                // 点击确定 立即退出游戏
                if (mExitViewCallback != null) {
                    mExitViewCallback.onExit();
                } else {
                    mContext.finish();
                }
            }
        }

        @Override
        public void extendFunctionOnFinish(String functionType, String code) {
        }

    };

    /**
     * Posts logoutCallback with the given code to the GL thread. Callers here pass 0 for an SDK
     * logout, and 1, 2 or 4 for relogin results.
     */
    public void onLogout(final int ret) {
        Log.d("[M3kwSDK]", "onLogout " + ret);

        ((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                PlatformHelper.logoutCallback(ret);
            }
        });

    }

    /**
     * Posts sdk.realNameOnFinish to the GL thread; both try blocks only print failures.
     */
    private void callBackRealName(final int finalAge) {
        try {
            ((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
                @Override
                public void run() {

                    try {

                        String kJson = "";
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("age", finalAge);
                            kJson = jsonObject.toString();
                        } catch (JSONException e) {

                        }
                        // Posted with runOnGLThread, carrying {"age":n}. n is 0 after a failed
                        // verification.
                        PlatformHelper.commonCallback("sdk.realNameOnFinish",
                                0, kJson);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the push client's accounts, aliases and topics match the given lists. In each
     * category, every current entry missing from its list is removed, then every listed entry not
     * yet present is added, and entries on both sides are left alone. For example, current topics
     * channel_5 and server_7 with list channel_5 and server_12 unsubscribe server_7 and subscribe
     * server_12. An empty list clears that category.
     */
    public void registerPush(List<String> accountList, List<String> aliasList,
                             List<String> topicList) {

        boolean find = false;
        // All three snapshots are taken before any change, so the add loops compare against the
        // state at entry, not against the removals just made.
        List<String> allAccount = MiPushClient.getAllUserAccount(mContext
                .getApplicationContext());
        List<String> allAlias = MiPushClient.getAllAlias(mContext
                .getApplicationContext());
        List<String> allTopic = MiPushClient.getAllTopic(mContext
                .getApplicationContext());

        // 删除掉旧的Account 必要时清空
        for (String account1 : allAccount) {
            find = false;
            for (String account2 : accountList) {
                if (account1.equals(account2)) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                MiPushClient.unsetUserAccount(
                        mContext.getApplicationContext(), account1, null);
            }
        }
        // 绑定新的Account
        for (String account1 : accountList) {
            find = false;
            for (String account2 : allAccount) {
                if (account1.equals(account2)) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                Log.e("[M3kwSDK]", "Reg rxdgPush account:" + account1);
                MiPushClient.setUserAccount(mContext.getApplicationContext(),
                        account1, null);
            }
        }

        // 删除掉旧的Alias 必要时清空Alias
        for (String alias1 : allAlias) {
            find = false;
            for (String alias2 : aliasList) {
                if (alias1.equals(alias2)) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                MiPushClient.unsetAlias(mContext.getApplicationContext(),
                        alias1, null);
            }
        }
        // 添加新的Alias
        for (String alias1 : aliasList) {
            find = false;
            for (String alias2 : allAlias) {
                if (alias1.equals(alias2)) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                Log.e("[M3kwSDK]", "Reg rxdgPush alias:" + alias1);
                MiPushClient.setAlias(mContext.getApplicationContext(),
                        alias1, null);
            }
        }

        // 删除掉旧的Topic 必要时清空
        for (String topic1 : allTopic) {
            find = false;
            for (String topic2 : topicList) {
                if (topic1.equals(topic2)) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                MiPushClient.unsubscribe(mContext.getApplicationContext(),
                        topic1, null);
            }
        }
        // 添加新的Topic
        for (String topic1 : topicList) {
            find = false;
            for (String topic2 : allTopic) {
                if (topic1.equals(topic2)) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                Log.e("[M3kwSDK]", "Reg rxdgPush topic:" + topic1);
                MiPushClient.subscribe(mContext.getApplicationContext(), topic1,
                        null);
            }
        }
    }
}
