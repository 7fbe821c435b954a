package com.calravel.guoyu.model.me;

/**
 * Fields of a recharge: for a sub agent (subAgentId set) or an application to the parent, with
 * amount, remark and the payment pictures as JSON.
 */
public class RechargeCondition {
    private int agentId;
    /**
     * The int default of 0 stands for no sub agent. A set value marks a recharge for that sub
     * agent rather than an application.
     */
    private int subAgentId;
    /**
     * The amount is kept as typed text, so it is neither parsed nor rounded here.
     */
    private String money;
    private String remark;
    /**
     * The pictures are one JSON string, unlike the comma-separated string in AuditHistory.
     */
    private String img;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public int getSubAgentId() {
        return subAgentId;
    }

    public void setSubAgentId(int subAgentId) {
        this.subAgentId = subAgentId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
