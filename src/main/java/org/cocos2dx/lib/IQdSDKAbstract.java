/*
 * Declares the SDK operations behind PlatformHelper, whose static methods each call one of them
 * with unchanged arguments, along with the activity lifecycle hooks. The getters answer
 * synchronously with an int or a String, while void operations such as login or pay return no
 * result here.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;

/**
 * The platform SDK bridge that PlatformHelper forwards the game's calls to.
 */
public interface IQdSDKAbstract {
    public void _Qdinit(Activity context);

    public void _QdinitSDK();

    public int _QdgetSDKInitState();

    public void _Qdlogin(String extra);

    public void _QdopenLogin(String extra);

    public void _Qdlogout(String extra);

    public int _QdgetLoginState(String extra);

    public String _QdgetPlatformId();

    public String _QdgetError(String extra);

    public void _QdopenPay(String args);

    public void _QdsetUserInfo(String userInfo);

    public void _QdplayAnimation();

    public void _QdopenUserPanel();

    public void _QdSendStatistic(String event);

    public void _QdSendExtendInfo(String key, String value);

    public void _QdonResume();

    public void _QdonPause();

    public void _QdonActivityResult(int requestCode, int resultCode, Intent data);

    public void _Qdexit();

    /**
     * The callback is told onExit when the SDK's exit view is confirmed, or onNo3rdExiterProvide
     * when there is no such view.
     */
    public boolean _QdqueryExit(IQdSDKQueryExitCallback callback);

    public String _QdgetPlatformSetting(String key);

    public void _QdsetPlatformSetting(String key, String value);

    public String _QdInvoke(String what, String args);
}
