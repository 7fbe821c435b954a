/*
 * Wraps the list of CartGoods that a cart reply carries; the list is null until set.
 */
package com.calravel.guoyu.model.shop;

import java.util.List;

/**
 * The agent's cart lines.
 */
public class CartList {
    private List<CartGoods> productList;

    public List<CartGoods> getProductList() {
        return productList;
    }

    public void setProductList(List<CartGoods> productList) {
        this.productList = productList;
    }
}
