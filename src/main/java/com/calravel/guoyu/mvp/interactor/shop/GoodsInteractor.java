/*
 * Serves the shop browsing and checkout flow: load product categories, page through the products
 * of one type, then submit an order. Each method builds MyHttpParams, sets the callback, URL and
 * model on the inherited builder, and posts via getVolley(). Results come back only through the
 * Action1 callback.
 */
package com.calravel.guoyu.mvp.interactor.shop;

import com.calravel.guoyu.model.shop.OrderCondition;
import com.calravel.guoyu.model.shop.OrderId;
import com.calravel.guoyu.model.shop.ProductType;
import com.calravel.guoyu.model.shop.ShopIndex;
import com.calravel.guoyu.mvp.interactor.BaseInteractor;
import com.calravel.guoyu.utils.MyHttpParams;

import rx.functions.Action1;

public class GoodsInteractor extends BaseInteractor {

    /**
     * 获取商品分类
     *
     * @param agentId
     * @param callback
     */
    public void getCategory(int agentId, Action1<Object> callback) {
        // Categories are fetched per agent, and the reply is parsed as ProductType.
        MyHttpParams params = new MyHttpParams("agentId", agentId);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/pro/findTypes")
                .setType(ProductType.class)
                .getVolley().post(params);
    }

    /**
     * 获取商品列表
     *
     * @param page
     * @param agentId
     * @param typeId
     * @param callback
     */
    public void getGoodsList(int page, int agentId, String typeId, Action1<Object> callback) {
        // Products are paged six at a time: pageSize is the string "6", so page 2 sends pageIndex
        // 2 with six items per page. typeId is passed through as given.
        MyHttpParams params = new MyHttpParams("agentId", agentId, "typeId", typeId,
                "pageSize", "6", "pageIndex", page);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/pro/findPros")
                .setType(ShopIndex.class)
                .getVolley().post(params);
    }

    /**
     * 添加订单
     *
     * @param condition
     * @param callback
     */
    public void addOrder(OrderCondition condition, Action1<Object> callback) {
        // The order fields come from OrderCondition through MyHttpParams. The reply is read as
        // OrderId, unlike the order actions in OrderInteractor, which name no model.
        MyHttpParams params = new MyHttpParams(condition);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/shop/api/order/add")
                .setType(OrderId.class)
                .getVolley().post(params);
    }
}
