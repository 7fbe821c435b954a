// Part of the stand-in for the app's back end (see Backend): the account endpoints.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Login with the mobile as account and the password's MD5 hex.
 */
public class AccountApi {

    static void register(Backend backend) {
        backend.route("/app/api/agent/login", params -> login(backend.store(), params));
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
