/*
 * addAddress takes no arguments; the reply is a whole AddressList rather than a single address.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.model.me.AddressList;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 新增收货地址。
 */
public interface AddressViewer extends BaseViewer {
    void addAddress();

    void addResult(AddressList addressList);
}
