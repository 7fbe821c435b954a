package com.calravel.guoyu.mvp.viewer;

import com.wangjie.androidbucket.mvp.ABActivityViewer;

/**
 * What every screen offers its presenter; the screens' base classes implement it.
 */
public interface BaseViewer extends ABActivityViewer {
}
