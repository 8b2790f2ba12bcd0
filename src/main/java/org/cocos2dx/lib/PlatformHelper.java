/*
 * Keeps one process-wide IQdSDKAbstract and passes the game's and the activity's calls to it with
 * the arguments unchanged, returning its answers as they are. The callback methods run the other
 * way, handing SDK results to native functions on the game's side. init must come first, because
 * sSDK starts null and every forwarding method dereferences it, so an earlier call throws
 * NullPointerException. A later init replaces the bridge for all callers.
 */
package org.cocos2dx.lib;

import android.content.Intent;

/**
 * Holds the platform SDK bridge. The activity and the game call it through these static methods,
 * and the bridge's results reach the game through the native callbacks.
 */
public class PlatformHelper {

    private static IQdSDKAbstract sSDK = null;

    public static void init(final IQdSDKAbstract sdk) {
        sSDK = sdk;
    }

    public static void initSDK() {
        sSDK._QdinitSDK();
    }

    public static int getSDKInitState() {
        return sSDK._QdgetSDKInitState();
    }

    public static void openLogin(final String extra) {
        sSDK._QdopenLogin(extra);
    }

    public static void logout(final String extra) {
        sSDK._Qdlogout(extra);
    }

    public static int getLoginState(final String extra) {
        return sSDK._QdgetLoginState(extra);
    }

    public static String getPlatformId() {
        return sSDK._QdgetPlatformId();
    }

    public static String getError(final String extra) {
        return sSDK._QdgetError(extra);
    }

    public static void openPay(final String args) {
        sSDK._QdopenPay(args);
    }

    public static String getPlatformSetting(final String key) {
        return sSDK._QdgetPlatformSetting(key);
    }

    public static void setPlatformSetting(final String key, final String value) {
        sSDK._QdsetPlatformSetting(key, value);
    }

    /**
     * Catch-all for actions that have no dedicated method; InvokeTest sends names such as
     * sdk.openGm or sdk.checkPermission, with JSON or plain-text args.
     */
    public static String invoke(final String what, final String args) {
        return sSDK._QdInvoke(what, args);
    }

    public static void onResume() {
        sSDK._QdonResume();
    }

    public static void onPause() {
        sSDK._QdonPause();
    }

    public static void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        sSDK._QdonActivityResult(requestCode, resultCode, data);
    }

    public static void exit() {
        sSDK._Qdexit();
    }

    /**
     * The callbacks switch no thread themselves, so the game receives each result on whichever
     * thread the SDK calls from.
     */
    public static void initSDKCallback(final int state) {
        nativeInitSDKCallback(state);
    }

    public static void loginCallback(final int state, final String userName, final String userId, final String token, final String extra) {
        nativeLoginCallback(state, userName, userId, token, extra);
    }

    public static void logoutCallback(final int code) {
        nativeLogoutCallback(code);
    }

    public static void payCallback(final int state, final String result) {
        nativePayCallback(state, result);
    }

    public static void commonCallback(final String event, final int code, final String result) {
        nativeCommonCallback(event, code, result);
    }

    /**
     * These five are supplied by the game's native library, and GameSide replaces them when
     * testing.
     */
    private static native void nativeInitSDKCallback(int state);

    private static native void nativeLoginCallback(int state, String userName, String userId, String token, String extra);

    private static native void nativeLogoutCallback(int code);

    private static native void nativePayCallback(int state, String result);

    private static native void nativeCommonCallback(String event, int code, String result);
}
