/*
 * passAudit and rejectAudit report through separate untyped callbacks, so which one fires tells
 * the outcomes apart.
 */
package com.calravel.guoyu.mvp.viewer.agent;

import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 审核下级申请：通过或驳回。
 */
public interface AuditViewer extends BaseViewer {
    void passAudit();

    void rejectAudit();

    void passResult(Object result);

    void rejectResult(Object result);
}
