/*
 * Forwards address and area requests to the interactor and routes each callback result to the
 * attached viewer, cast to the viewer interface that handles that request.
 */
package com.calravel.guoyu.mvp.presenter.me;

import com.calravel.guoyu.model.me.AddressCondition;
import com.calravel.guoyu.model.me.AddressList;
import com.calravel.guoyu.model.me.AreaList;
import com.calravel.guoyu.mvp.interactor.me.AddressInteractor;
import com.calravel.guoyu.mvp.presenter.BasePresenter;
import com.calravel.guoyu.mvp.viewer.BaseViewer;
import com.calravel.guoyu.mvp.viewer.LinkProvinceCityViewer;
import com.calravel.guoyu.mvp.viewer.me.AddressListViewer;
import com.calravel.guoyu.mvp.viewer.me.AddressViewer;

public class AddressPresenter extends BasePresenter<BaseViewer, AddressInteractor>
{
    public void getAddress(int agentId)
    {
        // The viewer must implement AddressListViewer, or this cast throws ClassCastException when
        // the callback runs; the result is also cast to AddressList before delivery.
        interactor.getAddress(agentId, result -> ((AddressListViewer) viewer).getList((AddressList) result));
    }

    public void changeDefault(int agentId, int addressId)
    {
        interactor.changeDefault(agentId, addressId, result -> ((AddressListViewer) viewer).changeResult((AddressList) result));
    }

    public void deleteAddress(int agentId, int addressId)
    {
        // The delete result is handed over uncast, unlike the list-returning calls above.
        interactor.deleteAddress(agentId, addressId, result -> ((AddressListViewer) viewer).deleteResult(result));
    }

    public void addAddress(AddressCondition condition)
    {
        interactor.addAddress(condition, result -> ((AddressViewer) viewer).addResult((AddressList) result));
    }

    public void getArea(String provinceCode)
    {
        // The same viewer field serves every call here, so a screen requesting areas needs to
        // implement LinkProvinceCityViewer.
        interactor.getArea(provinceCode, result -> ((LinkProvinceCityViewer) viewer).getResult((AreaList) result));
    }
}
