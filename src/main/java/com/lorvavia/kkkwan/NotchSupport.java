/*
 * Estimates the height of a display notch in pixels for the current device and returns 0 when none
 * is found. notchHeightInScreen chooses a probe by Build.MANUFACTURER for HUAWEI, xiaomi, oppo and
 * vivo. Any other brand runs the OnePlus, Lenovo, Meizu, Nubia and Samsung probes in turn until
 * one returns a positive height. Probes use vendor classes through reflection, framework resources
 * looked up by name, model-name matches that fall back on the status bar height, or fixed values.
 * Most probes catch their own exceptions and then return 0.
 */
package com.lorvavia.kkkwan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotchSupport {
    private final static String TAG = NotchSupport.class.getName();


    private Activity mContext     = null;
    private String   mErrorMsg = "";

    /**
     * Looks up the framework dimen status_bar_height by name. Identifier 0 means the resource is
     * absent, so the height stays 0.
     */
    public static int getStatusBarHeight(Activity activity) {
    	int height = 0;
    	try {
            int statusBarHeightResource = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightResource > 0) {
            	height = activity.getResources().getDimensionPixelSize(statusBarHeightResource);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        return height;
    }

    /**
     * Both vendor methods are static and invoked by reflection, so the Class object passed as
     * receiver is ignored. Element 1 of the returned array is used as the height.
     */
    private static int notchHeightHw(Activity activity) {
    	int height = 0;
    	try {
			ClassLoader classLoader = activity.getClassLoader();
			Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
			Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
			boolean hasNotch = (boolean) get.invoke(HwNotchSizeUtil);
			if (hasNotch) {
				Method getNotchSize = HwNotchSizeUtil.getMethod("getNotchSize");
				int[] ret = (int[]) getNotchSize.invoke(HwNotchSizeUtil);
				height = ret[1];
			}
		} catch (Exception e) {		}
        return height;
    }

    public static int notchHeightInScreen(Activity activity) {
    	int height = 0;
    	String brand = Build.MANUFACTURER;
    	// An empty manufacturer string returns 0 without running any probe.
    	if (brand.equals("")) {
    		height = 0;
		}else if (brand.equalsIgnoreCase("HUAWEI")) {
			height = notchHeightHw(activity);
		}else if (brand.equalsIgnoreCase("xiaomi")) {
			height = notchHeightXiaoMi(activity);
		}else if (brand.equalsIgnoreCase("oppo")) {
			height = notchHeightOPPO(activity);
		}else if (brand.equalsIgnoreCase("vivo")) {
			height = notchHeightVIVO(activity);
		}else {
			// Each later probe runs only when every earlier one returned 0 or less. A device from
			// an unlisted brand therefore goes through OnePlus, Lenovo, Meizu and Nubia before the
			// Samsung probe.
			height = notchHeightOnePlus(activity);
	    	if (height <= 0) {
	    		height = notchHeightLenovo(activity);
		    	if (height <= 0) {
		    		height = notchHeightMeizu(activity);
			    	if (height <= 0) {
			    		height = notchHeightNubia(activity);
				    	if (height <= 0) {
				    		height = notchHeightSamsung(activity);
				    	}
			    	}
		    	}
	    	}
		}
    	return height;
    }
    
    private static int notchHeightLenovo(Activity activity) {
    	int height = 0;
    	try {
			// The notch flag and the height are framework resources looked up by name. The height
			// is the raw integer value, not a converted dimension.
			int resourceId = activity.getResources().getIdentifier("config_screen_has_notch", "bool", "android");
	        boolean isNotch = resourceId > 0 ? activity.getResources().getBoolean(resourceId) : false;
	        if (isNotch) { int id = activity.getResources().getIdentifier("notch_h", "integer", "android");
	            
	            if (id > 0) {
	            	height = activity.getResources().getInteger(id);
				}
	        }
		} catch (Exception e) {		}
    	return height;
    }
    
    private static int notchHeightMeizu(Activity activity) {
    	int height = 0;
    	try {
    		Class FlymeFeature=activity.getClassLoader().loadClass("flyme.config.FlymeFeature");
			Field field = FlymeFeature.getDeclaredField("IS_FRINGE_DEVICE");
			// The field is static, so get takes null. A missing class or field falls to the catch
			// and returns 0.
			boolean IS_FRINGE_DEVICE = (boolean) field.get(null);
			
			if (IS_FRINGE_DEVICE) {
	    		int id = activity.getResources().getIdentifier("fringe_height", "dimen", "android");
	    		if (id>0) {
					height = activity.getResources().getDimensionPixelSize(id);
				}
			}
		} catch (Exception e) {		}
    	return height;
    }
    
    private static int notchHeightNubia(Activity activity) {
    	int height = 0;
    	try {
			// Only model names containing NX606J count, and the status bar height is then used as
			// the notch height.
			if (Build.MODEL.contains("NX606J")) {
				height = getStatusBarHeight(activity);
			}
		} catch (Exception e) {	}
    	return height;
    }
    
    private static int notchHeightOPPO(Activity activity) {
    	int height = 0;
    	PackageManager pm = activity.getPackageManager();
    	// The system feature flag is the only test. When it is present, a fixed 80 is returned
    	// without measuring anything.
    	boolean isNotch = pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    	if (isNotch) {
    		height = 80;
		}
    	return height;
    }
  
    private static int notchHeightOnePlus(Activity activity) {
    	int height = 0;
    	try {
    		String model = Build.MODEL;
    		// Matches are by substring, so any model string that contains one of these three names
    		// qualifies.
    		boolean isNotch =  model.contains("ONEPLUS A6000") ||  model.contains("ONEPLUS A6010") || model.contains("GM1900");
    		if (isNotch) {
    				height = getStatusBarHeight(activity);
			}
		} catch (Exception e) {		}
    	return height;
    }
    
    private static int notchHeightSamsung(Activity activity) {
    	int height = 0;
    	try {
    		int id = activity.getResources().getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
    		String resData = null;
            if (id > 0) {
                resData = activity.getResources().getString(id);
            }
            // A non-empty cutout configuration string counts as a notch, and the height is then a
            // fixed 60.
            boolean isNotch = resData != null && !TextUtils.isEmpty(resData);
            if (isNotch) {
            		height = 60;
			}
		} catch (Exception e) {	}
    	return height;
    }
    
    private static int notchHeightVIVO(Activity activity) {
    	int height = 0;
    	try {
            @SuppressLint("PrivateApi") Class<?> FtFeatureUtils = activity.getClassLoader().loadClass("android.util.FtFeature");
            Method isFeatureSupport = FtFeatureUtils.getMethod("isFeatureSupport", int.class);
            boolean isNotch  = (boolean) isFeatureSupport.invoke( FtFeatureUtils, 0x00000020);
            if (isNotch) {
            	int statusBarHeight = getStatusBarHeight(activity);
            	// Integer division truncates: a status bar of 96 gives 96*27/32 = 81, and 100
            	// gives 2700/32 = 84.
            	height = statusBarHeight*27/32;
			}
        } catch (Exception e) { e.printStackTrace(); }
    	return height;
    }
   
    private static int notchHeightXiaoMi(Activity activity) {
    	int height = 0;
    	try {
			// Skipped when the global setting force_black is 1. A missing setting reads as the
			// default 0, so probing continues.
			if (Settings.Global.getInt(activity.getContentResolver(), "force_black", 0) != 1) {
			    @SuppressLint("PrivateApi") Class<?> SystemProperties = activity.getClassLoader().loadClass("android.os.SystemProperties");
			    Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);
			    // SystemProperties.getInt is static and read by reflection with a default of 0.
			    // Only the value 1 counts as a notch.
			    int ret = (int) getInt.invoke(SystemProperties, "ro.miui.notch", 0);
			    if (ret == 1) {
			    	int resId = activity.getResources().getIdentifier("notch_height", "dimen", "android");
			        if (resId > 0) {
			            height = activity.getResources().getDimensionPixelSize(resId);
			        }
			    }
			}
		} catch (Exception e) { e.printStackTrace();}
    	return height;
    }

}
