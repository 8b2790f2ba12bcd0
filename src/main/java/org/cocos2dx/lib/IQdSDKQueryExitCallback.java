package org.cocos2dx.lib;

/**
 * Told how an exit query ended: the SDK's exit view confirmed, or no exit view to show.
 */
public interface IQdSDKQueryExitCallback {
    public void onExit();

    public void onNo3rdExiterProvide();
}
