// Part of the stand-in for the app's back end (see Backend): the orders between agents, their lists, detail and status actions.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The three order lists of an agent (method fromAgent: the orders it placed; transfer: the orders
 * it handed on to its upper agent; toAgent: the orders its lower agents placed with it), filtered
 * by state (and by isPay for state 1) and a search word, newest first, page by page; an order's
 * detail; and the status actions, each allowed to the order's buyer or seller in the states the
 * app offers it in (see Store.Order for the states). Paying from the balance takes the total off
 * the buyer's balance; cancelling or rejecting a paid order gives it back.
 */
public class OrderApi {
    /** The seller of the orders that a top agent places. */
    static final String COMPANY = "果语总部";
    static final String COMPANY_MOBILE = "4008000000";
    static final int BUYER = 1;
    static final int SELLER = 2;

    /** Changes an order that an action is allowed on. */
    interface Change {
        void apply(Store store, Store.Order order, Map<String, String> params);
    }

    static void register(Backend backend) {
        backend.route("/shop/api/order/findByAgent", p -> list(backend.store(), p));
        backend.route("/shop/api/order/details", p -> detail(backend.store(), order(backend.store(), p, BUYER | SELLER)));
        action(backend, "confirm", SELLER, o -> o.state == 0, (s, o, p) -> o.state = 1);
        action(backend, "cancel", BUYER | SELLER, o -> o.state <= 2, (s, o, p) -> {
            refund(s, o);
            o.state = 5;
            o.cancelReason = p.get("cancelReason") == null ? "" : p.get("cancelReason");
        });
        action(backend, "confirmIncome", SELLER, o -> o.state == 1 && o.isPay == 1, (s, o, p) -> o.state = 2);
        action(backend, "rejectIncome", SELLER, o -> o.state == 1 && o.isPay == 1, (s, o, p) -> {
            o.rejectReason = Backend.need(p, "reason");
            refund(s, o);
            o.isPay = 2;
        });
        action(backend, "confirmAndTransfer", SELLER, o -> o.state == 1 && o.isPay == 1, (s, o, p) -> {
            Store.Order transfer = new Store.Order();
            transfer.orderCode = nextCode(s);
            transfer.sourceCode = o.orderCode;
            transfer.fromAgentId = o.toAgentId;
            transfer.toAgentId = s.agent(String.valueOf(o.toAgentId)).parentId;
            transfer.orderDate = System.currentTimeMillis();
            transfer.total = o.total;
            transfer.consignee = o.consignee;
            transfer.consigneeMobile = o.consigneeMobile;
            transfer.consigneeAddress = o.consigneeAddress;
            transfer.lines = o.lines;
            s.orders.add(transfer);
            o.state = 3;
        });
        action(backend, "submitExpressInfo", SELLER, o -> o.state == 2, (s, o, p) -> {
            Store.Shipment shipment = new Store.Shipment();
            shipment.mode = Backend.need(p, "mode");
            shipment.logisticsCode = Backend.need(p, "logisticsCode");
            // A handed-on order ships straight to the consignee of the order it came from.
            for (Store.Order order : s.orders) {
                if (order == o || order.orderCode.equals(o.sourceCode)) {
                    order.shipments.add(shipment);
                    order.state = 4;
                }
            }
        });
        action(backend, "submitPayInfo", BUYER, o -> o.state == 1 && o.isPay != 1, (s, o, p) -> {
            o.payWay = Integer.parseInt(Backend.need(p, "way"));
            if (o.payWay == 6) {
                Store.Agent buyer = s.agent(String.valueOf(o.fromAgentId));
                if (buyer.balance < o.total) {
                    throw new Refusal("余额不足");
                }
                buyer.balance -= o.total;
                s.addRecord(buyer.agentId, o.toAgentId, "订单" + o.orderCode + "支付", 1, o.total);
            }
            o.payAmount = o.total;
            o.payRemark = p.get("payRemark") == null ? "" : p.get("payRemark");
            o.payImg = new Gson().fromJson(p.get("img") == null ? "[]" : p.get("img"), new TypeToken<List<String>>() {
            }.getType());
            o.isPay = 1;
        });
        action(backend, "confirmReceive", BUYER, o -> o.state == 4, (s, o, p) -> {
            for (Store.Order order : s.orders) {
                if (order == o || order.state == 4 && order.sourceCode.equals(o.orderCode)) {
                    order.state = 8;
                }
            }
        });
        action(backend, "revoke", BUYER, o -> o.state == 5 && !o.sourceCode.isEmpty(), (s, o, p) -> {
            s.orders.remove(o);
            for (Store.Order source : s.orders) {
                if (source.orderCode.equals(o.sourceCode)) {
                    source.state = 1;
                }
            }
        });
        action(backend, "reSubmit", BUYER, o -> o.state == 5, (s, o, p) -> {
            o.state = 0;
            o.isPay = 0;
            o.cancelReason = "";
            o.rejectReason = "";
            o.payWay = 0;
            o.payAmount = 0;
            o.payRemark = "";
            o.payImg.clear();
        });
        action(backend, "deleteSubmit", BUYER, o -> o.state == 5, (s, o, p) -> s.orders.remove(o));
    }

    /** Routes /shop/api/order/name to change, for an order of the agent in role whose state allows it. */
    static void action(Backend backend, String name, int role, Predicate<Store.Order> allowed, Change change) {
        backend.route("/shop/api/order/" + name, p -> {
            Store.Order order = order(backend.store(), p, role);
            if (!allowed.test(order)) {
                throw new Refusal("订单状态已改变，请刷新后再试");
            }
            change.apply(backend.store(), order, p);
            return null;
        });
    }

    /** The order orderCode in which the agent is the buyer or seller as role allows; refuses any other. */
    static Store.Order order(Store store, Map<String, String> params, int role) {
        Store.Agent agent = store.agent(params.get("agentId"));
        String code = Backend.need(params, "orderCode");
        for (Store.Order order : store.orders) {
            if (order.orderCode.equals(code) && ((role & BUYER) != 0 && order.fromAgentId == agent.agentId
                    || (role & SELLER) != 0 && order.toAgentId == agent.agentId)) {
                return order;
            }
        }
        throw new Refusal("订单不存在");
    }

    /** A code after the highest one given so far: GY and eight digits. */
    static String nextCode(Store store) {
        long highest = store.orders.stream().mapToLong(o -> Long.parseLong(o.orderCode.substring(2))).max().orElse(10000000);
        return "GY" + (highest + 1);
    }

    /** Gives a paid-from-balance order's amount back to its buyer. */
    static void refund(Store store, Store.Order order) {
        if (order.isPay == 1 && order.payWay == 6) {
            store.agent(String.valueOf(order.fromAgentId)).balance += order.payAmount;
            store.addRecord(order.fromAgentId, order.toAgentId, "订单" + order.orderCode + "退款", 0, order.payAmount);
        }
    }

    static String stateStr(Store.Order order) {
        switch (order.state) {
            case 0:
                return "待确认";
            case 1:
                return order.isPay == 0 ? "待付款" : order.isPay == 1 ? "已付款" : "付款被驳回";
            case 2:
                return "待发货";
            case 3:
                return "已上移";
            case 4:
                return "待收货";
            case 5:
                return "已取消";
            default:
                return "已收货";
        }
    }

    static String agentName(Store store, int agentId) {
        return agentId == 0 ? COMPANY : store.agent(String.valueOf(agentId)).name;
    }

    static String agentMobile(Store store, int agentId) {
        return agentId == 0 ? COMPANY_MOBILE : store.agent(String.valueOf(agentId)).mobile;
    }

    static Object list(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        String method = String.valueOf(params.get("method"));
        String state = params.get("orderState") == null ? "" : params.get("orderState");
        String word;
        try {
            // The app sends the search word URL-encoded once more than the form encodes it.
            word = URLDecoder.decode(params.get("search") == null ? "" : params.get("search"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        boolean toAgent = method.equals("toAgent");
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order o : store.orders) {
            boolean mine = toAgent ? o.toAgentId == agent.agentId
                    : o.fromAgentId == agent.agentId && o.sourceCode.isEmpty() != method.equals("transfer");
            String other = agentName(store, toAgent ? o.fromAgentId : o.toAgentId);
            if (mine && (state.isEmpty() || String.valueOf(o.state).equals(state)
                    && (o.state != 1 || String.valueOf(o.isPay).equals(params.get("isPay"))))
                    && (o.orderCode.contains(word) || o.consignee.contains(word) || other.contains(word))) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparingLong((Store.Order o) -> o.orderDate).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Order o : ShopApi.page(found, params)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("orderCode", o.orderCode);
            row.put("sourceCode", o.sourceCode);
            row.put("addrName", o.consignee);
            row.put("total", o.total);
            row.put("state", o.state);
            row.put("stateStr", stateStr(o));
            row.put("isPay", o.isPay);
            row.put("orderDate", o.orderDate);
            if (toAgent) {
                row.put("formAgentName", agentName(store, o.fromAgentId));
                row.put("formAgentMobile", agentMobile(store, o.fromAgentId));
                row.put("payWay", payWay(o));
            } else {
                row.put("toAgentName", agentName(store, o.toAgentId));
                row.put("toAgentMobile", agentMobile(store, o.toAgentId));
            }
            row.put("orderProductList", o.lines);
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderList", rows);
        return data;
    }

    static String payWay(Store.Order order) {
        return order.payWay == 6 ? "虚拟支付" : order.payWay == 7 ? "线下支付" : "";
    }

    static Object detail(Store store, Store.Order o) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderCode", o.orderCode);
        data.put("agentName", agentName(store, o.toAgentId));
        data.put("agentMobile", agentMobile(store, o.toAgentId));
        data.put("orderDate", o.orderDate);
        data.put("cancelReason", o.cancelReason);
        data.put("state", o.state);
        data.put("stateStr", stateStr(o));
        data.put("isPay", o.isPay);
        data.put("total", o.total);
        Map<String, Object> consignee = new LinkedHashMap<>();
        consignee.put("name", o.consignee);
        consignee.put("mobile", o.consigneeMobile);
        consignee.put("address", o.consigneeAddress);
        // An order without a consignee has no consignee info.
        if (o.consignee != null) {
            data.put("consigneeInfo", consignee);
        }
        data.put("logisticsInfo", o.shipments);
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("way", payWay(o));
        pay.put("payAmount", o.payAmount);
        pay.put("payRemark", o.payRemark);
        pay.put("payImg", o.payImg);
        data.put("payInfo", pay);
        data.put("orderProductList", o.lines);
        return data;
    }
}
