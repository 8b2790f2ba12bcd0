package com.lorvavia.kkkwan;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.PlatformHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the game's native side: what PlatformHelper hands to the game is kept here, one line a
 * callback, in order.
 */
@Implements(PlatformHelper.class)
public class GameSide {

    public static final List<String> received = new ArrayList<String>();

    @Implementation
    protected static void nativeInitSDKCallback(int state) {
        received.add("initSDKCallback(" + state + ")");
    }

    @Implementation
    protected static void nativeLoginCallback(int state, String userName, String userId, String token, String extra) {
        received.add("loginCallback(" + state + ", " + userName + ", " + userId + ", " + token + ", " + extra + ")");
    }

    @Implementation
    protected static void nativeLogoutCallback(int code) {
        received.add("logoutCallback(" + code + ")");
    }

    @Implementation
    protected static void nativePayCallback(int state, String result) {
        received.add("payCallback(" + state + ", " + result + ")");
    }

    @Implementation
    protected static void nativeCommonCallback(String event, int code, String result) {
        received.add(event + "(" + code + ", " + result + ")");
    }

    /**
     * Robolectric keeps one class loader for many tests, so the app's process-wide statics are
     * dropped here, as a new process would.
     */
    public static void newProcess() throws Exception {
        received.clear();
        clear(cn.kkk.gamesdk.KKKGameSdk.class, "sInstance");
        clear(QDApplication.class, "sHandler");
        clear(org.cocos2dx.lib.NotificationHelper.class, "sService");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
