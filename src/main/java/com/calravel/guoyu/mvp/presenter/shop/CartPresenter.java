/*
 * Each method passes its arguments to the interactor with a callback that casts both the shared
 * viewer field and the untyped reply, so a screen missing the needed viewer interface fails with
 * ClassCastException only when the reply arrives.
 */
package com.calravel.guoyu.mvp.presenter.shop;

import com.calravel.guoyu.model.shop.CartList;
import com.calravel.guoyu.mvp.interactor.shop.CartInteractor;
import com.calravel.guoyu.mvp.presenter.BasePresenter;
import com.calravel.guoyu.mvp.viewer.BaseViewer;
import com.calravel.guoyu.mvp.viewer.shop.AddCartViewer;
import com.calravel.guoyu.mvp.viewer.shop.CartListViewer;

/**
 * Presenter for the shopping cart: adding goes to an AddCartViewer, listing and updating to a
 * CartListViewer.
 */
public class CartPresenter extends BasePresenter<BaseViewer, CartInteractor> {

    public void getCartList(int agentId) {
        interactor.getCartList(agentId, o -> ((CartListViewer) viewer).getCartList((CartList) o));
    }

    public void addCart(int agentId, String productInfo) {
        // The reply is handed on uncast, so addResult receives whatever type the interactor
        // delivers.
        interactor.addCart(agentId, productInfo, o -> ((AddCartViewer) viewer).addResult(o));
    }

    public void updateCartList(int agentId, String productInfo) {
        interactor.updateCartList(agentId, productInfo, o -> ((CartListViewer) viewer).updateResult((CartList) o));
    }
}
