/*
 * Sends the address-book requests for one agent id: list, change the default, delete, add, and
 * look up cities by province. Each request is a POST through the inherited builder, and its reply
 * goes to the caller's Action1.
 */
package com.calravel.guoyu.mvp.interactor.me;

import com.calravel.guoyu.model.me.AddressCondition;
import com.calravel.guoyu.model.me.AddressList;
import com.calravel.guoyu.model.me.AreaList;
import com.calravel.guoyu.mvp.interactor.BaseInteractor;
import com.calravel.guoyu.utils.MyHttpParams;

import rx.functions.Action1;

public class AddressInteractor extends BaseInteractor {

    public void getAddress(int userId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/getAddressList").setType(AddressList.class).getVolley().post(params);
    }

    /**
     * The reply is typed as AddressList, the same class that getAddress and addAddress use.
     */
    public void changeDefault(int userId, int addressId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "addressId", addressId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/changeDefaultAddress").setType(AddressList.class).getVolley().post(params);

    }

    /**
     * null type: no model class is given for the reply to a delete.
     */
    public void deleteAddress(int userId, int addressId, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("agentId", userId, "addressId", addressId);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/delAddress").setType(null).getVolley().post(params);

    }

    /**
     * All fields come from the condition object; no agentId is added here separately.
     */
    public void addAddress(AddressCondition condition, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams(condition);
        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/addAddress").setType(AddressList.class).getVolley().post(params);

    }

    /**
     * Keyed by province code only, with no agent id; the reply is typed as AreaList.
     */
    public void getArea(String provinceCode, Action1<Object> action1) {
        MyHttpParams params = new MyHttpParams("provinceCode", provinceCode);

        builder.setAction(action1).setUrl("http://api.example:8080/app/api/agent/linkProvinceAndCity").setType(AreaList.class).getVolley().post(params);
    }


}
