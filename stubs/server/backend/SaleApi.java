// Part of the stand-in for the app's back end (see Backend): the month's sales and the retail records.
package backend;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.BalanceApi.map;

/**
 * The agent's sales of this month (see RebateApi), and its retail records: goods it sold to a
 * consumer, listed newest first, added with the goods' prices of the day, shown and deleted.
 */
public class SaleApi {

    static void register(Backend backend) {
        backend.route("/shop/api/order/getMonthSalesAmount", p -> map("yearsMenoy",
                RebateApi.sales(backend.store(), backend.store().agent(p.get("agentId")).agentId, YearMonth.now()::equals)));
        backend.route("/shop/api/order/findRetails", p -> retails(backend.store(), p));
        backend.route("/shop/api/order/retailDetails", p -> {
            Store.Retail retail = retail(backend.store(), p);
            return retail == null ? null : json(retail);
        });
        backend.route("/shop/api/order/delRetail", p -> {
            Store.Retail retail = retail(backend.store(), p);
            if (retail == null) {
                throw new Refusal("零售单不存在");
            }
            backend.store().retails.remove(retail);
            return "";
        });
        backend.route("/shop/api/order/addRetail", p -> add(backend.store(), p));
    }

    static double money(Store.Retail retail) {
        return retail.lines.stream().mapToDouble(l -> l.price * l.num).sum();
    }

    static Map<String, Object> json(Store.Retail r) {
        return map("retailOrderCode", r.retailOrderCode, "date", BalanceApi.time(r.date), "name", r.name, "wechat", r.wechat,
                "mobile", r.mobile, "money", RebateApi.round(money(r)), "mode", r.mode, "logisticsCode", r.logisticsCode, "productList", r.lines);
    }

    static Object retails(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        return map("retailOrderList", ShopApi.page(store.retails.stream().filter(r -> r.agentId == agent.agentId)
                .sorted(Comparator.comparing((Store.Retail r) -> BalanceApi.time(r.date)).reversed())
                .map(SaleApi::json).collect(Collectors.toList()), params));
    }

    /** The agent's retail record of that code, or null. */
    static Store.Retail retail(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        for (Store.Retail retail : store.retails) {
            if (retail.agentId == agent.agentId && retail.retailOrderCode.equals(params.get("retailOrderCode"))) {
                return retail;
            }
        }
        return null;
    }

    /** Records a sale of goods (productInfo: productId/count) to the named buyer. */
    static Object add(Store store, Map<String, String> params) {
        Store.Retail retail = new Store.Retail();
        retail.agentId = store.agent(params.get("agentId")).agentId;
        retail.name = Backend.need(params, "name");
        for (ShopApi.Item item : ShopApi.items(store, params.get("productInfo"))) {
            retail.lines.add(ShopApi.line(store, item));
        }
        retail.wechat = params.getOrDefault("wechat", "");
        retail.mobile = params.getOrDefault("mobile", "");
        retail.mode = params.getOrDefault("mode", "");
        retail.logisticsCode = params.getOrDefault("logisticsCode", "");
        retail.date = LocalDateTime.now().format(BalanceApi.TIME);
        retail.retailOrderCode = "LS" + (store.retails.stream().mapToLong(r -> Long.parseLong(r.retailOrderCode.substring(2))).max().orElse(10000000) + 1);
        store.retails.add(retail);
        return "";
    }
}
