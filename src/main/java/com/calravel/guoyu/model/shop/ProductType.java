/*
 * Wraps the list of Category objects that a category reply carries; the list is null until set.
 */
package com.calravel.guoyu.model.shop;

import java.util.List;

/**
 * The shop's goods categories.
 */
public class ProductType {
    private List<Category> productTypeList;

    public List<Category> getProductTypeList() {
        return productTypeList;
    }

    public void setProductTypeList(List<Category> productTypeList) {
        this.productTypeList = productTypeList;
    }
}
