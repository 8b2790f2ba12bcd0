/*
 * Plain stand-in for the publisher's game SDK (sign-in, pay, real-name, phone binding), which is
 * not part of this project. It keeps the callback handed to init and answers later on the main
 * looper, never inside the call. No payment is ever made: a charge answers unpaid unless a test's
 * own call set the next one paid. The account, deploy id and package id come from a test's calls.
 */
package cn.kkk.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import cn.kkk.gamesdk.api.KKKCallback;
import cn.kkk.gamesdk.api.PermissionCallBack;
import cn.kkk.gamesdk.base.entity.KKKGameChargeInfo;
import cn.kkk.gamesdk.base.entity.KKKGameInitInfo;
import cn.kkk.gamesdk.base.entity.KKKGameRoleData;
import cn.kkk.gamesdk.base.inter.KKKGameCallBack;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class KKKGameSdk {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = -1;
    public static final int CODE_CANCEL = 2;
    /** Relogin answer: the user signed in again, possibly with another account. */
    public static final int CODE_ACCOUNT_SWITCHED = 0;

    private static KKKGameSdk sInstance = null;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<String> mCalls = new ArrayList<String>();
    private KKKGameCallBack mCallBack = null;
    private int mDeployId = 0;
    private String mPackageId = "0";
    private int mInitCode = CODE_SUCCESS;
    private String mUserId = null;
    private String mUserName = "";
    private int mAge = 0;
    private boolean mNextLoginCancelled = false;
    private boolean mNextChargePaid = false;
    private boolean mHasExitView = false;
    private boolean mPhoneBound = false;
    private KKKGameChargeInfo mLastCharge = null;
    private KKKGameRoleData mLastRoleData = null;

    public static synchronized KKKGameSdk getInstance() {
        if (sInstance == null) {
            sInstance = new KKKGameSdk();
        }
        return sInstance;
    }

    // What a test sets: the deploy, the account signed in on the SDK's own page, and the answers.

    public void setDeployId(int deployId) {
        mDeployId = deployId;
    }

    public void setPackageId(String packageId) {
        mPackageId = packageId;
    }

    public void setInitCode(int code) {
        mInitCode = code;
    }

    public void signIn(String userId, String userName, int age) {
        mUserId = userId;
        mUserName = userName;
        mAge = age;
    }

    /** The user closes the next login page. */
    public void cancelNextLogin() {
        mNextLoginCancelled = true;
    }

    public void setNextChargePaid() {
        mNextChargePaid = true;
    }

    public void setHasExitView(boolean hasExitView) {
        mHasExitView = hasExitView;
    }

    // What a test reads: the calls by name in order, the kept callback, charge and role data.

    public List<String> getCalls() {
        return mCalls;
    }

    public KKKGameCallBack getCallBack() {
        return mCallBack;
    }

    public KKKGameChargeInfo getLastCharge() {
        return mLastCharge;
    }

    public KKKGameRoleData getLastRoleData() {
        return mLastRoleData;
    }

    // The SDK's members that the app calls.

    public int getDeployId(Context context) {
        return mDeployId;
    }

    public String getPackageId(Context context) {
        return mPackageId;
    }

    public void attachBaseContext(Application application, Context base) {
        mCalls.add("attachBaseContext");
    }

    public void initApplication(Application application) {
        mCalls.add("initApplication");
    }

    public void init(Activity activity, KKKGameInitInfo info, KKKGameCallBack callBack) {
        mCalls.add("init");
        mCallBack = callBack;
        final int code = mInitCode;
        post(new Runnable() {
            @Override
            public void run() {
                mCallBack.initOnFinish(code, "");
            }
        });
    }

    public void login(Activity activity) {
        mCalls.add("login");
        answerLogin(false);
    }

    public void reLogin(Activity activity) {
        mCalls.add("reLogin");
        answerLogin(true);
    }

    private void answerLogin(final boolean relogin) {
        final String result = accountJson();
        final boolean cancelled = mNextLoginCancelled;
        mNextLoginCancelled = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (relogin) {
                    mCallBack.reloginOnFinish(CODE_ACCOUNT_SWITCHED, result);
                } else if (cancelled) {
                    mCallBack.loginOnFinish(CODE_CANCEL, "");
                } else {
                    mCallBack.loginOnFinish(result.isEmpty() ? CODE_FAIL : CODE_SUCCESS, result);
                }
            }
        });
    }

    private String accountJson() {
        if (mUserId == null) {
            return "";
        }
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            byte[] digest = MessageDigest.getInstance("MD5").digest((mUserId + timestamp).getBytes("UTF-8"));
            JSONObject json = new JSONObject();
            json.put("userId", mUserId);
            json.put("userName", mUserName);
            json.put("hasCheck", mAge > 0);
            json.put("timestamp", timestamp);
            json.put("sign", String.format("%032x", new BigInteger(1, digest)));
            json.put("guid", UUID.nameUUIDFromBytes(mUserId.getBytes("UTF-8")).toString());
            json.put("cp_ext", "");
            return json.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String getCurrentUserId(Activity activity) {
        return (mUserId == null) ? "" : mUserId;
    }

    public void charge(Activity activity, KKKGameChargeInfo info) {
        mCalls.add("charge");
        mLastCharge = info;
        final boolean paid = mNextChargePaid;
        mNextChargePaid = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    mCallBack.chargeOnFinish(CODE_SUCCESS, "{\"statusCode\":0}");
                } else {
                    mCallBack.chargeOnFinish(CODE_CANCEL, "");
                }
            }
        });
    }

    public boolean hasExitView(Activity activity) {
        return mHasExitView;
    }

    public void showExitView(Activity activity) {
        mCalls.add("showExitView");
        post(new Runnable() {
            @Override
            public void run() {
                mCallBack.exitViewOnFinish(CODE_SUCCESS, "");
            }
        });
    }

    /** Only "getUserAge" is known: the account's age, 0 without one. Other functions give null. */
    public Object extendFunctionExecute(Activity activity, String funType, String funDesc) {
        mCalls.add("extendFunctionExecute " + funType);
        if ("getUserAge".equals(funType)) {
            return (mUserId == null) ? 0 : mAge;
        }
        return null;
    }

    /** An adult account answers "0", a minor "1"; without an account or age the page fails. */
    public void openRealNamePage(Activity activity, int type, final KKKCallback callback) {
        mCalls.add("openRealNamePage");
        final int age = (mUserId == null) ? 0 : mAge;
        post(new Runnable() {
            @Override
            public void run() {
                if (age > 0) {
                    callback.onSuccess(age >= 18 ? "0" : "1");
                } else {
                    callback.onFailure("not verified", CODE_FAIL);
                }
            }
        });
    }

    public void openBindPhonePage(Activity activity, final KKKCallback callback) {
        mCalls.add("openBindPhonePage");
        post(new Runnable() {
            @Override
            public void run() {
                mPhoneBound = true;
                callback.onSuccess("true");
            }
        });
    }

    public boolean checkBindPhoneState() {
        return mPhoneBound;
    }

    /** Answers from the app's real permission state; an empty side is null. */
    public void checkPermission(Activity activity, String[] permissions, final PermissionCallBack callBack) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        final String[] grantedArray = granted.isEmpty() ? null : granted.toArray(new String[0]);
        final String[] deniedArray = denied.isEmpty() ? null : denied.toArray(new String[0]);
        post(new Runnable() {
            @Override
            public void run() {
                callBack.checkPermissionResult(grantedArray, deniedArray);
            }
        });
    }

    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        mCalls.add("roleCreate");
        mLastRoleData = roleData;
    }

    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        mCalls.add("roleLogin");
        mLastRoleData = roleData;
    }

    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        mCalls.add("roleLevelUpdate");
        mLastRoleData = roleData;
    }

    public void openGmPage(Activity activity) {
        mCalls.add("openGmPage");
    }

    public void onStart(Activity activity) {
        mCalls.add("onStart");
    }

    public void onRestart(Activity activity) {
        mCalls.add("onRestart");
    }

    public void onResume(Activity activity) {
        mCalls.add("onResume");
    }

    public void onPause(Activity activity) {
        mCalls.add("onPause");
    }

    public void onStop(Activity activity) {
        mCalls.add("onStop");
    }

    public void onDestroy(Activity activity) {
        mCalls.add("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        mCalls.add("onNewIntent");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        mCalls.add("onConfigurationChanged");
    }

    public void onWindowFocusChanged() {
        mCalls.add("onWindowFocusChanged");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCalls.add("onActivityResult");
    }

    private void post(Runnable answer) {
        mMainHandler.post(answer);
    }
}
