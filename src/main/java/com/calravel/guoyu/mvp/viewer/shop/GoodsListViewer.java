package com.calravel.guoyu.mvp.viewer.shop;

import com.calravel.guoyu.model.shop.ShopIndex;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

public interface GoodsListViewer extends BaseViewer {
    /**
     * findGoods starts the request; getGoodsList receives the ShopIndex result.
     */
    void findGoods();
    void getGoodsList(ShopIndex shopIndexs);
}
