/*
 * Hosts the Cocos2d-x game activity and passes its lifecycle events, activity results, new
 * intents, configuration changes and focus changes to the KKK game SDK, and some of them to
 * PlatformHelper as well. Each SDK call sits in a try block, so an exception there is printed and
 * the activity carries on. onCreate registers the activity with QDApplication and installs the
 * platform SDK wrapper, which it initializes at once unless the platform setting sdk.canDelayInit
 * is "true". It then starts NotificationService and binds to it so that NotificationHelper gets
 * the service binder. onDestroy undoes this setup, clears the activity in QDApplication and ends
 * the process.
 */
package com.lorvavia.kkkwan;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import cn.kkk.gamesdk.KKKGameSdk;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper2;
import org.cocos2dx.lib.NotificationHelper;
import org.cocos2dx.lib.PlatformHelper;

public class JyyxMainActivity extends Cocos2dxActivity implements Cocos2dxHelper2.Cocos2dxHelperListener, ActivityCompat.OnRequestPermissionsResultCallback{

    /**
     * Set in onCreate so that the static getContext can reach the application context.
     */
    private static JyyxMainActivity instance = null;

	public static int  pOrientation = 0;
    /**
     * When this is true at onDestroy, a fresh instance of this activity is launched before the
     * process exits. onDestroy resets it to false first, so the relaunch happens only once.
     */
    private static boolean mIsGLSurfaceReInit = false;
    /**
     * Static so that onDestroy can unbind the same connection that onCreate created. It is set to
     * null after unbinding, so a later onDestroy skips the unbind.
     */
    private static ServiceConnection mPushServiceConnection;
    
    // Suppresses the hidden API warning dialog shown on Android P
    private void closeAndroidPDialog() {  
        // Each reflective step has its own try, so a failure in the first block (a missing class
        // or constructor) does not stop the second block from running.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(new Class[] {String.class});
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cl = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = cl.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // currentActivityThread is static, so null is passed as the receiver. The returned
            // object is the instance whose flag is set below.
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = cl.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
 
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
        	  // Both SDKs share one try block. If the KKK call throws, PlatformHelper never
        	  // receives the result.
        	  KKKGameSdk.getInstance().onActivityResult(requestCode,resultCode, data);
        	  PlatformHelper.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		try {
	    	KKKGameSdk.getInstance().onConfigurationChanged(newConfig);
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        this.closeAndroidPDialog();
        
        // The activity is passed both as the context and as the Cocos2dxHelperListener that it
        // implements.
        Cocos2dxHelper2.init(this,this);
        
        QDApplication.setMainActivity(this);
        PlatformHelper.init(new com.lorvavia.haituo.KKKPlatformSDK(this));
        // Any value other than "true" makes initSDK run here. "true" means initSDK is not called
        // in onCreate.
        if( PlatformHelper.getPlatformSetting("sdk.canDelayInit").equals("true") == false)
        {
        	PlatformHelper.initSDK();       	
        }
        
        // startService keeps the service running on its own, and bindService below opens a
        // connection to it. Both calls use this same intent.
        Intent intent = new Intent(this, NotificationService.class);
        startService(intent);
        // On connect the binder is handed to NotificationHelper; on disconnect that entry is
        // cleared with null.
        mPushServiceConnection = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				NotificationHelper.setNotificationService(name, null);
			}
			
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				NotificationHelper.setNotificationService(name, service);
			}
        };
        bindService(intent, mPushServiceConnection, Context.BIND_AUTO_CREATE);
    }
	@Override
	protected void onDestroy() {

		if ( mIsGLSurfaceReInit )
		{
	        mIsGLSurfaceReInit = false;
	        
	        // On API 11 and later, CLEAR_TASK makes the new instance start in a cleared task.
	        Intent intent = new Intent(this, JyyxMainActivity.class);
			if (Build.VERSION.SDK_INT >= 11) { 
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}
	        startActivity(intent);
		}
		
		// Platform exit and both unbinds happen before super.onDestroy. The main activity
		// reference in QDApplication is cleared after it.
		PlatformHelper.exit();
		NotificationHelper.unbindService();
		
		if (mPushServiceConnection != null) {
			unbindService(mPushServiceConnection);
			mPushServiceConnection = null;
		}

		super.onDestroy();

		QDApplication.setMainActivity(null);
		// Ends the whole process after teardown, so static fields such as instance start empty on
		// the next launch.
		System.exit(0);
	}
	
	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		try {
	    	  KKKGameSdk.getInstance().onNewIntent(intent);
	      } catch (Exception e) {
	    	  e.printStackTrace();
	      }
	    }

	    @Override
	    protected void onPause() {
	      super.onPause();
	      try {
	    	  // Shares one try block, as in onActivityResult: if the KKK call throws,
	    	  // PlatformHelper.onPause is skipped.
	    	  KKKGameSdk.getInstance().onPause(this);
	    	  PlatformHelper.onPause();
	      } catch (Exception e) {
	    	  e.printStackTrace();
	      }
	    }
	    
	    @Override
        public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
			// Only request code 1 is handled, and only the first result counts. An empty
			// grantResults array is logged as denied.
			if ( requestCode == 1 )
			{
		        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
		            // 同意权限申请
		            Log.w("DEBUG_TAG", "user granted the permission!");
		        } else {
		            // 拒绝权限申请
		            Log.w("DEBUG_TAG", "user denied the permission!");
		         }
			}
        }

	    @Override
	    protected void onRestart() {
	      super.onRestart();
	      try {
	    	  KKKGameSdk.getInstance().onRestart(this);
	      } catch (Exception e) {
	    	  e.printStackTrace();
	      }
	    }

	    @Override
	    protected void onResume() {
	      super.onResume();
	      try {
	    	  KKKGameSdk.getInstance().onResume(this);
	    	  // If the KKK call throws, PlatformHelper.onResume is skipped.
	    	  PlatformHelper.onResume();
	      } catch (Exception e) {
	    	  e.printStackTrace();
	      }
	    }

	    
	    
	    @Override
	    protected void onStart() {
			try {
			   // super.onStart is inside the try block, so an exception from it is caught and
			   // printed as well.
			   super.onStart();
			   KKKGameSdk.getInstance().onStart(this);
			} catch (Exception e) {
			   e.printStackTrace();
			}
	    }
	    
	    @Override
	    protected void onStop() {
	      super.onStop();
	      try {
	    	  KKKGameSdk.getInstance().onStop(this);
	      } catch (Exception e) {
	    	  e.printStackTrace();
	      }

	    }

	    
	    @Override
	  	public void onWindowFocusChanged(boolean hasFocus) {
	  		super.onWindowFocusChanged(hasFocus);
	  		try {
		    	 // The SDK call takes no argument; hasFocus goes only to super.
		    	 KKKGameSdk.getInstance().onWindowFocusChanged(); 
		    } catch (Exception e) {
		    	 e.printStackTrace();
		    }
	  	}
    public static Context getContext() {
    	// Works only after onCreate has set instance. Before that, instance is null and this
    	// throws a NullPointerException.
    	return instance.getApplicationContext();
    }



}
