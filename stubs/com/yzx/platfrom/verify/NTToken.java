/*
 * Stand-in for the channel's game SDK (not rebuilt): the account that a login returns.
 */
package com.yzx.platfrom.verify;

public class NTToken {
    private final String openid;
    private final String timeStamp;
    private final String sign;
    private final String channelid;
    private final int antiAddictionStatus;
    private final boolean supportAuth;

    public NTToken(String openid, String timeStamp, String sign, String channelid, int antiAddictionStatus, boolean supportAuth) {
        this.openid = openid;
        this.timeStamp = timeStamp;
        this.sign = sign;
        this.channelid = channelid;
        this.antiAddictionStatus = antiAddictionStatus;
        this.supportAuth = supportAuth;
    }

    public String getOpenid() {
        return openid;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getChannelid() {
        return channelid;
    }

    public int getAntiAddictionStatus() {
        return antiAddictionStatus;
    }

    public boolean isSupportAuth() {
        return supportAuth;
    }
}
