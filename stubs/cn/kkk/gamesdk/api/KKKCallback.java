/*
 * Plain stand-in for the game SDK's result callback (the SDK itself is not part of this project).
 */
package cn.kkk.gamesdk.api;

public interface KKKCallback {
    void onSuccess(String result);

    void onFailure(String error, int code);
}
