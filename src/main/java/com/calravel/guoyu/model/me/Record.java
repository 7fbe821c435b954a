/*
 * One money record: an id, an explain text, a long date, an int inorout, a float money amount and
 * the OrderGoods involved. The fields are independent, and nothing checks that money matches the
 * goods list or that inorout takes particular values.
 */
package com.calravel.guoyu.model.me;

import com.calravel.guoyu.model.sale.OrderGoods;

import java.util.List;

public class Record {

    private int id;
    private String explain;
    private long date;
    /**
     * A plain int with no constants defined in this class, so its allowed values are set by
     * whoever fills it.
     */
    private int inorout;
    private float money;

    /**
     * Null until set; the setter stores the caller's list itself.
     */
    private List<OrderGoods> productList;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getInorout() {
        return inorout;
    }

    public void setInorout(int inorout) {
        this.inorout = inorout;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<OrderGoods> getProductList() {
        return productList;
    }

    public void setProductList(List<OrderGoods> productList) {
        this.productList = productList;
    }
}
