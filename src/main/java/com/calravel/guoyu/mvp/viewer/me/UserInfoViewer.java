/*
 * findUserInfo takes no arguments; the PersonalInfo reply comes back through getUserInfo.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.model.me.PersonalInfo;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 个人资料。
 */
public interface UserInfoViewer extends BaseViewer {
    void findUserInfo();

    void getUserInfo(PersonalInfo personalInfo);
}
