/*
 * Exercises Cocos2dxHelper2 against Robolectric's shadows: preferences, device and network facts,
 * paths, app metadata, links and installs, messages to the game, clipboard, assets and audio. Each
 * test launches the main activity first, so the helper works against a started app. Messages to
 * the game are captured by GameSide, and the tests read their order from GameSide.received.
 */
package com.lorvavia.kkkwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxHelper2;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTelephonyManager;

public class EngineHelperTest extends AppTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void preferencesKeepValuesAndGiveDefaults() {
        launch();
        Cocos2dxHelper2.setBoolForKey("b", true);
        Cocos2dxHelper2.setIntegerForKey("i", 7);
        Cocos2dxHelper2.setFloatForKey("f", 1.5f);
        Cocos2dxHelper2.setDoubleForKey("d", 0.1);
        Cocos2dxHelper2.setStringForKey("s", "text");
        assertTrue(Cocos2dxHelper2.getBoolForKey("b", false));
        assertEquals(7, Cocos2dxHelper2.getIntegerForKey("i", 0));
        assertEquals(1.5f, Cocos2dxHelper2.getFloatForKey("f", 0f), 0f);
        // The double 0.1 reads back as 0.1f widened to double, with zero tolerance, so doubles are
        // kept only at float precision.
        assertEquals((double) 0.1f, Cocos2dxHelper2.getDoubleForKey("d", 0), 0);
        assertEquals("text", Cocos2dxHelper2.getStringForKey("s", ""));
        // Keys that were never written give back the caller's default, for ints and strings alike.
        assertEquals(3, Cocos2dxHelper2.getIntegerForKey("missing", 3));
        assertEquals("none", Cocos2dxHelper2.getStringForKey("missing", "none"));
        // Values land in the SharedPreferences file Cocos2dxPrefsFile, so any other code reading
        // that file sees them directly.
        assertEquals(7, app().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getInt("i", 0));
    }

    @Test
    public void deviceFacts() {
        launch();
        assertEquals(Build.MODEL, Cocos2dxHelper2.getDeviceModel());
        assertEquals("Android " + Build.VERSION.RELEASE, Cocos2dxHelper2.getDeviceOS());
        assertEquals(Locale.getDefault().getLanguage(), Cocos2dxHelper2.getCurrentLanguage());

        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setDeviceId("860000000000001");
        // Without READ_PHONE_STATE the imei is expected as an empty string rather than an
        // exception; once the permission is granted, the shadow's device id comes back.
        telephony.setReadPhoneStatePermission(false);
        assertEquals("", Cocos2dxHelper2.getDeviceParam("imei"));
        telephony.setReadPhoneStatePermission(true);
        assertEquals("860000000000001", Cocos2dxHelper2.getDeviceParam("imei"));
        assertEquals("", Cocos2dxHelper2.getDeviceParam("serial"));

        String mac = Cocos2dxHelper2.getMacAddress();
        // The MAC is expected as lowercase hex digits with no separators, and it may be empty.
        assertTrue(mac, mac.matches("[0-9a-f]*"));
        // The device UUID joins the MAC and the imei with an underscore.
        assertEquals(mac + "_860000000000001", Cocos2dxHelper2.getDeviceUUID());
        // Each byte becomes two lowercase digits with a leading zero: 0x0A gives 0a, the signed
        // byte 0xFF gives ff, and 0x10 gives 10.
        assertEquals("0aff10", Cocos2dxHelper2.byte2hex(new byte[] {0x0A, (byte) 0xFF, 0x10}));

        assertTrue(Cocos2dxHelper2.isIPv4Address("192.168.0.255"));
        // Each of the four parts must stay within 0 to 255, so 256 fails, and an IPv6 form fails
        // as well.
        assertFalse(Cocos2dxHelper2.isIPv4Address("256.1.1.1"));
        assertFalse(Cocos2dxHelper2.isIPv4Address("fe80::1"));
        String ip = Cocos2dxHelper2.getLocalIpAddress();
        // With no usable interface the address is empty; otherwise it is IPv4 and never a 127
        // loopback address.
        assertTrue(ip, ip.isEmpty() || (Cocos2dxHelper2.isIPv4Address(ip) && !ip.startsWith("127.")));
    }

    @Test
    public void networkStates() {
        launch();
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        // With a connected Wi-Fi network as the active one, all four checks report true.
        assertEquals(Arrays.asList(true, true, true, true), Arrays.asList(Cocos2dxHelper2.isWifiConnected(),
                Cocos2dxHelper2.isInternetConnected(), Cocos2dxHelper2.isNetworkAvailable(), Cocos2dxHelper2.isWIFIEnabled()));

        NetworkInfo connecting = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setActiveNetworkInfo(connecting);
        // With no Wi-Fi info and a mobile network still connecting, only isInternetConnected is
        // true. It accepts any active network, while isNetworkAvailable needs that network to be
        // connected.
        assertEquals(Arrays.asList(false, true, false, false), Arrays.asList(Cocos2dxHelper2.isWifiConnected(),
                Cocos2dxHelper2.isInternetConnected(), Cocos2dxHelper2.isNetworkAvailable(), Cocos2dxHelper2.isWIFIEnabled()));

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network, both checks are false.
        assertEquals(Arrays.asList(false, false), Arrays.asList(Cocos2dxHelper2.isInternetConnected(), Cocos2dxHelper2.isNetworkAvailable()));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void pathsAndAppFacts() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JyyxMainActivity activity = launch().get();
        String writable = Cocos2dxHelper2.getCocos2dxWritablePath();
        // The writable path is the external storage root with the internal files directory's
        // absolute path appended, and the helper creates that directory.
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + app().getFilesDir().getAbsolutePath(), writable);
        assertTrue(new File(writable).isDirectory());
        assertEquals("com.lorvavia.kkkwan", Cocos2dxHelper2.getCocos2dxPackageName());
        assertEquals("1.0", Cocos2dxHelper2.getAppVersionName());
        // The xhdpi qualifier on this test sets the screen density to 320 dpi, which is the value
        // getDPI is expected to give.
        assertEquals(320, Cocos2dxHelper2.getDPI());
        assertNotNull(Cocos2dxHelper2.getAssetManager());
        assertTrue(Cocos2dxHelper2.outputMemoryInfo("").startsWith("availMem:"));
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 20, 10);
        // registerStats gives 100 blocks, 20 free and 10 available; with Robolectric's 4096-byte
        // blocks, the available bytes come to 10 × 4096 = 40960.
        assertEquals(10L * 4096, Cocos2dxHelper2.getAvailableBytes());

        assertEquals("", Cocos2dxHelper2.getAppMetaValue("CHANNEL"));
        Bundle metaData = new Bundle();
        metaData.putInt("CHANNEL", 12);
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).applicationInfo.metaData = metaData;
        // An integer meta-data value comes back as its decimal string, and an absent key gives the
        // empty string.
        assertEquals("12", Cocos2dxHelper2.getAppMetaValue("CHANNEL"));
        activity.setIntent(new Intent().putExtra("CHANNEL", "from-intent"));
        // An extra on the activity's intent wins over the manifest meta-data for the same key.
        assertEquals("from-intent", Cocos2dxHelper2.getAppMetaValue("CHANNEL"));
    }

    @Test
    public void actionsReachAndroidAndTheGame() throws Exception {
        JyyxMainActivity activity = launch().get();
        Cocos2dxHelper2.openLink("example.org/page");
        assertEquals("http://example.org/page", shadowOf(app()).getNextStartedActivity().getDataString());
        Cocos2dxHelper2.openLink("https://example.org");
        assertEquals("https://example.org", shadowOf(app()).getNextStartedActivity().getDataString());

        File apk = new File(Cocos2dxHelper2.getCocos2dxWritablePath(), "new.apk");
        assertTrue(apk.createNewFile());
        Cocos2dxHelper2.installNewApp(apk.getAbsolutePath());
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The apk is shared through a content URI whose authority is the package name plus
        // .fileProvider, with the package-archive type. The activity finishes after starting the
        // installer.
        assertEquals("content://com.lorvavia.kkkwan.fileProvider/files/new.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(activity.isFinishing());

        GameSide.received.clear();
        Cocos2dxHelper2.queryCloseApp();
        Cocos2dxHelper2.setDialogResult(4, 1);
        Cocos2dxHelper2.pushInputString("名字");
        Cocos2dxHelper2.setEditTextDialogResult("abc");
        Cocos2dxHelper2.setNetworkReady();
        // These calls are posted to the GL thread, so nothing reaches the game until the main
        // looper is idled. They then arrive in call order, with queryCloseApp showing up as a
        // back-key press.
        assertTrue(GameSide.received.isEmpty());
        idle();
        assertEquals(Arrays.asList("keyDown(" + KeyEvent.KEYCODE_BACK + ")", "dialogResult(4, 1)", "inputString(名字)",
                "editTextResult(abc)", "networkReady()"), GameSide.received);

        Cocos2dxHelper2.terminateProcess();
        // terminateProcess kills the app's own process id.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void clipboardAndAssets() {
        launch();
        // copyToClipboard reports success with true, and the clipboard then holds the text as its
        // first item.
        assertTrue(Cocos2dxHelper2.copyToClipboard("copied"));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(Cocos2dxHelper2.loadBitmapFromAssets("missing.png"));
        // Missing assets give null rather than throwing.
        assertNull(Cocos2dxHelper2.loadDrawableFromAssets("missing.png"));
    }

    @Test
    public void musicAndEffects() {
        launch();
        Cocos2dxHelper2.preloadBackgroundMusic("bgm.mp3");
        assertFalse(Cocos2dxHelper2.isBackgroundMusicPlaying());
        Cocos2dxHelper2.playBackgroundMusic("bgm.mp3", true);
        assertTrue(Cocos2dxHelper2.isBackgroundMusicPlaying());
        Cocos2dxHelper2.pauseBackgroundMusic();
        assertFalse(Cocos2dxHelper2.isBackgroundMusicPlaying());
        Cocos2dxHelper2.resumeBackgroundMusic();
        assertTrue(Cocos2dxHelper2.isBackgroundMusicPlaying());
        Cocos2dxHelper2.stopBackgroundMusic();
        assertFalse(Cocos2dxHelper2.isBackgroundMusicPlaying());
        Cocos2dxHelper2.rewindBackgroundMusic();
        // Calling rewind after stop starts the music playing again.
        assertTrue(Cocos2dxHelper2.isBackgroundMusicPlaying());
        Cocos2dxHelper2.setBackgroundMusicVolume(0.25f);
        assertEquals(0.25f, Cocos2dxHelper2.getBackgroundMusicVolume(), 0f);

        Cocos2dxHelper2.preloadEffect("hit.wav");
        int first = Cocos2dxHelper2.playEffect("hit.wav", false);
        int second = Cocos2dxHelper2.playEffect("hit.wav", true);
        // Each playEffect returns its own id, even for the same file, so each effect can be
        // controlled on its own.
        assertTrue(first != second);
        Cocos2dxHelper2.pauseEffect(first);
        Cocos2dxHelper2.resumeEffect(first);
        Cocos2dxHelper2.stopEffect(first);
        Cocos2dxHelper2.pauseAllEffects();
        Cocos2dxHelper2.resumeAllEffects();
        Cocos2dxHelper2.stopAllEffects();
        Cocos2dxHelper2.unloadEffect("hit.wav");
        Cocos2dxHelper2.setEffectsVolume(0.75f);
        assertEquals(0.75f, Cocos2dxHelper2.getEffectsVolume(), 0f);

        Cocos2dxHelper2.end();
        // end stops the background music.
        assertFalse(Cocos2dxHelper2.isBackgroundMusicPlaying());
    }
}
