/*
 * Estimates the height of a screen notch for the running device by choosing a vendor-specific
 * probe from Build.MANUFACTURER, and gives 0 when no probe applies or a probe fails.
 * notchHeightInScreen is the entry point. For four named makers it runs that maker's probe only.
 * For any other maker it tries the OnePlus, Lenovo, Meizu, Nubia and Samsung probes in that order
 * until one returns a positive value. The probes read framework resources, settings, system
 * properties or vendor classes loaded by reflection, and several of them reuse getStatusBarHeight.
 */
package com.lorvavia.haituo;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotchSupport {
    private static final String TAG = NotchSupport.class.getName();
    private Activity mContext = null;
    private String mErrorMsg = "";

    /**
     * Looks up the framework dimen status_bar_height by name. getIdentifier returns 0 when no such
     * resource exists, so the id check leaves result at 0, and any exception also ends in 0.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        try {
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = activity.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    /**
     * Loads the vendor class through the activity's class loader and calls its static methods; for
     * a static method the receiver passed to invoke is ignored. Element 1 of the returned int
     * array is taken as the height, and any failure, including a missing class, leaves 0.
     */
    private static int notchHeightHw(Activity activity) {
        int height = 0;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class<?> HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");

            Method hasNotchDevice = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            boolean hasNotch = (boolean) hasNotchDevice.invoke(HwNotchSizeUtil);

            if (hasNotch) {
                Method getNotchSizeMethod = HwNotchSizeUtil.getMethod("getNotchSize");
                int[] notchSize = (int[]) getNotchSizeMethod.invoke(HwNotchSizeUtil);

                height = notchSize[1];
            }
        } catch (Exception e) {
        }
        return height;
    }

    public static int notchHeightInScreen(Activity activity) {
        int height = 0;
        String manufacturer = Build.MANUFACTURER;
        // An empty manufacturer string skips every probe and returns 0.
        if (manufacturer.equals("")) {
            return height;
        } else if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            height = notchHeightHw(activity);
        } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            height = notchHeightXiaoMi(activity);
        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            height = notchHeightOPPO(activity);
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            height = notchHeightVIVO(activity);
        } else {
            // other vendors are probed one after another by model or system resources
            height = notchHeightOnePlus(activity);//"oneplus"
            if (height <= 0) {
                height = notchHeightLenovo(activity);
                if (height <= 0) {
                    height = notchHeightMeizu(activity);
                    if (height <= 0) {
                        height = notchHeightNubia(activity);
                        if (height <= 0) {
                            height = notchHeightSamsung(activity);
                            if (height <= 0) {//others...
                                return 0;
                            }
                        }
                    }
                }
            }
        }
        return height;
    }

    /**
     * Reads the integer notch_h only after the framework bool config_screen_has_notch is found and
     * true. That integer is returned as it is, without the pixel conversion that the dimen-based
     * probes get from getDimensionPixelSize.
     */
    private static int notchHeightLenovo(Activity activity) {
        int height = 0;
        try {
            boolean hasNotchScreen = false;
            int resourceId = activity.getResources().getIdentifier("config_screen_has_notch", "bool", "android");
            if (resourceId > 0) {
                hasNotchScreen = activity.getResources().getBoolean(resourceId);
            }
            if (!hasNotchScreen) {
                return height;
            }

            resourceId = activity.getResources().getIdentifier("notch_h", "integer", "android");
            if (resourceId > 0) {
                height = activity.getResources().getInteger(resourceId);
            }
        } catch (Exception e) {
            height = 0;
        }
        return height;
    }

    /**
     * IS_FRINGE_DEVICE is read with get(null), which works only because it is a static field. The
     * fringe_height dimen is read only when that flag is true, and a missing class or field ends
     * in 0.
     */
    private static int notchHeightMeizu(Activity activity) {
        int height = 0;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class<?> flymeFeature = cl.loadClass("flyme.config.FlymeFeature");

            Field IS_FRINGE_DEVICE = flymeFeature.getDeclaredField("IS_FRINGE_DEVICE");
            boolean value = (boolean) IS_FRINGE_DEVICE.get(null);
            if (!value) {
                return height;
            }

            int resourceId = activity.getResources().getIdentifier("fringe_height", "dimen", "android");
            if (resourceId > 0) {
                height = activity.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            height = 0;
        }
        return height;
    }

    /**
     * Matches a single model substring, then reports the status bar height as the notch height.
     */
    private static int notchHeightNubia(Activity activity) {
        int height = 0;
        try {
            if (Build.MODEL.contains("NX606J")) {
                height = getStatusBarHeight(activity);
            }
        } catch (Exception e) {
        }
        return height;
    }

    /**
     * Uses substring matching, so any model name that contains one of the three listed codes
     * qualifies. The height given is the status bar height.
     */
    private static int notchHeightOnePlus(Activity activity) {
        int height = 0;
        try {
            String model = Build.MODEL;
            if (model.contains("ONEPLUS A6000") || model.contains("ONEPLUS A6010") || model.contains("GM1900")) {
                height = getStatusBarHeight(activity);
            }
        } catch (Exception e) {
        }
        return height;
    }

    /**
     * Returns the fixed value 80 when the package manager reports the named system feature, and 0
     * otherwise. Unlike the other probes it has no try block, so an exception here reaches the
     * caller.
     */
    private static int notchHeightOPPO(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        boolean OPPO_HETEROMORPHISM = packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        return OPPO_HETEROMORPHISM ? 80 : 0;
    }

    /**
     * Treats any non-empty config_mainBuiltInDisplayCutout string as a sign of a notch and returns
     * the fixed value 60. The contents of the string are never parsed.
     */
    private static int notchHeightSamsung(Activity activity) {
        int height = 0;
        try {
            int resourceId = activity.getResources().getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String spec = null;
            if (resourceId > 0) {
                spec = activity.getResources().getString(resourceId);
            }

            boolean hasNotchScreen = spec != null && !TextUtils.isEmpty(spec);
            height = hasNotchScreen ? 60 : 0;
        } catch (Exception e) {
        }
        return height;
    }


    /**
     * Calls the static isFeatureSupport through reflection with the flag 0x00000020. When that
     * returns true, the status bar height is scaled by 27/32, multiplying before the integer
     * division: 96 * 27 = 2592, and 2592 / 32 = 81.
     */
    private static int notchHeightVIVO(Activity activity) {
        int height = 0;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class<?> ftFeature = cl.loadClass("android.util.FtFeature");

            Method isFeatureSupport = ftFeature.getMethod("isFeatureSupport", int.class);
            boolean hasNotchScreen = (boolean) isFeatureSupport.invoke(ftFeature, 0x00000020);
            if (hasNotchScreen) {
                int statusBarHeight = getStatusBarHeight(activity);
                height = statusBarHeight * 27 / 32;
            }
        } catch (Exception e) {
            e.printStackTrace();
            height = 0;
        }
        return height;
    }

    /**
     * A Settings.Global value of 1 for force_black returns 0 before any reflection runs. Otherwise
     * the hidden SystemProperties.getInt is called by reflection with a default of 0. Only a value
     * of exactly 1 for ro.miui.notch leads to reading the notch_height dimen.
     */
    private static int notchHeightXiaoMi(Activity activity) {
        int height = 0;
        try {
            int flag = Settings.Global.getInt(activity.getContentResolver(), "force_black", 0);
            if (flag == 1) {
                return height;
            }

            ClassLoader cl = activity.getClassLoader();
            Class<?> systemProperties = cl.loadClass("android.os.SystemProperties");

            Method getInt = systemProperties.getMethod("getInt", String.class, int.class);
            int notch = (int) getInt.invoke(systemProperties, "ro.miui.notch", 0);

            boolean hasNotchScreen = 1 == notch;
            if (hasNotchScreen) {
                int resourceId = activity.getResources().getIdentifier("notch_height", "dimen", "android");
                if (resourceId > 0) {
                    height = activity.getResources().getDimensionPixelSize(resourceId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

}
