package com.calravel.guoyu.model.shop;

import java.io.Serializable;

/**
 * One cart line: the product, its unit price, box size, quantity and subtotal.
 */
public class CartGoods implements Serializable {
    private int productId;
    private String name;
    private String img;
    private float price;
    private int boxNum;
    private int num;
    /**
     * subtotal is stored as given; nothing here keeps it equal to price times num.
     */
    private float subtotal;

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

    public float getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(float subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * A cart line is the same line when it holds the same product, so a list refreshed from the
     * server still finds the lines chosen before.
     */
    @Override
    public boolean equals(Object o) {
        // Only productId counts, so two lines with different quantities or prices are equal, and a
        // set or list lookup sees one line per product.
        return o instanceof CartGoods && ((CartGoods) o).productId == productId;
    }

    @Override
    public int hashCode() {
        // productId is the hash so that equal lines hash alike, as equals requires; keep the two
        // in step.
        return productId;
    }
}
