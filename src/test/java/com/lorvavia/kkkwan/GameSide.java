/*
 * Robolectric shadows that take the place of native and library code. PlatformHelper's native
 * callbacks, Cocos2dxHelper2's native setters, the GL view's key handler and CrashReport each add
 * one line to received, in call order. The Cocos2dxActivity shadow wraps each runOnGLThread task
 * so that onGLThread is true while it runs, and PlatformHelper callbacks made outside such a task
 * carry an off-thread mark. Tests compare received with the lines they expect, and AppTest clears
 * received and lastLogin after each test.
 */
package com.lorvavia.kkkwan;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper2;
import org.cocos2dx.lib.PlatformHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Plays the game's native side: what PlatformHelper, Cocos2dxHelper2 and the GL view hand to the
 * game is kept here, one line a call, in order. lastLogin keeps loginCallback's arguments.
 */
@Implements(PlatformHelper.class)
public class GameSide {

    public static final List<String> received = new ArrayList<String>();
    public static String[] lastLogin = null;

    /**
     * Set only while a task handed to runOnGLThread is running.
     */
    private static boolean onGLThread = false;

    /** The game takes PlatformHelper's callbacks on its GL thread; one from elsewhere is marked. */
    private static void fromGame(String line) {
        // Only PlatformHelper callbacks get this mark; the engine, crash and key-handler lines are
        // added without it.
        received.add(onGLThread ? line : line + " off the GL thread");
    }

    @Implementation
    protected static void nativeInitSDKCallback(int state) {
        fromGame("initSDKCallback(" + state + ")");
    }

    @Implementation
    protected static void nativeLoginCallback(int state, String userName, String userId, String token, String extra) {
        // The received line leaves out the token and extra, so tests read those from lastLogin.
        lastLogin = new String[] {String.valueOf(state), userName, userId, token, extra};
        fromGame("loginCallback(" + state + ", " + userName + ", " + userId + ")");
    }

    @Implementation
    protected static void nativeLogoutCallback(int code) {
        fromGame("logoutCallback(" + code + ")");
    }

    @Implementation
    protected static void nativePayCallback(int state, String result) {
        fromGame("payCallback(" + state + ", " + result + ")");
    }

    @Implementation
    protected static void nativeCommonCallback(String event, int code, String result) {
        // The event name is written as the function name, so an empty result shows as, for
        // example, sdk.queryExitView(1, ).
        fromGame(event + "(" + code + ", " + result + ")");
    }

    @Implements(Cocos2dxHelper2.class)
    public static class Engine {
        @Implementation
        protected static void nativeSetDialogResult(int dlgId, int dlgButton) {
            received.add("dialogResult(" + dlgId + ", " + dlgButton + ")");
        }

        @Implementation
        protected static void nativePushInputString(byte[] text) {
            // The bytes are decoded as UTF-8, so non-ASCII input such as 名字 comes back unchanged.
            received.add("inputString(" + new String(text, StandardCharsets.UTF_8) + ")");
        }

        @Implementation
        protected static void nativeSetEditTextDialogResult(byte[] text) {
            received.add("editTextResult(" + new String(text, StandardCharsets.UTF_8) + ")");
        }

        @Implementation
        protected static void nativeSetNetworkReady() {
            received.add("networkReady()");
        }
    }

    /** Crash reports go to the publisher's service, so a test only sees what CrashReport is told. */
    @Implements(CrashReport.class)
    public static class Crash {
        @Implementation
        protected static void setUserId(String userId) {
            received.add("CrashReport.setUserId(" + userId + ")");
        }

        @Implementation
        protected static void putUserData(Context context, String key, String value) {
            received.add("CrashReport.putUserData(" + key + ", " + value + ")");
        }
    }

    /** Hands the GL-thread work to the engine stand-in's own queue, marked. */
    @Implements(Cocos2dxActivity.class)
    public static class GLThread extends ShadowActivity {
        @RealObject
        private Cocos2dxActivity engine;

        @Implementation
        protected void runOnGLThread(final Runnable work) {
            // The @Direct reflector calls Cocos2dxActivity's own runOnGLThread, which bypasses
            // this shadow so the call does not land back here.
            reflector(EngineQueue.class, engine).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    onGLThread = true;
                    try {
                        work.run();
                    } finally {
                        // Cleared in finally, so a task that throws does not leave later callbacks
                        // marked as being on the GL thread.
                        onGLThread = false;
                    }
                }
            });
        }
    }

    @ForType(Cocos2dxActivity.class)
    interface EngineQueue {
        @Direct
        void runOnGLThread(Runnable work);
    }

    @Implements(Cocos2dxGLSurfaceView.class)
    public static class GLView extends ShadowView {
        @Implementation
        protected static boolean nativeKeyDown(int keyCode) {
            received.add("keyDown(" + keyCode + ")");
            // Reports the key as handled.
            return true;
        }
    }
}
