/*
 * getAuditDetail takes no arguments; the AuditDetail reply comes back through getResult.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.model.me.AuditDetail;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 审核申请详情。
 */
public interface AuditDetailViewer extends BaseViewer {
    void getAuditDetail();

    void getResult(AuditDetail auditDetail);
}
