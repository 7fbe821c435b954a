// Part of the stand-in for the app's back end (see Backend): the level-upgrade applications.
package backend;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * An agent applies for a higher level to its upper agent, who passes or rejects it; the applicant
 * may send a rejected one again or cancel it. A passed application gives the applicant its level
 * and is the certificate of that level.
 */
public class AuditApi {
    static final String[] LEVEL_NAMES = {"", "天使经销商", "皇冠经销商", "一级经销商", "市级经销商", "省级经销商"};
    static final float[] BONDS = {0, 0, 0, 1000, 3000, 15000};

    static void register(Backend backend) {
        backend.route("/app/api/agent/getAuditInfo", p -> auditInfo(backend.store(), backend.store().agent(p.get("agentId"))));
        backend.route("/app/api/agent/addAuditApply", p -> apply(backend.store(), p));
        backend.route("/app/api/agent/getAuditDetail", p -> detail(backend.store(), audit(backend.store(), p)));
        backend.route("/app/api/agent/passAudit", p -> decide(backend.store(), p, true));
        backend.route("/app/api/agent/rejectAudit", p -> decide(backend.store(), p, false));
        backend.route("/app/api/agent/cancelApply", p -> cancel(audit(backend.store(), p), p));
        backend.route("/portal/front/certificate.html", p -> certificatePage(backend.store(), p));
    }

    /** The application of processId that the agent sent or decides; refuses any other. */
    static Store.Audit audit(Store store, Map<String, String> params) {
        String agentId = params.get("agentId");
        for (Store.Audit audit : store.audits) {
            if (String.valueOf(audit.processId).equals(params.get("processId"))
                    && (String.valueOf(audit.agentId).equals(agentId) || String.valueOf(audit.auditAgentId).equals(agentId))) {
                return audit;
            }
        }
        throw new Refusal("申请不存在");
    }

    /** The agent's application that is pending or rejected (not yet sent again or cancelled), or null. */
    static Store.Audit open(Store store, int agentId) {
        for (Store.Audit audit : store.audits) {
            if (audit.agentId == agentId && (audit.state == 1 || audit.state == 3)) {
                return audit;
            }
        }
        return null;
    }

    /** When an application was last decided: the date of its last step. */
    static long decided(Store.Audit audit) {
        return audit.steps.get(audit.steps.size() - 1).updateDate;
    }

    /** The passed application that gave the agent its current level, or null. */
    static Store.Audit certificate(Store store, Store.Agent agent) {
        Store.Audit cert = null;
        for (Store.Audit audit : store.audits) {
            if (audit.agentId == agent.agentId && audit.state == 2 && audit.applyLevel == agent.level && agent.isAudit == 1) {
                cert = audit;
            }
        }
        return cert;
    }

    static Object auditInfo(Store store, Store.Agent agent) {
        Store.Audit open = open(store, agent.agentId);
        Store.Audit cert = certificate(store, agent);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("currentLevel", TeamApi.level(agent));
        data.put("currentLevelCertId", cert == null ? -1 : cert.processId);
        data.put("processLevel", open == null ? 0 : open.applyLevel);
        data.put("processId", open == null ? 0 : open.processId);
        data.put("processState", open == null || open.state == 1 ? 0 : 1);
        return data;
    }

    /** A new application to the agent's upper agent; one at a time. */
    static Object apply(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        if (open(store, agent.agentId) != null) {
            throw new Refusal("您已有审核中的升级申请");
        }
        Store.Audit audit = new Store.Audit();
        for (Store.Audit other : store.audits) {
            audit.processId = Math.max(audit.processId, other.processId);
        }
        audit.processId++;
        audit.agentId = agent.agentId;
        audit.auditAgentId = agent.parentId;
        audit.applyLevel = Integer.parseInt(params.get("applyLevel"));
        store.audits.add(audit);
        send(audit, params.get("applyReason"), params.get("applyPayImg"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("processId", audit.processId);
        return data;
    }

    /** The application goes (again) to its upper agent with this reason and these images. */
    private static void send(Store.Audit audit, String reason, String images) {
        audit.applyReason = reason;
        audit.applyPayImg = images == null ? new ArrayList<>() : new Gson().fromJson(images, List.class);
        audit.applyTime = System.currentTimeMillis();
        audit.state = 1;
        step(audit, audit.auditAgentId, 1, "", "");
    }

    private static void step(Store.Audit audit, int agentId, int state, String reason, String img) {
        Store.AuditStep step = new Store.AuditStep();
        step.auditAgentId = agentId;
        step.state = state;
        step.reason = reason;
        step.img = img;
        step.updateDate = System.currentTimeMillis();
        audit.steps.add(step);
    }

    static Object detail(Store store, Store.Audit audit) {
        List<Object> steps = new ArrayList<>();
        for (Store.AuditStep step : audit.steps) {
            Store.Agent by = store.agent(String.valueOf(step.auditAgentId));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("auditAgentName", by.name);
            row.put("auditAgentLevel", TeamApi.level(by));
            row.put("state", step.state);
            row.put("reason", step.reason);
            row.put("img", step.img);
            row.put("updateDate", step.updateDate);
            steps.add(row);
        }
        Store.Agent applicant = store.agent(String.valueOf(audit.agentId));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("subAgentId", applicant.agentId);
        info.put("subAgentname", applicant.name);
        info.put("subAgentMobile", applicant.mobile);
        info.put("subAgentWechat", applicant.wechat);
        info.put("subAgentLevel", TeamApi.level(applicant));
        info.put("subAgentParent", applicant.parentId == 0 ? "" : store.agent(String.valueOf(applicant.parentId)).name);
        info.put("subAgentBond", BONDS[audit.applyLevel]);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("auditList", steps);
        data.put("applyLevel", audit.applyLevel);
        data.put("applyReason", audit.applyReason);
        data.put("applyTime", audit.applyTime);
        data.put("subAuditInfo", info);
        return data;
    }

    /**
     * The upper agent passes (the applicant takes the level) or rejects a pending application; the
     * applicant "passing" its own rejected application sends it again with the new reason and images.
     */
    static Object decide(Store store, Map<String, String> params, boolean pass) {
        Store.Audit audit = audit(store, params);
        int agentId = Integer.parseInt(params.get("agentId"));
        String img = params.get("img");
        if (pass && audit.agentId == agentId && audit.state == 3) {
            send(audit, params.get("reason"), img);
            return null;
        }
        if (audit.auditAgentId != agentId || audit.state != 1) {
            throw new Refusal("该申请已处理");
        }
        List<?> images = img == null ? new ArrayList<>() : new Gson().fromJson(img, List.class);
        step(audit, agentId, pass ? 2 : -1, params.get("reason"), images.stream().map(String::valueOf).collect(Collectors.joining(",")));
        audit.state = pass ? 2 : 3;
        if (pass) {
            Store.Agent applicant = store.agent(String.valueOf(audit.agentId));
            applicant.level = audit.applyLevel;
            applicant.isAudit = 1;
        }
        return null;
    }

    /** The applicant withdraws its pending or rejected application. */
    static Object cancel(Store.Audit audit, Map<String, String> params) {
        if (!String.valueOf(audit.agentId).equals(params.get("agentId")) || (audit.state != 1 && audit.state != 3)) {
            throw new Refusal("该申请不能取消");
        }
        audit.state = 4;
        return null;
    }

    /** The certificate of the agent's level as a web page. */
    static Object certificatePage(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        Store.Audit cert = certificate(store, agent);
        String body = cert == null || !String.valueOf(cert.processId).equals(params.get("certId"))
                ? "<p>证书不存在</p>"
                : "<p>兹授权 " + agent.name + "（身份证号：" + agent.idCardNo + "）为 " + LEVEL_NAMES[cert.applyLevel] + "</p>"
                + "<p>证书编号：GY" + String.format("%06d", cert.processId) + "</p>"
                + "<p>授权日期：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(decided(cert))) + "</p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>授权证书</title></head><body><h1>授权证书</h1>"
                + body + "</body></html>";
    }
}
