/*
 * Plain stand-in for the cocos2d-x engine's GL view: it renders nothing and hands the back key to
 * the game's native side on the GL thread.
 */
package org.cocos2dx.lib;

import android.view.KeyEvent;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {

    private static Cocos2dxGLSurfaceView sInstance = null;

    private final Cocos2dxActivity mActivity;

    public Cocos2dxGLSurfaceView(Cocos2dxActivity activity) {
        super(activity);
        mActivity = activity;
        sInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return sInstance;
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeKeyDown(keyCode);
            }
        });
        return true;
    }

    private static native boolean nativeKeyDown(int keyCode);
}
