/*
 * getInvite takes no arguments; the ShareInvite reply arrives through getResult.
 */
package com.calravel.guoyu.mvp.viewer.agent;

import com.calravel.guoyu.model.agent.ShareInvite;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 邀请：获取邀请分享信息。
 */
public interface GetInviteViewer extends BaseViewer {
    void getInvite();

    void getResult(ShareInvite shareInvite);
}
