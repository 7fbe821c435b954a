/*
 * Wraps a single User as personalInfo; it is null until setPersonalInfo is called.
 */
package com.calravel.guoyu.model.me;

public class PersonalInfo {

    private User personalInfo;

    public User getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(User personalInfo) {
        this.personalInfo = personalInfo;
    }
}
