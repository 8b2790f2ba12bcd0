/*
 * Plain stand-in for the game SDK's role data: it keeps what is set, for a test to read.
 */
package cn.kkk.gamesdk.base.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KKKGameRoleData {

    private final Map<String, Object> mValues = new HashMap<String, Object>();

    public Object get(String name) {
        return mValues.get(name);
    }

    public void setRoleId(String value) {
        mValues.put("roleId", value);
    }

    public void setRoleName(String value) {
        mValues.put("roleName", value);
    }

    public void setRoleLevel(String value) {
        mValues.put("roleLevel", value);
    }

    public void setServerId(String value) {
        mValues.put("serverId", value);
    }

    public void setServerName(String value) {
        mValues.put("serverName", value);
    }

    public void setVipLevel(String value) {
        mValues.put("vipLevel", value);
    }

    public void setUserMoney(String value) {
        mValues.put("userMoney", value);
    }

    public void setRoleCTime(String value) {
        mValues.put("roleCTime", value);
    }

    public void setGender(String value) {
        mValues.put("gender", value);
    }

    public void setPower(String value) {
        mValues.put("power", value);
    }

    public void setPartyId(String value) {
        mValues.put("partyId", value);
    }

    public void setPartyName(String value) {
        mValues.put("partyName", value);
    }

    public void setProfessionId(String value) {
        mValues.put("professionId", value);
    }

    public void setProfession(String value) {
        mValues.put("profession", value);
    }

    public void setPartyRoleId(String value) {
        mValues.put("partyRoleId", value);
    }

    public void setPartyRoleName(String value) {
        mValues.put("partyRoleName", value);
    }

    public void setFortLevel(String value) {
        mValues.put("fortLevel", value);
    }

    public void setPartyLevel(String value) {
        mValues.put("partyLevel", value);
    }

    public void setPetLevel(String value) {
        mValues.put("petLevel", value);
    }

    public void setFriendList(List<String> value) {
        mValues.put("friendList", value);
    }
}
