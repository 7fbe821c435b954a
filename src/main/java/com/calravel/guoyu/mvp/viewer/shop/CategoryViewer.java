package com.calravel.guoyu.mvp.viewer.shop;

import com.calravel.guoyu.model.shop.ProductType;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

public interface CategoryViewer extends BaseViewer{
    /**
     * findCategory starts the request; getCategoryList receives the ProductType result.
     */
    void findCategory();
    void getCategoryList(ProductType productTypes);
}
