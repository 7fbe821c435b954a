/*
 * Shop requests go to the GoodsInteractor, each with a callback that casts the shared viewer to
 * the interface that method needs and the reply to its model. A screen calling several of these
 * methods must implement every interface they name, and a mismatch surfaces as ClassCastException
 * inside the callback, not at the call.
 */
package com.calravel.guoyu.mvp.presenter.shop;

import com.calravel.guoyu.model.shop.OrderCondition;
import com.calravel.guoyu.model.shop.OrderId;
import com.calravel.guoyu.model.shop.ProductType;
import com.calravel.guoyu.model.shop.ShopIndex;
import com.calravel.guoyu.mvp.interactor.shop.GoodsInteractor;
import com.calravel.guoyu.mvp.presenter.BasePresenter;
import com.calravel.guoyu.mvp.viewer.BaseViewer;
import com.calravel.guoyu.mvp.viewer.shop.AddOrderViewer;
import com.calravel.guoyu.mvp.viewer.shop.CategoryViewer;
import com.calravel.guoyu.mvp.viewer.shop.GoodsListViewer;

/**
 * Presenter for the shop: categories, goods pages and placing an order.
 */
public class GoodsPresenter extends BasePresenter<BaseViewer, GoodsInteractor> {

    public void getCategory(int agentId) {
        interactor.getCategory(agentId, o -> ((CategoryViewer) viewer).getCategoryList((ProductType) o));
    }

    public void getGoodsList(int page, int agentId, String typeId) {
        interactor.getGoodsList(page, agentId, typeId, o -> ((GoodsListViewer) viewer).getGoodsList((ShopIndex) o));
    }

    /**
     * The OrderCondition is handed over whole, and the reply is cast to OrderId.
     */
    public void addOrder(OrderCondition condition) {
        interactor.addOrder(condition, o -> ((AddOrderViewer) viewer).addResult((OrderId) o));
    }
}
