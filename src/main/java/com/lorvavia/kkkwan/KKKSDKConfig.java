/*
 * Static configuration values: a debug switch, an app id and an app key.
 */
package com.lorvavia.kkkwan;

public class KKKSDKConfig {
    public static boolean debugMode = false;
    public static String appId = "jyyx";
    public static String appKey = "12345678";
}
