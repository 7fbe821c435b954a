package com.calravel.guoyu.mvp.viewer.sale;

import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * View for deleting a retail record; deleteResult receives the untyped response.
 */
public interface DeleteRetailViewer extends BaseViewer {
    void deleteRetail();
    void deleteResult(Object o);
}
