/*
 * findMessage takes no arguments; the counts arrive together in one MessageCount.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.model.me.MessageCount;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 消息与订单角标数量。
 */
public interface MessageViewer extends BaseViewer {
    void findMessage();

    void getMessageCount(MessageCount messageCount);
}
