package com.lorvavia.kkkwan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.kkk.gamesdk.KKKGameSdk;

import java.lang.reflect.Field;

import org.cocos2dx.lib.NotificationHelper;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs each test in the app as Robolectric starts it from the manifest; the game's side is
 * GameSide.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static KKKGameSdk sdk() {
        return KKKGameSdk.getInstance();
    }

    /** Launches the main activity as Android does, and lets the main looper run. */
    protected static ActivityController<JyyxMainActivity> launch() {
        ActivityController<JyyxMainActivity> controller = Robolectric.buildActivity(JyyxMainActivity.class).setup();
        idle();
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Robolectric keeps one class loader for many tests, so the process-wide statics are dropped
     * here, as a new process would.
     */
    @After
    public void endProcess() throws Exception {
        GameSide.received.clear();
        GameSide.lastLogin = null;
        setStatic(KKKGameSdk.class, "sInstance", null);
        setStatic(QDApplication.class, "sHandler", null);
        setStatic(NotificationHelper.class, "sService", null);
    }
}
