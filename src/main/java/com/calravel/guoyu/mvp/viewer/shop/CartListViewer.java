package com.calravel.guoyu.mvp.viewer.shop;

import com.calravel.guoyu.model.shop.CartList;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * Loading and updating both deliver a CartList, so updateResult can redraw the whole cart.
 */
public interface CartListViewer extends BaseViewer {
    void findCartList();
    void getCartList(CartList cartList);
    void updateCartList();
    void updateResult(CartList o);
}
