// Part of the stand-in for the app's back end (see Backend): sales and rebate figures, computed from the orders and retail records.
package backend;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.BalanceApi.map;

/**
 * An agent's sales and rebates in a month (sent as "yyyy-M") or in its year, computed from the
 * stored orders and retail records by these rules of the stand-in (the real ones are the company's):
 * <ul>
 * <li>An order counts in the month of its orderDate once it is paid and not handed on: state 2
 * (to ship), 4 (shipped) or 8 (received). An agent's purchases are the totals of the counted orders
 * it placed; its sales are the totals of those it received plus its retail records.</li>
 * <li>Purchase rebate ("别人返给我" / "我返给别人"): on each counted order placed with an upper agent,
 * the seller returns to the buyer 2% of the total per level between them (a 市代 selling to a 皇冠
 * returns 4%).</li>
 * <li>A province agent (level 5) gets from the company 3% of the month's purchases of its direct lower
 * agents (一级) and 2% of those of their direct lower agents (二级), the latter only when these reach
 * 2000 yuan (达标); and a monthly management reward of 1% of the purchases of all its lower agents
 * (its team) when they reach 5000 yuan.</li>
 * <li>Yearly: one point per 100 yuan the agent itself bought in the year; 100 and 300 points give a
 * bonus ratio of 1% and 3%, and the yearly management reward is that ratio of the team's purchases
 * in the year (whose targets are 50000 and 100000 yuan), valid to the end of the year.</li>
 * </ul>
 */
public class RebateApi {
    static final double RATE_PER_LEVEL = 0.02, ONE_LEVEL_RATE = 0.03, TWO_LEVEL_RATE = 0.02, MANAGE_RATE = 0.01;
    static final double TWO_STANDARD = 2000, MONTH_STANDARD = 5000;
    static final int FIRST_POINTS = 100, LATER_POINTS = 300, FIRST_SALE = 50000, LATER_SALE = 100000;

    static void register(Backend backend) {
        backend.route("/shop/api/rebate/getSellByYears", p -> sellByYears(backend.store(), p));
        backend.route("/shop/api/rebate/getYearsIntegralDetails", p -> years(backend.store(), p));
        backend.route("/shop/api/rebate/getRebateDetails", p -> tierDetails(backend.store(), p));
        backend.route("/shop/api/rebate/getMonthsManageDetails", p -> manageDetails(backend.store(), p));
        backend.route("/app/api/rebate/getLevel5ByMonths", p -> province(backend.store(), p));
        backend.route("/app/api/rebate/getNotLevel5ByMonths", p -> rebates(backend.store(), p, true));
        backend.route("/app/api/rebate/getNotLevel5ByMonthsToOther", p -> rebates(backend.store(), p, false));
        backend.route("/app/api/rebate/getNotLevel5DetailsToMe", p -> rebateDetail(backend.store(), p, true));
        backend.route("/app/api/rebate/getNotLevel5DetailsToOther", p -> rebateDetail(backend.store(), p, false));
    }

    static YearMonth month(Map<String, String> params) {
        String[] month = Backend.need(params, "month").split("-");
        return YearMonth.of(Integer.parseInt(month[0]), Integer.parseInt(month[1]));
    }

    static YearMonth monthOf(long time) {
        return YearMonth.from(Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()));
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    /** The counted orders of the months that in accepts. */
    static List<Store.Order> counted(Store store, Predicate<YearMonth> in) {
        return store.orders.stream().filter(o -> (o.state == 2 || o.state == 4 || o.state == 8) && in.test(monthOf(o.orderDate)))
                .collect(Collectors.toList());
    }

    static double purchases(Store store, int agentId, Predicate<YearMonth> in) {
        return round(counted(store, in).stream().filter(o -> o.fromAgentId == agentId).mapToDouble(o -> o.total).sum());
    }

    static double retail(Store store, int agentId, Predicate<YearMonth> in) {
        return round(store.retails.stream().filter(r -> r.agentId == agentId && in.test(monthOf(BalanceApi.time(r.date))))
                .mapToDouble(SaleApi::money).sum());
    }

    static double sales(Store store, int agentId, Predicate<YearMonth> in) {
        return round(retail(store, agentId, in) + counted(store, in).stream().filter(o -> o.toAgentId == agentId).mapToDouble(o -> o.total).sum());
    }

    /** The purchase rebate that the seller of a counted order returns to its buyer. */
    static double rebate(Store store, Store.Order order) {
        if (order.toAgentId == 0) {
            return 0;
        }
        int levels = store.agent(String.valueOf(order.toAgentId)).level - store.agent(String.valueOf(order.fromAgentId)).level;
        return round(Math.max(0, levels) * RATE_PER_LEVEL * order.total);
    }

    /** The direct lower agents of these agents. */
    static List<Store.Agent> below(Store store, List<Store.Agent> uppers) {
        return store.agents.stream().filter(a -> uppers.stream().anyMatch(u -> u.agentId == a.parentId)).collect(Collectors.toList());
    }

    static Map<String, Object> agentRow(Store.Agent agent, double money) {
        return map("avatar", agent.avatar, "name", agent.name, "level", Store.levelName(agent.level), "mobile", agent.mobile, "money", round(money));
    }

    /** Rows of agents with their purchases in the month, the largest first, and the sum under sumName. */
    static Map<String, Object> purchaseRows(Store store, List<Store.Agent> agents, YearMonth month, String listName, String sumName, Map<String, String> params) {
        List<Map<String, Object>> rows = agents.stream().map(a -> agentRow(a, purchases(store, a.agentId, month::equals)))
                .sorted((a, b) -> Double.compare((Double) b.get("money"), (Double) a.get("money"))).collect(Collectors.toList());
        return map(listName, ShopApi.page(rows, params), sumName, round(rows.stream().mapToDouble(r -> (Double) r.get("money")).sum()));
    }

    /** A province agent's figures of the month: 一级 and 二级 rebates with the 二级 standard, and the management reward. */
    static Map<String, Object> provinceFigures(Store store, Store.Agent agent, YearMonth month) {
        List<Store.Agent> one = below(store, Collections.singletonList(agent));
        double oneSum = one.stream().mapToDouble(a -> purchases(store, a.agentId, month::equals)).sum();
        double twoSum = below(store, one).stream().mapToDouble(a -> purchases(store, a.agentId, month::equals)).sum();
        double teamSum = store.lowerAgents(agent.agentId).stream().mapToDouble(a -> purchases(store, a.agentId, month::equals)).sum();
        int two = twoSum >= TWO_STANDARD ? 1 : 0, manage = teamSum >= MONTH_STANDARD ? 1 : 0;
        return map("oneLevelRebate", round(ONE_LEVEL_RATE * oneSum), "twoLevelRebate", round(two * TWO_LEVEL_RATE * twoSum),
                "twoIstandard", two, "twoLevelStandard", map("completionQuantity", Math.round(100 * twoSum / TWO_STANDARD) + "%", "isCompleted", two),
                "monthManageRebate", round(manage * MANAGE_RATE * teamSum), "monthIstandard", manage);
    }

    static Object province(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        Map<String, Object> data = provinceFigures(store, agent, month(params));
        data.put("amount", round((Double) data.get("oneLevelRebate") + (Double) data.get("twoLevelRebate")));
        return data;
    }

    /** The agent's income of the month: its sales and own retail, and its rebates (a province agent's from the company). */
    static Object sellByYears(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        YearMonth month = month(params);
        Map<String, Object> data = map("monthsMenoy", sales(store, agent.agentId, month::equals), "mySell", retail(store, agent.agentId, month::equals));
        if (agent.level == 5) {
            data.putAll(provinceFigures(store, agent, month));
            data.put("yearsMenoy", yearFigures(store, agent, month).get("reward"));
        } else {
            data.put("monthsRebate", round(rebatesBy(store, agent, month, true).values().stream().mapToDouble(Double::doubleValue).sum()));
        }
        return data;
    }

    /** The yearly points of the agent's own purchases and the yearly sales of its team, with their targets, up to the year's end. */
    static Map<String, Object> yearFigures(Store store, Store.Agent agent, YearMonth month) {
        Predicate<YearMonth> year = m -> m.getYear() == month.getYear();
        int points = (int) (purchases(store, agent.agentId, year) / 100);
        int ratio = points >= LATER_POINTS ? 3 : points >= FIRST_POINTS ? 1 : 0;
        int sale = (int) store.lowerAgents(agent.agentId).stream().mapToDouble(a -> purchases(store, a.agentId, year)).sum();
        return map("oneLevelSale", map("sumIntegral", points, "firstTarget", FIRST_POINTS, "laterTarget", LATER_POINTS, "onere", ratio),
                "subLevelSale", map("sumSale", sale, "firstTarget", FIRST_SALE, "laterTarget", LATER_SALE, "validDate", month.getYear() + "-12-31"),
                "reward", round(ratio * sale / 100.0));
    }

    static Object years(Store store, Map<String, String> params) {
        Map<String, Object> data = yearFigures(store, store.agent(params.get("agentId")), month(params));
        data.remove("reward");
        return data;
    }

    /** The month's purchases of the province agent's 一级 (way oneLevel) or 二级 (twoLevel) lower agents. */
    static Object tierDetails(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        List<Store.Agent> tier = below(store, Collections.singletonList(agent));
        if ("twoLevel".equals(params.get("way"))) {
            return purchaseRows(store, below(store, tier), month(params), "resultOneLevel", "twoSumMoney", params);
        }
        return purchaseRows(store, tier, month(params), "resultOneLevel", "oneSumMoney", params);
    }

    /** The month's purchases of all the agent's lower agents (its team), on which the management reward is reckoned. */
    static Object manageDetails(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        return purchaseRows(store, store.lowerAgents(agent.agentId), month(params), "monthsManageList", "sumMoney", params);
    }

    /** The month's purchase rebates the agent got (toMe), by seller, or gave, by buyer. */
    static Map<Integer, Double> rebatesBy(Store store, Store.Agent me, YearMonth month, boolean toMe) {
        Map<Integer, Double> byAgent = new LinkedHashMap<>();
        for (Store.Order order : counted(store, month::equals)) {
            if ((toMe ? order.fromAgentId : order.toAgentId) == me.agentId && rebate(store, order) > 0) {
                byAgent.merge(toMe ? order.toAgentId : order.fromAgentId, rebate(store, order), Double::sum);
            }
        }
        return byAgent;
    }

    static Object rebates(Store store, Map<String, String> params, boolean toMe) {
        Map<Integer, Double> byAgent = rebatesBy(store, store.agent(params.get("agentId")), month(params), toMe);
        List<Object> rows = new ArrayList<>();
        byAgent.forEach((id, money) -> {
            Map<String, Object> row = agentRow(store.agent(String.valueOf(id)), money);
            row.put(toMe ? "relaAgentId" : "subAgentId", id);
            rows.add(row);
        });
        return map("amount", round(byAgent.values().stream().mapToDouble(Double::doubleValue).sum()), "rebateList", ShopApi.page(rows, params));
    }

    /** The month's purchase rebates between the agent and one other (its seller relaAgentId, or its buyer subAgentId), order by order, searched by order code or goods. */
    static Object rebateDetail(Store store, Map<String, String> params, boolean toMe) {
        Store.Agent me = store.agent(params.get("agentId"));
        Store.Agent other = store.agent(params.get(toMe ? "relaAgentId" : "subAgentId"));
        Store.Agent buyer = toMe ? me : other, seller = toMe ? other : me;
        String search = BalanceApi.search(params);
        List<Store.Order> orders = counted(store, month(params)::equals).stream()
                .filter(o -> o.fromAgentId == buyer.agentId && o.toAgentId == seller.agentId && rebate(store, o) > 0
                        && (o.orderCode.contains(search) || o.lines.stream().anyMatch(l -> l.name.contains(search))))
                .collect(Collectors.toList());
        Map<String, Object> data = agentRow(other, orders.stream().mapToDouble(o -> rebate(store, o)).sum());
        data.put("orderList", ShopApi.page(orders, params).stream()
                .map(o -> map("orderCode", o.orderCode, "date", o.orderDate, "orderer", buyer.name, "money", rebate(store, o),
                        "rebateAgent", seller.name, "level", Store.levelName(seller.level), "productList", o.lines))
                .collect(Collectors.toList()));
        return data;
    }
}
