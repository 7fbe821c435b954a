package com.calravel.guoyu.model.me;

/**
 * One entry of an icon grid: its drawable id and label.
 */
public class Icon {
    /**
     * A drawable resource id rather than a URL. It stays 0 until set.
     */
    private int pic;
    private String name;

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
