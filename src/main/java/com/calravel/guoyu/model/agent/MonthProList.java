package com.calravel.guoyu.model.agent;

import java.util.List;

/**
 * The products an agent took in a month, one page of them.
 */
public class MonthProList {
    /**
     * Null, not empty, when the answer has no productList key.
     */
    private List<Product> productList;

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }
}
