/*
 * Plain stand-in for the game SDK's charge order: it keeps what is set, for a test to read.
 */
package cn.kkk.gamesdk.base.entity;

import java.util.HashMap;
import java.util.Map;

public class KKKGameChargeInfo {

    private final Map<String, Object> mValues = new HashMap<String, Object>();

    public Object get(String name) {
        return mValues.get(name);
    }

    public void setProductIdCp(String value) {
        mValues.put("productIdCp", value);
    }

    public void setAmount(int value) {
        mValues.put("amount", value);
    }

    public void setRate(int value) {
        mValues.put("rate", value);
    }

    public void setChargeMount(int value) {
        mValues.put("chargeMount", value);
    }

    public void setProductName(String value) {
        mValues.put("productName", value);
    }

    public void setDes(String value) {
        mValues.put("des", value);
    }

    public void setCallBackInfo(String value) {
        mValues.put("callBackInfo", value);
    }

    public void setServerId(String value) {
        mValues.put("serverId", value);
    }

    public void setRoleId(String value) {
        mValues.put("roleId", value);
    }

    public void setRoleName(String value) {
        mValues.put("roleName", value);
    }

    public void setServerName(String value) {
        mValues.put("serverName", value);
    }

    public void setCallbackURL(String value) {
        mValues.put("callbackURL", value);
    }

    public void setLastMoney(String value) {
        mValues.put("lastMoney", value);
    }

    public void setRoleLevel(String value) {
        mValues.put("roleLevel", value);
    }

    public void setSociaty(String value) {
        mValues.put("sociaty", value);
    }

    public void setSociatylevel(String value) {
        mValues.put("sociatylevel", value);
    }

    public void setFortlevel(String value) {
        mValues.put("fortlevel", value);
    }

    public void setPetlevel(String value) {
        mValues.put("petlevel", value);
    }

    public void setVipLevel(String value) {
        mValues.put("vipLevel", value);
    }

    public void setCpRoleChannelId(String value) {
        mValues.put("cpRoleChannelId", value);
    }

    public void setCpSign(String value) {
        mValues.put("cpSign", value);
    }
}
