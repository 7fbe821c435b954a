package com.calravel.guoyu.model.agent;

/**
 * One agent of a team list: its id, name and level code (1 angel to 7 unauthorised).
 */
public class Agent {
    private int id;
    private String name;
    /**
     * Gson leaves 0 here when the key is absent, and 0 is outside the 1 to 7 range.
     */
    private int level;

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
