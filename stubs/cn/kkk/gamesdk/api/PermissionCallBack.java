/*
 * Plain stand-in for the game SDK's permission check callback.
 */
package cn.kkk.gamesdk.api;

public interface PermissionCallBack {
    void checkPermissionResult(String[] permissionsGranted, String[] permissionDenied);
}
