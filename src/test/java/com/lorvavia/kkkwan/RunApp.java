package com.lorvavia.kkkwan;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, run by the README's start command: Robolectric hosts the app, which starts
 * through its manifest (QDApplication, then JyyxMainActivity), and GameSide plays the game.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void start() {
        Robolectric.buildActivity(JyyxMainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        for (String callback : GameSide.received) {
            System.out.println("game received: " + callback);
        }
        System.out.println("game asked sdk.subChannel: " + PlatformHelper.getPlatformSetting("sdk.subChannel"));
    }
}
