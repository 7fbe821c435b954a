/*
 * Calls the shopping cart endpoints to fetch the cart, add to it and update it. Each method builds
 * MyHttpParams and posts through the inherited builder with the caller's callback. Fetch and
 * update both parse the reply as CartList, so after an update the callback receives the cart in
 * list form, while add names no model.
 */
package com.calravel.guoyu.mvp.interactor.shop;

import com.calravel.guoyu.model.shop.CartList;
import com.calravel.guoyu.mvp.interactor.BaseInteractor;
import com.calravel.guoyu.utils.MyHttpParams;

import rx.functions.Action1;

public class CartInteractor extends BaseInteractor {

    /**
     * 获取购物车列表
     *
     * @param agentId
     * @param callback
     */
    public void getCartList(int agentId, Action1<Object> callback) {
        // The cart is selected by agentId alone.
        MyHttpParams params = new MyHttpParams("agentId", agentId);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/pro/shoppingCart")
                .setType(CartList.class)
                .getVolley().post(params);
    }

    /**
     * 添加购物车
     *
     * @param agentId
     * @param productInfo
     * @param callback
     */
    public void addCart(int agentId, String productInfo, Action1<Object> callback) {
        // productInfo is a string prepared by the caller and sent unchanged.
        MyHttpParams params = new MyHttpParams("agentId", agentId, "productInfo", productInfo);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/pro/addShoppingCart")
                .setType(null)
                .getVolley().post(params);
    }

    /**
     * 更新购物车
     * @param agentId
     * @param productInfo
     * @param callback
     */
    public void updateCartList(int agentId, String productInfo, Action1<Object> callback) {
        MyHttpParams params = new MyHttpParams("agentId", agentId, "productInfo", productInfo);
        // Unlike addCart, the type here is CartList, so the reply to an update is read as the cart
        // list.
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/pro/updateShoppingCart")
                .setType(CartList.class)
                .getVolley().post(params);
    }
}
