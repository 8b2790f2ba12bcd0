package com.lorvavia.kkkwan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void endProcess() throws Exception {
        GameSide.newProcess();
    }

    @Test
    public void launchesThroughManifestAndInitsTheSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof QDApplication);
        Robolectric.buildActivity(JyyxMainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("initSDKCallback(1)", "sdk.sdkInitBack(0, {\"status\":1})"), GameSide.received);
    }
}
