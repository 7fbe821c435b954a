package com.calravel.guoyu.mvp.api;

import rx.functions.Action1;

/**
 * The one request builder the interactors share: each request sets its action, url and reply
 * type, then getVolley() takes them into a request of its own.
 */
public class VolleyBuilder {
    /**
     * One builder for all interactors; its settings stay until the next setter call replaces them.
     */
    private static VolleyBuilder instance;
    private Action1<Object> action;
    private String url;
    private Class type;
    private boolean isList;

    public static synchronized VolleyBuilder getInstance() {
        if (instance == null) instance = new VolleyBuilder();
        return instance;
    }

    public VolleyBuilder setAction(Action1<Object> action) {
        this.action = action;
        return this;
    }

    public VolleyBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public VolleyBuilder setType(Class type) {
        this.type = type;
        return this;
    }

    /**
     * True while a list screen is in front: its replies then also end its pull-to-refresh.
     */
    public void setIsList(boolean isList) {
        this.isList = isList;
    }

    /**
     * Copies the current settings into a new request, so later setter calls do not change it. Any
     * setting not made this time carries over from the previous request.
     */
    public CustomRxVolley getVolley() {
        return new CustomRxVolley(url, type, action, isList);
    }
}
