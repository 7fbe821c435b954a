package com.calravel.guoyu.model.me;

import java.util.List;

/**
 * The provinces, or the cities or districts under one code.
 */
public class AreaList {
    /**
     * Null, not empty, when the answer has no list key.
     */
    private List<Area> list;

    public List<Area> getList() {
        return list;
    }

    public void setList(List<Area> list) {
        this.list = list;
    }
}
