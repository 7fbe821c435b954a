/*
 * Holds the Goods of one page as the reply carries them; null until set.
 */
package com.calravel.guoyu.model.shop;

import java.util.List;

/**
 * One page of the shop's goods.
 */
public class ShopIndex {
    private List<Goods> productList;

    public List<Goods> getProductList() {
        return productList;
    }

    public void setProductList(List<Goods> productList) {
        this.productList = productList;
    }
}
