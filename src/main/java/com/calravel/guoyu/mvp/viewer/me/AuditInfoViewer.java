/*
 * getAuditInfo takes no arguments; the AuditInfo reply comes back through getResult.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.model.me.AuditInfo;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 我的审核信息。
 */
public interface AuditInfoViewer extends BaseViewer {
    void getAuditInfo();

    void getResult(AuditInfo auditInfo);
}
