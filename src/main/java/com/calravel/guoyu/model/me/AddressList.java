/*
 * Wraps the addresses in one object; the getter returns the stored list itself.
 */
package com.calravel.guoyu.model.me;

import java.util.List;

/**
 * The agent's delivery addresses.
 */
public class AddressList {
    private List<Address> addressList;

    public List<Address> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }
}
