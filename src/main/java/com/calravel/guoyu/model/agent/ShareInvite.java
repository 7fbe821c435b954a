package com.calravel.guoyu.model.agent;

/**
 * The agent's invitation link and the picture shared with it.
 */
public class ShareInvite {
    private String shareUrl;
    /**
     * Both URLs are used as sent and are null when missing.
     */
    private String shareImg;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }
}
