/*
 * Sets up the process. It installs MultiDex below API 21, initializes the KKK game SDK only when
 * the process name equals the package name, registers MiPush from the main process, routes MiPush
 * logging to logcat and creates the shared MyGameHandler. attachBaseContext runs before onCreate
 * and resolves appName, which onCreate reuses for its own process check. The handler and the main
 * activity reference are static, so MyGameMessageReceiver and JyyxMainActivity can reach them
 * through static methods.
 */
package com.lorvavia.kkkwan;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.kkk.gamesdk.KKKGameSdk;
import cn.kkk.tools.multidex.MultiDex;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Iterator;
import java.util.List;

public class QDApplication extends Application {
	
	public static final String TAG = "jyyxPush";
	
    /**
     * Process name resolved in attachBaseContext. It is null when this pid is not found among the
     * running processes.
     */
    private String appName;

    private static QDApplication instance;
    private static JyyxMainActivity sMainActivity = null;
    /**
     * Created once in registerXiaoMiPush and reused afterwards; MyGameMessageReceiver posts its
     * results here.
     */
    private static MyGameHandler sHandler = null;

	private void registerXiaoMiPush() {
        // Only the registration is limited to the main process. The logger and handler setup below
        // run in every process.
        if (shouldInit()) {
        	MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }

        Logger.setLogger(this, new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }
       
            @Override
            public void log(String content, Throwable t) {
                Log.d(TAG, content, t);
            }
       
            @Override
            public void log(String content) {
                Log.d(TAG, content);
            }
        }); 
        
        if	(sHandler == null) {
        	sHandler  = new MyGameHandler(getApplicationContext());
        }
	}
	
    /**
     * Walks the running processes for the given pid and returns its name, or null if none matches.
     * The label from getApplicationLabel is discarded. If getApplicationInfo throws because the
     * process name is not a package name, the catch skips that entry, so the result is null.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName,
                            android.content.pm.PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }
    
	public static MyGameHandler getHandler() {
		return sHandler;
	}

    public static QDApplication getInstance() {

        return instance;

    }
	public static void setMainActivity(JyyxMainActivity activity) {
		sMainActivity = activity;
	}
	
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        // True only when this pid is listed under the package name itself; any other process name
        // gives false.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
    
	
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 在5.0版本以下，执行该方法
        if (Build.VERSION.SDK_INT < 21) {
            MultiDex.install(this);
        }
        // Only initialize the SDK in the main process
   		 int pid = android.os.Process.myPid();
           appName = getAppName(pid);
   		 // appName is compared against the package name, so a null appName leaves the SDK
   		 // uninitialized here.
   		 if (getPackageName().equals(appName)) {
               KKKGameSdk.getInstance().attachBaseContext(this, base);
   		 }
    }
  
    @Override
    public void onCreate() {
            // instance is set before super.onCreate, so getInstance already works during the rest
            // of startup.
            instance = this;
            super.onCreate();
            // Only initialize the SDK in the main process
      		 if (getPackageName().equals(appName)) {
                KKKGameSdk.getInstance().initApplication(this);
      		 }

            registerXiaoMiPush();
            
            System.out.println("---application init----");
    }

    /**
     * Handles the messages posted by MyGameMessageReceiver. It is built without a Looper argument,
     * so it uses the Looper of the thread that runs QDApplication.onCreate.
     */
    public static class MyGameHandler extends Handler {
		private Context context;

		public MyGameHandler(Context ctx) {
			this.context = ctx;
		}

		
		@Override
		public void handleMessage(Message msg) {
		    // obj is cast to String. The receiver sends only a String or null, and null casts
		    // without error.
		    String text1 = (String)(msg.obj);
		    
		    if (sMainActivity != null) {
			}
		   if (TextUtils.isEmpty(text1)) {
		    } else {
		    }

            // what 10 comes from a successful register result; any other value does nothing here.
            if (msg.what==10)
            {
                // 初始化推送成功
                MiPushClient.clearNotification(context);
            }
		}
	}

}
