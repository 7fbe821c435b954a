/*
 * updateInfo takes no arguments; updateResult receives a PersonalInfo, the model UserInfoViewer
 * also returns.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.model.me.PersonalInfo;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 修改个人资料。
 */
public interface UpdateInfoViewer extends BaseViewer {
    void updateInfo();

    void updateResult(PersonalInfo personalInfo);
}
