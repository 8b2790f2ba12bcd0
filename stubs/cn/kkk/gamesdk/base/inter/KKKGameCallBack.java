/*
 * Plain stand-in for the game SDK's callback, which receives every result of the SDK.
 */
package cn.kkk.gamesdk.base.inter;

public interface KKKGameCallBack {
    void initOnFinish(int code, String result);

    void loginOnFinish(int code, String result);

    void reloginOnFinish(int code, String result);

    void logoutOnFinish(int code, String result);

    void chargeOnFinish(int code, String result);

    void exitViewOnFinish(int code, String result);

    void extendFunctionOnFinish(String functionType, String code);
}
