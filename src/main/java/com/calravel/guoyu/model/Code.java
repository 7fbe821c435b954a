package com.calravel.guoyu.model;

/**
 * The verification code the server sent to a mobile number, as the salted MD5 the screen checks the
 * typed code against.
 */
public class Code {
    /**
     * Holds a hash, not the digits; hash the typed code the same way before comparing.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
