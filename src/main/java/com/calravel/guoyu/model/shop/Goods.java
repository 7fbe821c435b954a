/*
 * Mutable bean for one product as ShopIndex lists it. Unlike CartGoods it does not override equals
 * or hashCode, so two Goods with the same productId count as different objects in lists and sets.
 */
package com.calravel.guoyu.model.shop;

/**
 * A product of the shop: price, box size, brief, sale state and why it cannot be ordered, plus the
 * chosen quantity (num).
 */
public class Goods {
    private int productId;
    private String name;
    private String img;
    /**
     * Unit price as a float, so sums over many prices can show small rounding drift.
     */
    private float price;
    private String brief;
    private int boxNum;
    /**
     * Quantity picked on the client; starts at 0 on a freshly built object.
     */
    private int num;
    /**
     * Sale state as the server sends it; its values are not defined in this class.
     */
    private int state;
    private String reason;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(int boxNum) {
        this.boxNum = boxNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
