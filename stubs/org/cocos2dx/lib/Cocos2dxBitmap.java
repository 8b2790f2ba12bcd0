/*
 * Plain stand-in for the cocos2d-x engine's text-to-bitmap helper: it only keeps the context.
 */
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxBitmap {

    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }
}
