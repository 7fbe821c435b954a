/*
 * Three no-argument actions with their own callbacks; setting a default returns the whole
 * AddressList, while deletion reports only an untyped result.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.model.me.AddressList;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 收货地址列表：查询、设为默认、删除。
 */
public interface AddressListViewer extends BaseViewer {
    void getAddress();

    void changeDefault();

    void deleteAddress();

    void getList(AddressList addressList);

    void changeResult(AddressList addressList);

    void deleteResult(Object result);
}
