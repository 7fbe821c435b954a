/*
 * Holds only ids, region codes and the street line: no consignee name, mobile or region names,
 * unlike Address.
 */
package com.calravel.guoyu.model.me;

/**
 * Form fields of a new or edited address (addressId set only when editing).
 */
public class AddressCondition {
    private int agentId;
    /**
     * A String rather than an int, so it can stay null for a new address.
     */
    private String addressId;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String address;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
