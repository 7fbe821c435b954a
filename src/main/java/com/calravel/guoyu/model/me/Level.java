package com.calravel.guoyu.model.me;

import java.io.Serializable;

/**
 * An agent level that can be applied for: its code, name, conditions text and bond text.
 */
public class Level implements Serializable {
    /**
     * The level code. User.Type.fromInteger maps it and returns UNKNOWN for a code it lacks.
     */
    private int id;
    private String name;
    private String memo;
    /**
     * Bond is free text here, unlike the float bond in User, so it is shown as given.
     */
    private String bond;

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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }
}
