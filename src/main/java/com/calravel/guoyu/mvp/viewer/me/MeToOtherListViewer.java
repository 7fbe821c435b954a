/*
 * findMeToOtherList takes no arguments; the MeToOtherList reply comes back through
 * getMeToOtherList.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.model.me.MeToOtherList;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 我给他人的返利列表。
 */
public interface MeToOtherListViewer extends BaseViewer {
    void findMeToOtherList();

    void getMeToOtherList(MeToOtherList meToOtherList);
}
