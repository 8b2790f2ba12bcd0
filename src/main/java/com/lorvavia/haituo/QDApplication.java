/*
 * Sets up the app process. In the app's own process only, it passes the context to KKKGameSdk in
 * attachBaseContext and initialises the SDK in onCreate. It then registers Xiaomi push, sends that
 * library's logs to the jyyxPush tag, and creates a shared MyGameHandler. attachBaseContext must
 * run before onCreate because it stores appName, the name of the current process found by pid,
 * which onCreate compares with the package name. Static fields hold the application instance, the
 * main activity set through setMainActivity, and the handler exposed by getHandler.
 */
package com.lorvavia.haituo;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import cn.kkk.gamesdk.KKKGameSdk;
import cn.kkk.tools.multidex.MultiDex;

import com.lorvavia.kkkwan.JyyxMainActivity;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Iterator;
import java.util.List;

public class QDApplication extends Application {
    public static final String TAG = "jyyxPush";

    private static QDApplication instance;
    private String appName;

    private static JyyxMainActivity sMainActivity = null;

    public static void setMainActivity(JyyxMainActivity activity) {
        sMainActivity = activity;
    }

    private static MyGameHandler sHandler = null;

    public static MyGameHandler getHandler() {
        return sHandler;
    }

    public static class MyGameHandler extends Handler {

        private Context context;

        public MyGameHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast to String, so any sender must put a String or null there or the cast
            // throws. Only what == 10 has an effect: it clears the Xiaomi push notifications for
            // the stored context.
            String extern = (String) msg.obj;
            if (sMainActivity != null) {
            }
            if (!TextUtils.isEmpty(extern)) {
            }

            if (msg.what == 10) {
                MiPushClient.clearNotification(context);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Below API 21 the runtime does not load secondary dex files by itself, so
        // MultiDex.install must run here, before classes from those files are needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            MultiDex.install(this);
        }

        appName = getAppName(Process.myPid());
        // A process started for another component of the app has a different name from the
        // package, so the SDK is attached only in the main process. If no process matched the pid,
        // appName is null and equals returns false.
        if (getPackageName().equals(appName)) {
            KKKGameSdk.getInstance().attachBaseContext(this, base);
        }
    }

    @Override
    public void onCreate() {
        // instance is assigned first, so getInstance already returns this object during the rest
        // of onCreate.
        instance = this;

        super.onCreate();

        if (getPackageName().equals(appName)) {
            KKKGameSdk.getInstance().initApplication(this);
        }

        // Runs in every process. Inside it, only the registerPush call is limited to the main
        // process, while the logger and handler are set up everywhere.
        registerXiaoMiPush();

        System.out.println("---application init----");
    }

    /**
     * Walks the running processes for the one whose pid matches. The getApplicationInfo call
     * throws when the process name is not an installed package name, for example a name with a ":"
     * suffix. The empty catch then skips that entry, so null comes back unless the process is
     * named exactly after a package.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();

        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    public static QDApplication getInstance() {
        return instance;
    }

    /**
     * Unlike getAppName, this compares the matching process name directly with the package name,
     * with no package manager lookup.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void registerXiaoMiPush() {
        // register push only in the main process
        if (shouldInit()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }

//打开Log
        Logger.setLogger(this, new LoggerInterface() {

            @Override
            public void setTag(String s) {
            }

            @Override
            public void log(String s, Throwable throwable) {
                Log.d(TAG, s, throwable);
            }

            @Override
            public void log(String s) {
                Log.d(TAG, s);
            }
        });

        // Creating the handler only once keeps getHandler returning the same object. Its
        // no-argument Handler constructor binds it to the looper of the thread running onCreate,
        // which is the main thread.
        if (sHandler == null) {
            sHandler = new MyGameHandler(getApplicationContext());
        }

    }

}
