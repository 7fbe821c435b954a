// Part of the stand-in for the app's back end (see Backend): the account endpoints.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Login with the mobile as account and the password's MD5 hex, and the completeness of a profile;
 * a new password with a code sent by SMS; WeChat sign-in and binding; profile changes.
 */
public class AccountApi {

    static void register(Backend backend) {
        backend.route("/app/api/agent/login", params -> login(backend.store(), params));
        backend.route("/app/api/agent/isComplete", params -> isComplete(backend.store().agent(params.get("agentId"))));
        backend.route("/app/api/agent/findAgentById", params -> personalInfo(backend.store(), backend.store().agent(params.get("agentId"))));
        backend.route("/app/api/agent/updateAgentInfo", params -> updateInfo(backend.store(), params));
        backend.route("/app/api/agent/sendCode", params -> sendCode(backend.store(), params));
        backend.route("/app/api/agent/resetPassword", params -> resetPassword(backend.store(), params));
        backend.route("/app/api/agent/wechatLogin", params -> wechatLogin(backend.store(), Backend.need(params, "code")));
        backend.route("/app/api/agent/bindWechat", params -> bindWechat(backend.store(), params));
    }

    /**
     * The agent's profile as the app's PersonalInfo reads it, with the upper agent's name and
     * mobile and the name of the referee (the upper agent when no one else recommended it).
     */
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
        info.put("qq", agent.qq);
        info.put("payee", agent.payee);
        info.put("accountPayee", agent.accountPayee);
        info.put("openingBank", agent.openingBank);
        // The identity locks once it holds every field that the edit screen requires.
        info.put("isAlreadyUpinfo", filled(agent.name, agent.idCardNo, agent.wechat, agent.qq) && agent.sex != 0 ? 1 : 0);
        // Authorized when its first application passed, at its level since its certificate, with that level's bond.
        Store.Audit cert = AuditApi.certificate(store, agent);
        info.put("auditDate", store.audits.stream().filter(a -> a.agentId == agent.agentId && a.state == 2)
                .mapToLong(AuditApi::decided).min().orElse(0));
        info.put("levelDate", cert == null ? 0 : AuditApi.decided(cert));
        info.put("bond", AuditApi.BONDS[agent.level]);
        info.put("parentId", agent.parentId);
        for (Store.Agent parent : store.agents) {
            if (parent.agentId == agent.parentId) {
                info.put("parentName", parent.name);
                info.put("parentMobile", parent.mobile);
            }
            if (parent.agentId == (agent.refereeId == 0 ? agent.parentId : agent.refereeId)) {
                info.put("referee", parent.name);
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

    /** The agent of this mobile if the password's MD5 is its own; refuses otherwise. */
    private static Store.Agent checked(Store store, String mobile, String password) {
        Store.Agent agent = store.agentByMobile(mobile);
        if (agent == null) {
            throw new Refusal("账号不存在");
        }
        if (!agent.passwordMd5.equalsIgnoreCase(password)) {
            throw new Refusal("密码错误");
        }
        return agent;
    }

    static Object login(Store store, Map<String, String> params) {
        Store.Agent agent = checked(store, Backend.need(params, "account"), Backend.need(params, "password"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("agentId", agent.agentId);
        data.put("isImport", agent.isImport);
        return data;
    }

    /** Sets the profile fields that are sent (the others stay) and answers the new profile. */
    static Object updateInfo(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        agent.name = params.getOrDefault("name", agent.name);
        agent.idCardNo = params.getOrDefault("idCardNo", agent.idCardNo);
        agent.sex = params.containsKey("sex") ? Integer.parseInt(params.get("sex")) : agent.sex;
        agent.wechat = params.getOrDefault("wechat", agent.wechat);
        agent.qq = params.getOrDefault("qq", agent.qq);
        agent.payee = params.getOrDefault("payee", agent.payee);
        agent.accountPayee = params.getOrDefault("accountPayee", agent.accountPayee);
        agent.openingBank = params.getOrDefault("openingBank", agent.openingBank);
        agent.avatar = params.getOrDefault("avatar", agent.avatar);
        return personalInfo(store, agent);
    }

    /**
     * "Sends" a new six-digit code by SMS to a registered mobile (kept in Store.smsCodes) and
     * answers its MD5 with the app's salt, which the screen compares the typed code with.
     */
    static Object sendCode(Store store, Map<String, String> params) {
        String mobile = Backend.need(params, "mobile");
        if (store.agentByMobile(mobile) == null) {
            throw new Refusal("该手机号未注册");
        }
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        store.smsCodes.put(mobile, code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", md5(code + "YOUR_CODE_SALT"));
        return data;
    }

    /**
     * Sets the new password (its MD5) when the code is the one sent to the (registered) mobile;
     * the code is then used up, and an imported account no longer asks for a new password.
     */
    static Object resetPassword(Store store, Map<String, String> params) {
        String mobile = Backend.need(params, "mobile");
        String code = Backend.need(params, "code");
        String password = Backend.need(params, "password");
        Backend.need(params, "confirmPassword");
        if (!code.equals(store.smsCodes.get(mobile))) {
            throw new Refusal("验证码不正确");
        }
        store.smsCodes.remove(mobile);
        Store.Agent agent = store.agentByMobile(mobile);
        agent.passwordMd5 = password;
        agent.isImport = 0;
        return "";
    }

    /**
     * Plays WeChat's server too: a sign-in code ("user.nonce", from the WeChat stand-in) stands for
     * a WeChat user's openid (a code seen for the first time gets the one made from its user part);
     * answers that openid and the agent bound to it (0 when none).
     */
    static Object wechatLogin(Store store, String code) {
        String openid = store.wechatOpenIds.computeIfAbsent(code, c -> "o" + md5(c.split("\\.")[0]).substring(0, 27));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("openid", openid);
        data.put("agentId", 0);
        for (Store.Agent agent : store.agents) {
            if (openid.equals(agent.openId)) {
                data.put("agentId", agent.agentId);
            }
        }
        return data;
    }

    /** Binds the WeChat openid to the account whose password is given (and to no other account). */
    static Object bindWechat(Store store, Map<String, String> params) {
        String openId = Backend.need(params, "openId");
        Store.Agent agent = checked(store, Backend.need(params, "mobile"), Backend.need(params, "password"));
        for (Store.Agent other : store.agents) {
            if (openId.equals(other.openId)) {
                other.openId = "";
            }
        }
        agent.openId = openId;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("openid", openId);
        data.put("agentId", agent.agentId);
        return data;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
