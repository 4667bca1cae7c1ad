/*
 * Stand-in for the channel's game SDK (not rebuilt): the order handed to pay. toString lists the
 * fields set, in the order they were set.
 */
package com.yzx.platfrom.core.plugin.pay;

import java.util.LinkedHashMap;
import java.util.Map;

public class YZXPayParams {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setProductId(String productId) {
        fields.put("productId", productId);
    }

    public void setProductName(String productName) {
        fields.put("productName", productName);
    }

    public void setOpenid(String openid) {
        fields.put("openid", openid);
    }

    public void setPrice(int price) {
        fields.put("price", price);
    }

    public void setBuyNum(int buyNum) {
        fields.put("buyNum", buyNum);
    }

    public void setServerId(String serverId) {
        fields.put("serverId", serverId);
    }

    public void setServerName(String serverName) {
        fields.put("serverName", serverName);
    }

    public void setRoleId(String roleId) {
        fields.put("roleId", roleId);
    }

    public void setRoleName(String roleName) {
        fields.put("roleName", roleName);
    }

    public void setRoleLevel(int roleLevel) {
        fields.put("roleLevel", roleLevel);
    }

    public void setVip(String vip) {
        fields.put("vip", vip);
    }

    public void setExtension1(String extension1) {
        fields.put("extension1", extension1);
    }

    public void setTradecode(String tradecode) {
        fields.put("tradecode", tradecode);
    }

    public void setProps(String props) {
        fields.put("props", props);
    }

    public void setSign(String sign) {
        fields.put("sign", sign);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
