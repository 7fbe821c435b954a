package com.calravel.guoyu.model.sale;

import java.io.Serializable;

/**
 * One product line of an order or retail record: picture, name, unit price and quantity.
 */
public class OrderGoods implements Serializable {
    /**
     * Serializable because OrderDetail, which is Serializable, holds a list of it.
     */
    private String img;
    private String name;
    /**
     * The price is per unit. A line's amount is price * num, for example 12.5 * 3 = 37.5.
     */
    private float price;
    private int num;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
