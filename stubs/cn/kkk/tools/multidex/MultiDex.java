/*
 * Plain stand-in for the game SDK's MultiDex helper: the JVM needs no extra dex files.
 */
package cn.kkk.tools.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
