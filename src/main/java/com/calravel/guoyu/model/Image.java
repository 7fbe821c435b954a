package com.calravel.guoyu.model;

/**
 * The launch picture shown on the welcome screen, with the page it links to.
 */
public class Image {
    /**
     * Gson fills both fields from JSON keys of the same names, so renaming a field leaves it null.
     */
    private String imgUrl;
    private String linkUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
