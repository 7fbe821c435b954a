package com.calravel.guoyu.model.agent;

/**
 * A product with the number of units taken, as listed in a month's orders.
 */
public class Product {
    private String name;
    private String img;
    /**
     * 0 when the key is absent.
     */
    private int count;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
