package com.calravel.guoyu.mvp.viewer.sale;

import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * View for adding a retail record; addResult receives the untyped response.
 */
public interface AddRetailViewer extends BaseViewer {
    void addRetail();
    void addResult(Object o);
}
