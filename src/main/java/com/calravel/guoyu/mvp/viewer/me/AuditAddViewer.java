/*
 * addAudit takes no arguments; addResult gets an untyped Object reply.
 */
package com.calravel.guoyu.mvp.viewer.me;

import com.calravel.guoyu.mvp.viewer.BaseViewer;

/**
 * 提交审核申请。
 */
public interface AuditAddViewer extends BaseViewer {
    void addAudit();

    void addResult(Object result);
}
