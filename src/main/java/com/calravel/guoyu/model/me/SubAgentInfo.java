/*
 * A display holder for a sub agent's avatar, name, level and mobile. All four are Strings, so the
 * level arrives as ready text rather than as a User.Type code. The picture field is named img
 * here, where the similar classes use avatar.
 */
package com.calravel.guoyu.model.me;

/**
 * A sub agent shown on the recharge screen: avatar, name, level name and mobile.
 */
public class SubAgentInfo {
    private String img;
    private String name;
    private String level;
    private String mobile;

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
