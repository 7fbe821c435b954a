/*
 * findOtherToMeList takes no arguments; the OtherToMeList reply comes back through
 * getOtherToMeList.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.model.me.OtherToMeList;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 他人给我的返利列表。
 */
public interface OtherToMeListViewer extends BaseViewer {
    void findOtherToMeList();

    void getOtherToMeList(OtherToMeList otherToMeList);
}
