// Part of the stand-in for the app's back end (see Backend): the account endpoints.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Login with the mobile as account and the password's MD5 hex, and the completeness of a profile.
 */
public class AccountApi {

    static void register(Backend backend) {
        backend.route("/app/api/agent/login", params -> login(backend.store(), params));
        backend.route("/app/api/agent/isComplete", params -> isComplete(backend.store().agent(params.get("agentId"))));
        backend.route("/app/api/agent/findAgentById", params -> personalInfo(backend.store(), backend.store().agent(params.get("agentId"))));
    }

    /** The agent's profile as the app's PersonalInfo reads it, with the upper agent's name and mobile. */
    static Object personalInfo(Store store, Store.Agent agent) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", agent.name);
        info.put("mobile", agent.mobile);
        info.put("avatar", agent.avatar);
        info.put("level", agent.level);
        info.put("state", agent.state);
        info.put("balance", agent.balance);
        info.put("idCardNo", agent.idCardNo);
        info.put("sex", agent.sex);
        info.put("wechat", agent.wechat);
        info.put("payee", agent.payee);
        info.put("accountPayee", agent.accountPayee);
        info.put("openingBank", agent.openingBank);
        info.put("isAlreadyUpinfo", filled(agent.idCardNo) ? 1 : 0);
        info.put("parentId", agent.parentId);
        for (Store.Agent parent : store.agents) {
            if (parent.agentId == agent.parentId) {
                info.put("parentName", parent.name);
                info.put("parentMobile", parent.mobile);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("personalInfo", info);
        return data;
    }

    /** The profile is complete when the identity and payee fields are all filled in. */
    static Object isComplete(Store.Agent agent) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isCompleteInfo", filled(agent.name, agent.idCardNo, agent.payee, agent.accountPayee, agent.openingBank) ? 1 : 0);
        data.put("isAudit", agent.isAudit);
        return data;
    }

    private static boolean filled(String... fields) {
        for (String field : fields) {
            if (field == null || field.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    static Object login(Store store, Map<String, String> params) {
        String account = Backend.need(params, "account");
        String password = Backend.need(params, "password");
        Store.Agent agent = store.agentByMobile(account);
        if (agent == null) {
            throw new Refusal("账号不存在");
        }
        if (!agent.passwordMd5.equalsIgnoreCase(password)) {
            throw new Refusal("密码错误");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("agentId", agent.agentId);
        data.put("isImport", agent.isImport);
        return data;
    }
}
