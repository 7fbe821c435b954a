// Part of the stand-in for the app's back end (see Backend): the team endpoints.
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * An agent's team: its direct members (under it, recommended by nobody else), those recommended to
 * it (under it, recommended by another agent) and those it recommended (under another agent); the
 * counts and lists of each by level, those who placed no order for a month, a member's details, the
 * upper agent, the invite link, the applications that members sent to it, and the orders it received
 * in a month (from one member or all) with their figures, products and details.
 */
public class TeamApi {
    /** The list name of each level code in the app's AgentList (6, headquarters, has none). */
    static final String[] LIST_NAMES = {null, "angelLevel", "crownLevel", "oneLevel", "cityLevel", "province", null, "noAuditLevel"};

    static void register(Backend backend) {
        backend.route("/app/api/agent/teamCount", p -> teamCount(backend.store(), backend.store().agent(p.get("agentId"))));
        backend.route("/app/api/agent/getDirectSub", p -> agentList(members(backend.store(), p.get("agentId"), "direct"), "directlyCount"));
        backend.route("/app/api/agent/recommendToMe", p -> agentList(members(backend.store(), p.get("agentId"), "to"), "recommendCount"));
        backend.route("/app/api/agent/getRecommendFromMe", p -> agentList(members(backend.store(), p.get("agentId"), "from"), "recommendCount"));
        backend.route("/app/api/agent/getSubInfo", p -> subInfo(backend.store(), p));
        backend.route("/app/api/agent/getParentInfo", p -> parentInfo(backend.store(), p));
        backend.route("/app/api/agent/getInviteUrl", p -> invite(backend.store().agent(p.get("agentId"))));
        backend.route("/app/api/agent/getSubApply", p -> subApply(backend.store(), p));
        backend.route("/app/api/agent/noOrderOneMonth", p -> agentList(noOrder(backend.store(), p.get("agentId")), "teamCount"));
        backend.route("/app/api/order/getMonthDetails", p -> monthDetail(backend.store(), p));
        backend.route("/app/api/order/getMonthOrderList", p -> monthOrders(backend.store(), p));
        backend.route("/app/api/order/getMonthProList", p -> monthProducts(backend.store(), p));
        backend.route("/app/api/order/details", p -> OrderApi.detail(backend.store(), OrderApi.order(backend.store(), p, OrderApi.SELLER)));
    }

    /** The level code the app shows: 7 while the agent is not authorized. */
    static int level(Store.Agent agent) {
        return agent.isAudit == 0 ? 7 : agent.level;
    }

    /** Whether a belongs to the team of agent me as type says: direct, to, from, or (any other) the whole team. */
    static boolean in(Store.Agent a, int me, String type) {
        boolean under = a.parentId == me;
        boolean mine = a.refereeId == 0 || a.refereeId == me;
        switch (type) {
            case "direct":
                return under && mine;
            case "to":
                return under && !mine;
            case "from":
                return !under && a.refereeId == me;
            default:
                return under || a.refereeId == me;
        }
    }

    static List<Store.Agent> members(Store store, String agentId, String type) {
        int me = store.agent(agentId).agentId;
        List<Store.Agent> members = new ArrayList<>();
        for (Store.Agent agent : store.agents) {
            if (in(agent, me, type)) {
                members.add(agent);
            }
        }
        return members;
    }

    static Object teamCount(Store store, Store.Agent agent) {
        String id = String.valueOf(agent.agentId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("directSubCount", members(store, id, "direct").size());
        data.put("recommendToMeCount", members(store, id, "to").size());
        data.put("meRecommendCount", members(store, id, "from").size());
        return data;
    }

    /** The members grouped by level, each group with its count, and their total under totalName. */
    static Object agentList(List<Store.Agent> members, String totalName) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (int level = 1; level < LIST_NAMES.length; level++) {
            if (LIST_NAMES[level] == null) {
                continue;
            }
            List<Object> list = new ArrayList<>();
            for (Store.Agent agent : members) {
                if (level(agent) == level) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", agent.agentId);
                    row.put("name", agent.name);
                    row.put("level", level);
                    list.add(row);
                }
            }
            data.put(LIST_NAMES[level] + "List", list);
            data.put(LIST_NAMES[level] + "Count", list.size());
        }
        data.put(totalName, members.size());
        return data;
    }

    /** A member of the agent's team, as the member detail shows it. */
    static Object subInfo(Store store, Map<String, String> params) {
        Store.Agent me = store.agent(params.get("agentId"));
        Store.Agent sub = store.agent(params.get("subAgentId"));
        if (!in(sub, me.agentId, "team")) {
            throw new Refusal("该代理不是您的团队成员");
        }
        Store.Audit cert = AuditApi.certificate(store, sub);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", sub.name);
        data.put("level", level(sub));
        List<Store.Order> placed = placed(store, sub.agentId);
        data.put("latelyOrderDate", placed.isEmpty() ? 0 : placed.get(0).orderDate);
        data.put("virtualCurrency", sub.balance);
        data.put("productTotal", pieces(RebateApi.counted(store, month -> true).stream()
                .filter(o -> o.fromAgentId == sub.agentId).collect(Collectors.toList())));
        data.put("teamCount", members(store, String.valueOf(sub.agentId), "team").size());
        data.put("refereeName", store.agent(String.valueOf(sub.refereeId == 0 ? sub.parentId : sub.refereeId)).name);
        data.put("joinDate", sub.joinDate);
        data.put("authDate", cert == null ? 0 : AuditApi.decided(cert));
        data.put("mobile", sub.mobile);
        return data;
    }

    static Object parentInfo(Store store, Map<String, String> params) {
        Store.Agent me = store.agent(params.get("agentId"));
        if (me.parentId == 0 || !String.valueOf(me.parentId).equals(params.get("parentId"))) {
            throw new Refusal("没有该上级代理");
        }
        Store.Agent parent = store.agent(params.get("parentId"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("avatar", parent.avatar);
        info.put("name", parent.name);
        info.put("mobile", parent.mobile);
        info.put("wechat", parent.wechat);
        info.put("qq", parent.qq);
        info.put("payee", parent.payee);
        info.put("accountPayee", parent.accountPayee);
        info.put("openingBank", parent.openingBank);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("parentInfo", info);
        return data;
    }

    /** The sign-up page (FrontApi) with this agent as referee and its id as invite code, and the agent's picture. */
    static Object invite(Store.Agent agent) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shareUrl", "https://webapp.example/app/front/sign_up.html?inviteCode=" + agent.agentId
                + "&referee=" + URLEncoder.encode(agent.name, StandardCharsets.UTF_8));
        data.put("shareImg", agent.avatar);
        return data;
    }

    /** One page of the applications sent to the agent in a state (type: 1 pending, 2 passed, 3 rejected), newest first. */
    static Object subApply(Store store, Map<String, String> params) {
        int me = store.agent(params.get("agentId")).agentId;
        List<Store.Audit> found = new ArrayList<>();
        for (Store.Audit audit : store.audits) {
            if (audit.auditAgentId == me && String.valueOf(audit.state).equals(params.get("type"))) {
                found.add(0, audit);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Store.Audit audit : ShopApi.page(found, params)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("processId", audit.processId);
            row.put("applyName", AuditApi.LEVEL_NAMES[audit.applyLevel] + "授权申请");
            row.put("applyAgent", store.agent(String.valueOf(audit.agentId)).name);
            row.put("date", audit.applyTime);
            row.put("state", audit.state);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("applyList", list);
        return data;
    }

    /** The orders (not cancelled) that the agent placed, newest first. */
    static List<Store.Order> placed(Store store, int agentId) {
        List<Store.Order> placed = new ArrayList<>();
        for (Store.Order order : store.orders) {
            if (order.fromAgentId == agentId && order.state != 5) {
                placed.add(order);
            }
        }
        placed.sort(Comparator.comparingLong((Store.Order o) -> o.orderDate).reversed());
        return placed;
    }

    static int pieces(List<Store.Order> orders) {
        int pieces = 0;
        for (Store.Order order : orders) {
            for (Store.OrderLine line : order.lines) {
                pieces += line.num;
            }
        }
        return pieces;
    }

    /** The authorized members of the agent's team who have placed no order for a month. */
    static List<Store.Agent> noOrder(Store store, String agentId) {
        long monthAgo = ZonedDateTime.now().minusMonths(1).toInstant().toEpochMilli();
        List<Store.Agent> members = new ArrayList<>();
        for (Store.Agent member : members(store, agentId, "team")) {
            List<Store.Order> placed = placed(store, member.agentId);
            if (level(member) != 7 && (placed.isEmpty() || placed.get(0).orderDate < monthAgo)) {
                members.add(member);
            }
        }
        return members;
    }

    /**
     * The counted orders (see RebateApi) of the month that the agent received, from subAgentId only
     * when it is sent, newest first.
     */
    static List<Store.Order> monthOrderList(Store store, Map<String, String> params) {
        int me = store.agent(params.get("agentId")).agentId;
        String sub = params.get("subAgentId");
        YearMonth month = RebateApi.month(params);
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order order : RebateApi.counted(store, month::equals)) {
            if (order.toAgentId == me && (sub == null || sub.isEmpty() || String.valueOf(order.fromAgentId).equals(sub))) {
                found.add(order);
            }
        }
        found.sort(Comparator.comparingLong((Store.Order o) -> o.orderDate).reversed());
        return found;
    }

    /**
     * The month's figures of those orders: their amount, their pieces, and the profit, which is what
     * the seller keeps of the amount after the purchase rebate it returns to each buyer (RebateApi).
     */
    static Object monthDetail(Store store, Map<String, String> params) {
        List<Store.Order> orders = monthOrderList(store, params);
        double amount = 0;
        double profit = 0;
        for (Store.Order order : orders) {
            int between = store.agent(String.valueOf(order.toAgentId)).level - store.agent(String.valueOf(order.fromAgentId)).level;
            amount += order.total;
            profit += order.total * (1 - RebateApi.RATE_PER_LEVEL * Math.max(between, 0));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("monthProfit", RebateApi.round(profit));
        data.put("monthAchievement", RebateApi.round(amount));
        data.put("monthSalesVolume", pieces(orders));
        return data;
    }

    static Map<String, Object> product(String name, String img, int count) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("name", name);
        product.put("img", img);
        product.put("count", count);
        return product;
    }

    static Object monthOrders(Store store, Map<String, String> params) {
        List<Object> list = new ArrayList<>();
        for (Store.Order order : ShopApi.page(monthOrderList(store, params), params)) {
            List<Object> products = new ArrayList<>();
            for (Store.OrderLine line : order.lines) {
                products.add(product(line.name, line.img, line.num));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("orderCode", order.orderCode);
            row.put("sourceCode", order.sourceCode);
            row.put("date", order.orderDate);
            row.put("subAgentName", store.agent(String.valueOf(order.fromAgentId)).name);
            row.put("addrName", order.consignee);
            row.put("amount", order.total);
            row.put("productList", products);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderList", list);
        return data;
    }

    /** The products of those orders with the pieces of each, one page of them. */
    static Object monthProducts(Store store, Map<String, String> params) {
        Map<Integer, Map<String, Object>> products = new LinkedHashMap<>();
        for (Store.Order order : monthOrderList(store, params)) {
            for (Store.OrderLine line : order.lines) {
                Map<String, Object> product = products.get(line.productId);
                products.put(line.productId, product(line.name, line.img, line.num + (product == null ? 0 : (Integer) product.get("count"))));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("productList", ShopApi.page(new ArrayList<>(products.values()), params));
        return data;
    }
}
