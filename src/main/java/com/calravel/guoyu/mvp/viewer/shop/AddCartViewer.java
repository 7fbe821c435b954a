package com.calravel.guoyu.mvp.viewer.shop;

import com.calravel.guoyu.mvp.viewer.BaseViewer;

public interface AddCartViewer extends BaseViewer {
    /**
     * addCart starts the request; addResult receives the untyped response.
     */
    void addCart();
    void addResult(Object o);
}
