/*
 * Connects native game code to Android services: preferences, background music and sound effects,
 * the clipboard, device and network queries, asset loading, opening links and installing an APK.
 * All state sits in static fields that init fills from the hosting context, so init must run
 * before the other methods, and end releases the audio objects. Results meant for native code are
 * wrapped in runnables and handed to the registered listener's runOnGLThread, so the native
 * callbacks run on the GL thread rather than on the caller's thread. Clipboard writes are posted
 * to the UI thread instead.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * All state is static and is filled by init, so nearly every method needs init to have run first.
 * Some methods cast the stored context to Activity, and installNewApp casts it to
 * Cocos2dxActivity, so the context passed to init must be such an activity.
 */
public class Cocos2dxHelper2 {

    /**
     * Name of the single private preferences file that every set...ForKey and get...ForKey method
     * reads and writes.
     */
    private static final String PREFS_NAME = "Cocos2dxPrefsFile";

    private static final int RC_PERMISSION_DOWNLOAD = 0x01;

    /**
     * Filled by init from the ApplicationInfo; it is the package that getFileProviderAuthority
     * searches for providers.
     */
    private static String sPackageName;
    /**
     * Set only by setupWritablePath and returned by getCocos2dxWritablePath.
     */
    private static String sFileDirectory;

    /**
     * Every native callback is posted through this listener, so it is null until init runs.
     */
    private static Cocos2dxHelperListener sCocos2dxHelperListener;

    /**
     * Created in init and released in end; each background-music method forwards to it.
     */
    private static Cocos2dxMusic sCocos2dMusic;

    private static Cocos2dxSound sCocos2dSound;

    private static AssetManager sAssetManager;

    /**
     * Toggled by enableAccelerometer and disableAccelerometer and read by onResume and onPause.
     */
    private static boolean sAccelerometerEnabled;

    /**
     * Assigned before setupWritablePath runs inside init, because that method reads the files
     * directory through this context.
     */
    private static Context sContext = null;

    /**
     * Turns each byte into two lowercase hex digits, for example {0x0A, (byte)0xF3} gives "0af3".
     */
    public static String byte2hex(byte[] b) {
        StringBuffer sb = new StringBuffer(b.length);
        String tmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF makes negative bytes 0 to 255, so (byte)0xF3 becomes "f3" and not
            // a sign-extended "fffffff3".
            tmp = Integer.toHexString(b[n] & 0XFF);
            if (tmp.length() == 1) {
                sb.append("0").append(tmp);
            } else {
                sb.append(tmp);
            }
        }
        return sb.toString().toLowerCase();
    }
    /**
     * The clip is set later on the UI thread, so returning true only means the work was posted,
     * not that the copy finished.
     */
    public static boolean copyToClipboard(final String data) {
        Log.d("Cocos2dxHelper2", "help copyToClipboard :" + data);
        ((Activity) sContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) sContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", data));
            }
        });
        return true;
    }

    public static void disableAccelerometer() {
        sAccelerometerEnabled = false;
    }

    public static void enableAccelerometer() {
        sAccelerometerEnabled = true;
    }

    /**
     * Order matters here: sContext must be set before setupWritablePath, and the audio objects and
     * asset manager are created afterwards from the same context.
     */
    public static void init(final Context pContext, final Cocos2dxHelperListener listener) {

        final ApplicationInfo applicationInfo = pContext.getApplicationInfo();
        sContext = pContext;
        sCocos2dxHelperListener = listener;
        sPackageName = applicationInfo.packageName;

        setupWritablePath();

        Cocos2dxHelper2.sCocos2dMusic = new Cocos2dxMusic(pContext);
        Cocos2dxHelper2.sCocos2dSound = new Cocos2dxSound(pContext);
        Cocos2dxHelper2.sAssetManager = pContext.getAssets();
        Cocos2dxBitmap.setContext(pContext);
    }

    /**
     * Releases the music and sound objects made in init; calling it before init throws a
     * NullPointerException on the unset fields.
     */
    public static void end() {
        Cocos2dxHelper2.sCocos2dMusic.end();
        Cocos2dxHelper2.sCocos2dSound.end();
    }

    public static void onResume() {
        if (sAccelerometerEnabled) {
        }
    }

    public static void onPause() {
        if (sAccelerometerEnabled) {
        }
    }
    public static void openLink(String url)
    {
        String _url = url;
        if(!_url.startsWith("http://")&&!_url.startsWith("https://"))
        {
            _url = "http://" + _url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(_url));
        sContext.startActivity(intent);
    }

    /**
     * Builds four lines from ActivityManager (availMem, isLowMem, threshold, totalMem) and a fifth
     * with the app's total PSS. An exception midway returns only the lines appended so far, or ""
     * if it fails at the start.
     */
    public static String outputMemoryInfo(String value)
    {
        String strMemoryInfo = "";
        try{
            ActivityManager activityManager = (ActivityManager)sContext.getSystemService(Activity.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Shifting right by 10 turns bytes into kilobytes for the log, for example 2097152 >>
            // 10 = 2048.
            Log.w("Cocos2dxHelper2.outputMemoryInfo","系统剩余内存:"+(memoryInfo.availMem >> 10)+"k");
            Log.w("Cocos2dxHelper2.outputMemoryInfo","当系统剩余内存低于"+(memoryInfo.threshold >> 10)+"k时就看成低内存运行");
            strMemoryInfo += "availMem:" + memoryInfo.availMem + "\n";
            strMemoryInfo += "isLowMem:" + memoryInfo.lowMemory + "\n";
            strMemoryInfo += "threshold:" + memoryInfo.threshold + "\n";
            strMemoryInfo += "totalMem:" + memoryInfo.totalMem + "\n";
            Debug.MemoryInfo memoryInfoDetail = new Debug.MemoryInfo();
            Debug.getMemoryInfo(memoryInfoDetail);
            strMemoryInfo += "app memory getTotalPss:" + memoryInfoDetail.getTotalPss() + "\n";

        }catch(Exception ce)
        {

        }

        return strMemoryInfo;

    }

    /**
     * Sends a synthetic back-key press to the GL surface view, so what happens next depends on
     * that view's own back-key handling.
     */
    public static void queryCloseApp()
    {
        Cocos2dxGLSurfaceView.getInstance().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Kills the app's own process at once, without calling end or finishing the activity.
     */
    public static void terminateProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Scans the providers declared by this package and returns the authority of the first
     * FileProvider whose authority ends in ".fileProvider". It returns null when none match or the
     * package cannot be found.
     */
    private static String getFileProviderAuthority() {
        String mProviderName = null;

        try {
            PackageInfo packageInfo = sContext.getPackageManager()
                    .getPackageInfo(sPackageName, PackageManager.GET_PROVIDERS);
            Log.w("PackageInfo", packageInfo.toString());
            if (packageInfo.providers != null) {
                for (ProviderInfo provider : packageInfo.providers) {
                    Log.w(FileProvider.class.getName(), provider.name + "|" + provider.authority);
                    // Both checks must pass: the class must be the support FileProvider, and the
                    // authority suffix is matched case-sensitively.
                    if (FileProvider.class.getName().equals(provider.name)) {
                        if (provider.authority.endsWith(".fileProvider")) {
                            mProviderName = provider.authority;
                            break;
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }


        return mProviderName;

    }


    /**
     * Only "imei" is recognised. Any other key, or any exception from the telephony service, gives
     * "".
     */
    public static String getDeviceParam(String param) {
        try {
            if (param.equals("imei")) {
                TelephonyManager tm = (TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE);
                return tm.getDeviceId();
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Joins the MAC address and IMEI with an underscore, so if both are empty the result is just
     * "_".
     */
    public static String getDeviceUUID() {
        String uuid = getMacAddress() + "_" + getDeviceParam("imei");

        return uuid;
    }

    /**
     * Tries up to five MAC sources in turn, and each later step runs only while strMac is still
     * null or empty. The order is the wlan0 sysfs file, WifiManager, the eth0 sysfs file, the
     * interface bound to the local IPv4 address, and the first interface that has a hardware
     * address.
     */
    public static String getMacAddress() {
        String strMac = "";
        try {

            // strMac starts as "", so this first branch always runs.
            if (strMac == null || strMac.length() == 0) {
                try {
                    FileInputStream fis = new FileInputStream("/sys/class/net/wlan0/address");
                    byte buf[] = new byte[8192];
                    int nlen = fis.read(buf);
                    if (nlen > 0)
                        strMac = new String(buf, 0, nlen, "utf-8");
                    fis.close();
                } catch (Exception e) {
                }
            }

            // This step can set strMac to null when no connection info exists; the next checks
            // treat null the same as empty.
            if (strMac == null || strMac.length() == 0) {
                WifiManager wifi = (WifiManager) sContext.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = (wifi == null) ? null : wifi.getConnectionInfo();
                strMac = (info == null) ? null : info.getMacAddress();
            }

            if (strMac == null || strMac.length() == 0) {

                try {
                    FileInputStream fis = new FileInputStream("/sys/class/net/eth0/address");
                    byte buf[] = new byte[8192];
                    int nlen = fis.read(buf);
                    if (nlen > 0)
                        strMac = new String(buf, 0, nlen, "utf-8");

                    fis.close();
                } catch (Exception e) {
                }
            }

            // Looks up the interface that owns the address from getLocalIpAddress and hex-encodes
            // its hardware address.
            if (strMac == null || strMac.length() == 0) {
                if (Build.VERSION.SDK_INT >= 9) {
                    try {
                        String hostip = getLocalIpAddress();
                        InetAddress inetAddress = InetAddress.getByName(hostip);
                        NetworkInterface ni = NetworkInterface.getByInetAddress(inetAddress);
                        if (ni != null) {
                            byte[] macData = ni.getHardwareAddress();
                            if (macData != null) {
                                strMac = byte2hex(macData);
                            }
                        }

                    } catch (Exception e) {
                    }
                }
            }

            // Last fallback: the first interface in enumeration order with a non-null hardware
            // address wins.
            if (strMac == null || strMac.length() == 0) {

                String macSerial = null;
                if (Build.VERSION.SDK_INT >= 9) {
                    List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                    for (NetworkInterface nif : all) {

                        byte[] macByte = nif.getHardwareAddress();

                        if (macByte != null) {
                            macSerial = byte2hex(macByte);
                            break;
                        }
                    }
                }
                if (macSerial != null)
                    strMac = macSerial;
            }
        } catch (Exception e) {
            Log.v("**getMacAddress exception:", e.toString() + "");
        }

        // Makes sure strMac is never null before the normalising calls below.
        if (strMac == null || strMac.length() == 0) {
            strMac = "";
        }

        // Trimming removes the newline at the end of the sysfs file. Removing ':' and '-' and
        // lowercasing gives one form, so "AA:BB:CC:DD:EE:FF\n" becomes "aabbccddeeff".
        return strMac.trim().replaceAll(":", "").replaceAll("-", "").toLowerCase();
    }

    /**
     * Each setter uses commit, which writes to disk before returning.
     */
    public static void setBoolForKey(final String key, final boolean value) {
        SharedPreferences.Editor editor = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Reading a key that was stored under another type throws a ClassCastException from
     * SharedPreferences.
     */
    public static boolean getBoolForKey(final String key, boolean defaultValue) {
        SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }

    public static void setIntegerForKey(final String key, final int value) {
        SharedPreferences.Editor editor = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getIntegerForKey(String key, int defaultValue) {
        SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, defaultValue);
    }

    public static void setFloatForKey(final String key, final float value) {
        SharedPreferences.Editor editor = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static float getFloatForKey(String key, float defaultValue) {
        SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getFloat(key, defaultValue);
    }

    /**
     * Doubles are stored as floats, so precision drops to float; the getter below reads them back
     * with getFloat.
     */
    public static void setDoubleForKey(final String key, final double value) {
        SharedPreferences.Editor editor = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, (float) value);
        editor.commit();
    }

    /**
     * Widens the stored float, so storing 0.1 reads back as about 0.10000000149.
     */
    public static double getDoubleForKey(String key, double defaultValue) {
        SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getFloat(key, (float) defaultValue);
    }

    public static void setStringForKey(final String key, final String value) {
        SharedPreferences.Editor editor = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getStringForKey(String key, String defaultValue) {
        SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    /**
     * Makes the APK world-readable, then starts the system viewer for it and finishes the
     * activity. The chmod process is started but never waited on.
     */
    public static void installNewApp(final String newApkPath) {

        try {
            new ProcessBuilder((new String[]{"chmod", "644", newApkPath})).start();
        } catch (IOException exception) {
            Log.w(newApkPath, "chmod 644 erorr");
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(newApkPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 the APK is shared as a content URI from the FileProvider, with read
        // permission granted; earlier versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            /**
             * 此处第二个参数一定要与Manifest中provider的authorites属性要相同 *
             */
            Log.w(newApkPath, sPackageName + ".fileProvider");
            String authority = getFileProviderAuthority();
            // With no matching provider the method returns here, before starting any activity or
            // finishing the current one.
            if(authority == null)
                return;
            Log.w("getFileProviderAuthority",authority + "|" + newApkPath);
            Uri uriForFile = FileProvider.getUriForFile(sContext,  authority, file);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }


        try {
            sContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // The activity is finished even if no activity could handle the intent.
        Cocos2dxActivity activity = (Cocos2dxActivity) sContext;
        activity.finish();
    }

    /**
     * If external storage is mounted, the internal files path is appended to the external root.
     * For example "/storage/emulated/0" plus "/data/user/0/pkg/files" gives
     * "/storage/emulated/0/data/user/0/pkg/files". Otherwise the internal files path is used as it
     * is.
     */
    public static void setupWritablePath() {
        String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filesPath = sContext.getFilesDir().getAbsolutePath();
        String directory;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            directory = sdcard + filesPath;
        } else
            directory = filesPath;

        File file = new File(directory);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The path is stored even if mkdirs failed, so callers may get a directory that does not
        // exist.
        sFileDirectory = directory;
    }

    /**
     * Posts the dialog result to native code on the GL thread. Any exception, such as a null
     * listener before init, is swallowed.
     */
    public static void setDialogResult(final int dlgId,final int dlgButton)
    {
        try
        {
            Cocos2dxHelper2.sCocos2dxHelperListener.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    nativeSetDialogResult(dlgId,dlgButton);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The string is encoded to UTF-8 bytes on the caller's thread, and only the byte array reaches
     * native code.
     */
    public static void pushInputString(final String inputString) {
        try
        {
            byte[] bytesUTF8 = inputString.getBytes("UTF8");
            Cocos2dxHelper2.sCocos2dxHelperListener.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    nativePushInputString(bytesUTF8);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Only UnsupportedEncodingException is caught here, so a null listener or null pResult throws
     * to the caller, unlike setDialogResult and pushInputString.
     */
    public static void setEditTextDialogResult(final String pResult) {
        try {
            final byte[] bytesUTF8 = pResult.getBytes("UTF8");

            Cocos2dxHelper2.sCocos2dxHelperListener.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxHelper2.nativeSetEditTextDialogResult(bytesUTF8);
                }
            });
        } catch (UnsupportedEncodingException pUnsupportedEncodingException) {
            /* Nothing. */
        }
    }

    /**
     * Tells native code on the GL thread that the network is ready; exceptions are swallowed.
     */
    public static void setNetworkReady() {
        try {

            Cocos2dxHelper2.sCocos2dxHelperListener.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxHelper2.nativeSetNetworkReady();
                }
            });
        } catch (Exception e) {
        }
    }

    public static String getCocos2dxPackageName() {
        return sPackageName;
    }

    /**
     * Looks first at a string extra on the launch intent, then at manifest meta-data. A non-string
     * meta-data value is returned through toString, so an integer 5 gives "5".
     */
    public static String getAppMetaValue(String metaKey) {
        String result = "";
        try {
            Intent intent = ((Activity) sContext).getIntent();
            result = intent.getStringExtra(metaKey);
            // An empty extra is treated as missing and falls through to the meta-data lookup.
            if (result != null && !result.equals(""))
                return result;

            ApplicationInfo appInfo = sContext.getPackageManager()
                    .getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);


            if (appInfo != null) {
                // If the manifest has no meta-data, metaData is null, and the resulting exception
                // is caught and turns into "".
                Object value = appInfo.metaData.get(metaKey);
                if (value != null) {
                    return value.toString();
                }
            }
            result = "";

        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    public static String getAppVersionName() {
        String versionName = "";
        try {

            // ---get the package info---
            PackageManager pm = sContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(sContext.getPackageName(), 0);
            versionName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String pasteFromClipboard() {
        return "";
    }

    /**
     * Returns null until init has called setupWritablePath.
     */
    public static String getCocos2dxWritablePath() {
        return sFileDirectory;
    }
    public static String getDeviceModel()
    {
        return Build.MODEL;
    }
    public static String getDeviceOS()
    {
        return "Android " + android.os.Build.VERSION.RELEASE;
    }
    /**
     * Logs the storage paths and package name, then returns the trimmed host address of the first
     * non-loopback IPv4 address. It returns "" if none exists or enumeration fails.
     */
    public static String getLocalIpAddress() {
        try
        {
            Log.w("files-path -- Context.getFilesDir()",sContext.getFilesDir().getAbsolutePath());
            Log.w("external-path -- Environment.getExternalStorageDirectory()",Environment.getExternalStorageDirectory().getAbsolutePath());
            Log.w("Cocos2dxHelper2.sFileDirectory",sFileDirectory);
            Log.w("Cocos2dxHelper2.sPackageName",sPackageName);

            Enumeration<NetworkInterface> enNetI = NetworkInterface
                    .getNetworkInterfaces();
            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = enNetI.nextElement();
                Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // The IPv4 check skips IPv6 addresses, which would not match the dotted
                    // four-octet pattern.
                    if (!inetAddress.isLoopbackAddress() && isIPv4Address(inetAddress.getHostAddress()) && !inetAddress.getHostAddress().equals("null") && inetAddress.getHostAddress() != null) {
                        return inetAddress.getHostAddress().trim();
                    }
                }
            }
        } catch (SocketException ex)
        {
            Log.e("** getLocalIpAddress exception", ex.toString());
        }
        return "";
    }

    private static final Pattern IPV4_PATTERN = Pattern.compile("^(" + "25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\." + "(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");
    public static boolean isIPv4Address(final String input) {
        return IPV4_PATTERN.matcher(input).matches();
    }

    /**
     * Reports free bytes on external storage when it is mounted, and otherwise on the data
     * partition.
     */
    public static long getAvailableBytes()
    {
        File path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
            path = new File(sdcard);
        } else {
            // When external storage is not mounted, the free space of the data partition is
            // reported.
            String datapath = Environment.getDataDirectory().getAbsolutePath();
            path = new File(datapath);
        }

        StatFs statFs = new StatFs(path.getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        // Both values are long, so the product cannot overflow int, for example 4096 * 1000000 =
        // 4096000000 bytes.
        return blockSize * availableBlocks;
    }

    /**
     * Returns -1 when there is no context or no default display.
     */
    public static int getDPI() {
        int iRes = -1;
        if (sContext != null) {
            DisplayMetrics dm = new DisplayMetrics();
            Display display = null;
            WindowManager wm = ((Activity) sContext).getWindowManager();
            if (wm != null)
                display = wm.getDefaultDisplay();
            if (display != null) {
                display.getMetrics(dm);
                // Scales the 160-dpi baseline by density, truncating: a density of 2.0 gives 320,
                // and 2.625 gives 420.
                iRes = (int) (160 * dm.density);
            }
        }

        return iRes;
    }

    /**
     * Checks the Wi-Fi network's own state, so it can be true even when another network is the
     * active one.
     */
    public static boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // devices without Wi-Fi report no network info for that type
        if(networkInfoWifi!=null)
        {
            NetworkInfo.State networkState = networkInfoWifi.getState();
            if(networkState!=null&&networkState == NetworkInfo.State.CONNECTED)
                return true;
        }
        return false;
    }

    /**
     * Also counts a network that is still connecting, unlike isNetworkAvailable, which needs a
     * connected network.
     */
    public static boolean isInternetConnected()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo mActiveNetwork = connectivityManager.getActiveNetworkInfo();

        return mActiveNetwork != null &&
                mActiveNetwork.isConnectedOrConnecting();
    }
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
    /**
     * True only when the active network is Wi-Fi; it does not check whether the Wi-Fi radio is
     * switched on.
     */
    public static boolean isWIFIEnabled() {
        ConnectivityManager conn = (ConnectivityManager)sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = conn.getActiveNetworkInfo();

        return (networkinfo != null) && (networkinfo.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static AssetManager getAssetManager() {
        return sAssetManager;
    }

    /**
     * This method and those below it forward straight to the music or sound object made in init,
     * and all throw if init has not run.
     */
    public static void preloadBackgroundMusic(final String pPath) {
        Cocos2dxHelper2.sCocos2dMusic.preloadBackgroundMusic(pPath);
    }

    public static void playBackgroundMusic(final String pPath, final boolean isLoop) {
        Cocos2dxHelper2.sCocos2dMusic.playBackgroundMusic(pPath, isLoop);
    }

    public static void resumeBackgroundMusic() {
        Cocos2dxHelper2.sCocos2dMusic.resumeBackgroundMusic();
    }

    public static void pauseBackgroundMusic() {
        Cocos2dxHelper2.sCocos2dMusic.pauseBackgroundMusic();
    }

    public static void stopBackgroundMusic() {
        Cocos2dxHelper2.sCocos2dMusic.stopBackgroundMusic();
    }

    public static void rewindBackgroundMusic() {
        Cocos2dxHelper2.sCocos2dMusic.rewindBackgroundMusic();
    }

    public static boolean isBackgroundMusicPlaying() {
        return Cocos2dxHelper2.sCocos2dMusic.isBackgroundMusicPlaying();
    }

    public static float getBackgroundMusicVolume() {
        return Cocos2dxHelper2.sCocos2dMusic.getBackgroundVolume();
    }

    public static void setBackgroundMusicVolume(final float volume) {
        Cocos2dxHelper2.sCocos2dMusic.setBackgroundVolume(volume);
    }

    public static void preloadEffect(final String path) {
        Cocos2dxHelper2.sCocos2dSound.preloadEffect(path);
    }

    public static int playEffect(final String path, final boolean isLoop) {
        // Always passes the fixed trailing arguments 1.0f, 0.0f and 1.0f, and returns the sound id
        // used by the pause, resume and stop effect methods.
        return Cocos2dxHelper2.sCocos2dSound.playEffect(path, isLoop, 1.0f, 0.0f, 1.0f);
    }

    public static void resumeEffect(final int soundId) {
        Cocos2dxHelper2.sCocos2dSound.resumeEffect(soundId);
    }

    public static void pauseEffect(final int soundId) {
        Cocos2dxHelper2.sCocos2dSound.pauseEffect(soundId);
    }

    public static void stopEffect(final int soundId) {
        Cocos2dxHelper2.sCocos2dSound.stopEffect(soundId);
    }

    public static float getEffectsVolume() {
        return Cocos2dxHelper2.sCocos2dSound.getEffectsVolume();
    }

    public static void setEffectsVolume(final float volume) {
        Cocos2dxHelper2.sCocos2dSound.setEffectsVolume(volume);
    }

    public static void unloadEffect(final String path) {
        Cocos2dxHelper2.sCocos2dSound.unloadEffect(path);
    }

    public static void pauseAllEffects() {
        Cocos2dxHelper2.sCocos2dSound.pauseAllEffects();
    }

    public static void resumeAllEffects() {
        Cocos2dxHelper2.sCocos2dSound.resumeAllEffects();
    }

    public static void stopAllEffects() {
        Cocos2dxHelper2.sCocos2dSound.stopAllEffects();
    }

    public static void setAccelerometerInterval(float interval) {
    }

    /**
     * Returns null when the asset cannot be opened. The stream is always closed in the finally
     * block, even on that early return.
     */
    public static Bitmap loadBitmapFromAssets(String pPath) {
        InputStream stream = null;
        Bitmap bitmap = null;
        try {
            stream = Cocos2dxHelper2.sAssetManager.open(pPath);
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {

                }
            }

        }
        return bitmap;
    }

    /**
     * Unlike loadBitmapFromAssets, a failure here is swallowed, and drawable stays null.
     */
    public static Drawable loadDrawableFromAssets(String pPath) {
        InputStream stream = null;
        Drawable drawable = null;
        try {
            stream = Cocos2dxHelper2.sAssetManager.open(pPath);
            drawable = Drawable.createFromStream(stream, null);
        } catch (Exception e) {

        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {

                }
            }

        }
        return drawable;
    }

    /**
     * Supplied to init by the host; each runnable that calls into native code from this class is
     * posted through it.
     */
    public interface Cocos2dxHelperListener {
        public void runOnGLThread(final Runnable pRunnable);
    }

    /**
     * The native methods are implemented in the loaded native library. The four private ones used
     * here are called only from runnables posted to the GL thread.
     */
    private static native void nativeSetEditTextDialogResult(byte[] bytes);

    private static native void nativeSetApkPath(String pApkPath);

    private static native void nativePushInputString(byte[] str);

    private static native void nativeSetNetworkReady();

    public static native boolean nativeSetSurfaceInit(final boolean isOK);

    private static native void nativeSetDialogResult(int dlgId, int dlgButton);
}
