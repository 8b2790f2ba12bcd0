/*
 * Plain stand-in for the game SDK's init settings: it keeps what is set, for a test to read.
 */
package cn.kkk.gamesdk.base.entity;

import java.util.HashMap;
import java.util.Map;

public class KKKGameInitInfo {

    private final Map<String, Object> mValues = new HashMap<String, Object>();

    public Object get(String name) {
        return mValues.get(name);
    }

    public void setLandScape(boolean value) {
        mValues.put("landScape", value);
    }

    public void setFloatPosition(int value) {
        mValues.put("floatPosition", value);
    }

    public void setRate(int value) {
        mValues.put("rate", value);
    }

    public void setProductName(String value) {
        mValues.put("productName", value);
    }

    public void setDebug(boolean value) {
        mValues.put("debug", value);
    }
}
