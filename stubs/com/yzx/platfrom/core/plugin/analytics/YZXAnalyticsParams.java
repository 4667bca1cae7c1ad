/*
 * Stand-in for the channel's game SDK (not rebuilt): the role data handed to submitExtraData.
 * toString lists the fields set, in the order they were set.
 */
package com.yzx.platfrom.core.plugin.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class YZXAnalyticsParams {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void setType(String type) {
        fields.put("type", type);
    }

    public void setRoleid(String roleid) {
        fields.put("roleid", roleid);
    }

    public String getRoleid() {
        return fields.get("roleid");
    }

    public void setRolename(String rolename) {
        fields.put("rolename", rolename);
    }

    public void setServerid(String serverid) {
        fields.put("serverid", serverid);
    }

    public String getServerid() {
        return fields.get("serverid");
    }

    public void setServername(String servername) {
        fields.put("servername", servername);
    }

    public void setRolelevel(String rolelevel) {
        fields.put("rolelevel", rolelevel);
    }

    public String getRolelevel() {
        return fields.get("rolelevel");
    }

    public void setVip(String vip) {
        fields.put("vip", vip);
    }

    public void setOpenid(String openid) {
        fields.put("openid", openid);
    }

    public void setRoleCombatVal(String roleCombatVal) {
        fields.put("roleCombatVal", roleCombatVal);
    }

    public void setMoneyNum(String moneyNum) {
        fields.put("moneyNum", moneyNum);
    }

    public void setRoleCreateTime(String roleCreateTime) {
        fields.put("roleCreateTime", roleCreateTime);
    }

    public void setProps(String props) {
        fields.put("props", props);
    }

    public void setSignature(String signature) {
        fields.put("signature", signature);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
