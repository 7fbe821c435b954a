package com.calravel.guoyu.model;

/**
 * The answer to a WeChat sign-in or binding: the WeChat openid and the agent it is bound to (0 when
 * none).
 */
public class WechatLogin {
    private String openid;
    /**
     * A missing key leaves 0, which reads the same as "bound to no agent".
     */
    private int agentId;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }
}
