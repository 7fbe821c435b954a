/*
 * Plain bean for one category, listed by ProductType; no field is checked or defaulted beyond
 * Java's zero and null.
 */
package com.calravel.guoyu.model.shop;

/**
 * A goods category of the shop: id, name and icon.
 */
public class Category {
    private int id;
    private String name;
    private String img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
