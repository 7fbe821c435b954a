// Part of the stand-in for the app's back end (see Backend): the shop's categories and goods, the agents' carts and placing an order.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop: categories, a category's goods page by page, the agent's cart (adding to it, listing
 * it, replacing it) and a new order with the agent's upper agent for goods and an address of the
 * agent; ordered goods leave the cart.
 */
public class ShopApi {

    /** One entry of the productInfo / orderProductInfo JSON lists that the app sends. */
    static class Item {
        int productId;
        int count;
    }

    static void register(Backend backend) {
        backend.route("/shop/api/pro/findTypes", p -> {
            backend.store().agent(p.get("agentId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("productTypeList", backend.store().productTypes);
            return data;
        });
        backend.route("/shop/api/pro/findPros", p -> goods(backend.store(), p));
        backend.route("/shop/api/pro/addShoppingCart", p -> {
            Store store = backend.store();
            Store.Agent agent = store.agent(p.get("agentId"));
            for (Item item : items(store, p.get("productInfo"))) {
                cartLine(store, agent.agentId, item.productId).num += item.count;
            }
            return null;
        });
        backend.route("/shop/api/pro/shoppingCart", p -> cart(backend.store(), backend.store().agent(p.get("agentId"))));
        backend.route("/shop/api/pro/updateShoppingCart", p -> {
            Store store = backend.store();
            Store.Agent agent = store.agent(p.get("agentId"));
            // Deleting the last line sends an empty list, which empties the cart.
            List<Item> items = "[]".equals(p.get("productInfo")) ? new ArrayList<>() : items(store, p.get("productInfo"));
            store.carts.removeIf(line -> line.agentId == agent.agentId);
            for (Item item : items) {
                if (item.count > 0) {
                    cartLine(store, agent.agentId, item.productId).num = item.count;
                }
            }
            return cart(store, agent);
        });
        backend.route("/shop/api/order/add", p -> addOrder(backend.store(), p));
    }

    static Store.Product product(Store store, int productId) {
        for (Store.Product product : store.products) {
            if (product.productId == productId) {
                return product;
            }
        }
        throw new Refusal("商品不存在");
    }

    /** The items of a JSON list of productId/count; refuses a missing or empty list and unknown goods. */
    static List<Item> items(Store store, String json) {
        List<Item> items;
        try {
            items = new Gson().fromJson(json, new TypeToken<List<Item>>() {
            }.getType());
        } catch (JsonParseException e) {
            items = null;
        }
        if (items == null || items.isEmpty()) {
            throw new Refusal("请先选择商品");
        }
        for (Item item : items) {
            product(store, item.productId);
        }
        return items;
    }

    /** The agent's cart line of the product, added empty if there is none. */
    static Store.CartLine cartLine(Store store, int agentId, int productId) {
        for (Store.CartLine line : store.carts) {
            if (line.agentId == agentId && line.productId == productId) {
                return line;
            }
        }
        Store.CartLine line = new Store.CartLine();
        line.agentId = agentId;
        line.productId = productId;
        store.carts.add(line);
        return line;
    }

    /** One page (pageIndex from 1, pageSize goods) of a category's goods; typeId 0 or "" (the retail goods choice) means every category. */
    static Object goods(Store store, Map<String, String> params) {
        store.agent(params.get("agentId"));
        String typeId = params.getOrDefault("typeId", "");
        List<Store.Product> all = new ArrayList<>();
        for (Store.Product product : store.products) {
            if (typeId.isEmpty() || typeId.equals("0") || typeId.equals(String.valueOf(product.typeId))) {
                all.add(product);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("productList", page(all, params));
        return data;
    }

    /** The page of list that pageIndex (from 1) and pageSize ask for. */
    static <T> List<T> page(List<T> list, Map<String, String> params) {
        int size = Integer.parseInt(Backend.need(params, "pageSize"));
        int from = (Integer.parseInt(Backend.need(params, "pageIndex")) - 1) * size;
        return list.subList(Math.min(Math.max(from, 0), list.size()), Math.min(Math.max(from, 0) + size, list.size()));
    }

    static Object cart(Store store, Store.Agent agent) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Store.CartLine line : store.carts) {
            if (line.agentId != agent.agentId) {
                continue;
            }
            Store.Product product = product(store, line.productId);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("productId", product.productId);
            json.put("name", product.name);
            json.put("img", product.img);
            json.put("price", product.price);
            json.put("boxNum", product.boxNum);
            json.put("num", line.num);
            json.put("subtotal", product.price * line.num);
            lines.add(json);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("productList", lines);
        return data;
    }

    /** A line of an order or a retail record: the product as it is now, in that count. */
    static Store.OrderLine line(Store store, Item item) {
        Store.Product product = product(store, item.productId);
        Store.OrderLine line = new Store.OrderLine();
        line.productId = product.productId;
        line.name = product.name;
        line.img = product.img;
        line.price = product.price;
        line.num = item.count;
        return line;
    }

    /** Places the order with the agent's upper agent (0: the company), to be confirmed there. */
    static Object addOrder(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        Store.Address address = AddressApi.address(store, agent, params.get("addressId"));
        Store.Order order = new Store.Order();
        for (Item item : items(store, params.get("orderProductInfo"))) {
            Store.OrderLine line = line(store, item);
            order.lines.add(line);
            order.total += line.price * line.num;
            store.carts.removeIf(l -> l.agentId == agent.agentId && l.productId == line.productId);
        }
        order.orderCode = OrderApi.nextCode(store);
        order.fromAgentId = agent.agentId;
        order.toAgentId = agent.parentId;
        order.orderDate = System.currentTimeMillis();
        order.consignee = address.name;
        order.consigneeMobile = address.mobile;
        order.consigneeAddress = AddressApi.fullAddress(store, address);
        store.orders.add(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderCode", order.orderCode);
        return data;
    }
}
