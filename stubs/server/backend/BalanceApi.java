// Part of the stand-in for the app's back end (see Backend): balances, their records and recharges.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * An agent's balance and its records, the recharges an agent makes for its lower agents (the amount
 * moves from its balance to theirs, a negative amount moves it back, and both get a record), and the
 * recharge applications of province agents, which the company settles outside the app.
 */
public class BalanceApi {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern MONTH = Pattern.compile("\\{M(-\\d+)?}");

    static void register(Backend backend) {
        backend.route("/app/api/recharge/getBalance", p -> balance(backend.store(), backend.store().agent(p.get("agentId"))));
        backend.route("/app/api/recharge/findRechargeListByAgentId", p -> records(backend.store(), p));
        backend.route("/app/api/recharge/getChildrenReListByAgentId", p -> childrenRecharges(backend.store(), p));
        backend.route("/app/api/agent/getAllSub", p -> TeamApi.agentList(backend.store().lowerAgents(backend.store().agent(p.get("agentId")).agentId), "teamCount"));
        backend.route("/app/api/recharge/getChildrenAgentByAgentId", p -> subAgent(backend.store(), p));
        backend.route("/app/api/recharge/add", p -> recharge(backend.store(), p));
        backend.route("/app/api/recharge/addByAgentId", p -> apply(backend.store(), p));
        backend.route("/app/api/recharge/findAllRechargeListByAgentId", p -> applies(backend.store(), p));
        backend.route("/app/api/recharge/urge", p -> {
            pending(backend.store(), p);
            return "";
        });
        backend.route("/app/api/recharge/cancel", p -> cancel(backend.store(), p));
    }

    /** Epoch milliseconds of a stored date "yyyy-MM-dd HH:mm:ss"; "{M}" or "{M-n}" there stands for this month or n months ago. */
    static long time(String date) {
        Matcher m = MONTH.matcher(date);
        if (m.find()) {
            date = m.replaceFirst(YearMonth.now().plusMonths(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).toString());
        }
        return LocalDateTime.parse(date, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A search text as the app sends it (URL-encoded once more before the form), plain; "" for none. */
    static String search(Map<String, String> params) {
        try {
            return URLDecoder.decode(params.getOrDefault("search", ""), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static double amount(String money) {
        return RebateApi.round(Double.parseDouble(money));
    }

    /** The payment proofs that the app sends as a JSON list of image URLs; refuses none. */
    static List<String> proof(Map<String, String> params) {
        List<String> img;
        try {
            img = new Gson().fromJson(params.get("img"), new TypeToken<List<String>>() {
            }.getType());
        } catch (JsonParseException e) {
            img = null;
        }
        if (img == null || img.isEmpty()) {
            throw new Refusal("请上传付款凭证");
        }
        return img;
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** The balance with the sums of its income and spending records. */
    static Object balance(Store store, Store.Agent agent) {
        double in = 0, out = 0;
        for (Store.Record record : store.records) {
            if (record.agentId == agent.agentId) {
                if (record.inorout == 0) in += record.money;
                else out += record.money;
            }
        }
        return map("balance", agent.balance, "amountRecharge", RebateApi.round(in), "amountPay", RebateApi.round(out));
    }

    /** The agent's records, newest first; inorout -1 is all, 0 income, 1 spending. */
    static Object records(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        int inorout = Integer.parseInt(params.getOrDefault("inorout", "-1"));
        List<Object> list = ShopApi.page(store.records.stream()
                .filter(r -> r.agentId == agent.agentId && (inorout == -1 || r.inorout == inorout))
                .sorted(Comparator.comparing((Store.Record r) -> time(r.date)).reversed())
                .collect(Collectors.toList()), params).stream()
                .map(r -> map("id", r.id, "explain", r.explain, "date", time(r.date), "inorout", r.inorout, "money", r.money))
                .collect(Collectors.toList());
        return map("recordList", list);
    }

    /** The records of the recharges the agent made for its lower agents, as they got them, newest first, searched by their names. */
    static Object childrenRecharges(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        String search = search(params);
        List<Object> list = new ArrayList<>();
        for (Store.Record r : ShopApi.page(store.records.stream()
                .filter(r -> r.relaAgentId == agent.agentId && store.isLower(store.agent(String.valueOf(r.agentId)), agent.agentId)
                        && store.agent(String.valueOf(r.agentId)).name.contains(search))
                .sorted(Comparator.comparing((Store.Record r) -> time(r.date)).reversed())
                .collect(Collectors.toList()), params)) {
            Store.Agent sub = store.agent(String.valueOf(r.agentId));
            list.add(map("name", sub.name, "level", Store.levelName(sub.level), "date", time(r.date), "inorout", r.inorout, "money", r.money));
        }
        return map("recordList", list);
    }

    private static Store.Agent lower(Store store, Store.Agent agent, String subAgentId) {
        Store.Agent sub = store.agent(subAgentId);
        if (!store.isLower(sub, agent.agentId)) {
            throw new Refusal("该代理不是您的下级");
        }
        return sub;
    }

    static Object subAgent(Store store, Map<String, String> params) {
        Store.Agent sub = lower(store, store.agent(params.get("agentId")), params.get("subAgentId"));
        List<Object> info = new ArrayList<>();
        info.add(map("img", sub.avatar, "name", sub.name, "level", Store.levelName(sub.level), "mobile", sub.mobile));
        return map("subAgentInfo", info);
    }

    /** Moves the amount from the agent's balance to the lower agent's (back for a negative amount). */
    static Object recharge(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        Store.Agent sub = lower(store, agent, params.get("subAgentId"));
        double money = amount(Backend.need(params, "money"));
        proof(params);
        if (money == 0) {
            throw new Refusal("充值金额不能为0");
        }
        if (money > agent.balance) {
            throw new Refusal("虚拟币余额不足");
        }
        if (-money > sub.balance) {
            throw new Refusal("下级虚拟币余额不足");
        }
        agent.balance = RebateApi.round(agent.balance - money);
        sub.balance = RebateApi.round(sub.balance + money);
        int in = money > 0 ? 0 : 1;
        store.addRecord(agent.agentId, 0, money > 0 ? "为下级" + sub.name + "充值" : "扣回下级" + sub.name + "的虚拟币", 1 - in, Math.abs(money));
        store.addRecord(sub.agentId, agent.agentId, money > 0 ? "上级充值" : "上级扣回", in, Math.abs(money));
        return "";
    }

    /** A province agent applies to the company for a recharge. */
    static Object apply(Store store, Map<String, String> params) {
        Store.RechargeApply apply = new Store.RechargeApply();
        apply.id = store.rechargeApplies.stream().mapToInt(a -> a.id).max().orElse(0) + 1;
        apply.agentId = store.agent(params.get("agentId")).agentId;
        apply.money = amount(Backend.need(params, "money"));
        apply.remark = params.get("remark");
        apply.img = proof(params);
        apply.date = LocalDateTime.now().format(TIME);
        store.rechargeApplies.add(apply);
        return "";
    }

    /** The agent's applications, newest first; state "" is all, else 0 waiting, 1 done, 2 cancelled. */
    static Object applies(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        String state = params.getOrDefault("state", "");
        return map("applyList", ShopApi.page(store.rechargeApplies.stream()
                .filter(a -> a.agentId == agent.agentId && (state.isEmpty() || String.valueOf(a.state).equals(state)))
                .sorted(Comparator.comparing((Store.RechargeApply a) -> time(a.date)).reversed())
                .map(a -> map("id", a.id, "money", a.money, "state", a.state, "date", time(a.date), "reason", a.reason))
                .collect(Collectors.toList()), params));
    }

    /** The agent's own application that still waits (an urge reminds the company of it). */
    static Store.RechargeApply pending(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        for (Store.RechargeApply apply : store.rechargeApplies) {
            if (String.valueOf(apply.id).equals(params.get("applyId")) && apply.agentId == agent.agentId) {
                if (apply.state != 0) {
                    throw new Refusal("该申请已处理");
                }
                return apply;
            }
        }
        throw new Refusal("申请不存在");
    }

    static Object cancel(Store store, Map<String, String> params) {
        String reason = Backend.need(params, "reason");
        Store.RechargeApply apply = pending(store, params);
        apply.state = 2;
        apply.reason = reason;
        return "";
    }
}
