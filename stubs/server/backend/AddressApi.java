// Part of the stand-in for the app's back end (see Backend): the agents' delivery addresses and the areas they are picked from.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An agent's addresses (newest first), adding or editing one (the consignee is the agent), choosing
 * the default, deleting one, and the provinces, cities and districts of the picker.
 */
public class AddressApi {

    static void register(Backend backend) {
        backend.route("/app/api/agent/getAddressList", p -> list(backend.store(), backend.store().agent(p.get("agentId"))));
        backend.route("/app/api/agent/changeDefaultAddress", p -> changeDefault(backend.store(), p));
        backend.route("/app/api/agent/delAddress", p -> {
            Store store = backend.store();
            store.addresses.remove(address(store, store.agent(p.get("agentId")), p.get("addressId")));
            return null;
        });
        backend.route("/app/api/agent/addAddress", p -> add(backend.store(), p));
        backend.route("/app/api/agent/linkProvinceAndCity", p -> areas(backend.store(), Backend.need(p, "provinceCode")));
    }

    /** The agent's address with this id; refuses any other. */
    static Store.Address address(Store store, Store.Agent agent, String addressId) {
        for (Store.Address address : store.addresses) {
            if (address.agentId == agent.agentId && String.valueOf(address.addressId).equals(addressId)) {
                return address;
            }
        }
        throw new Refusal("收货地址不存在");
    }

    /** The area with this code under parent ("0" for a province); refuses any other. */
    static Store.Area area(Store store, String code, String parent) {
        for (Store.Area area : store.areas) {
            if (area.code.equals(code) && area.parent.equals(parent)) {
                return area;
            }
        }
        throw new Refusal("地区不存在");
    }

    /** The address written out in full: province, city, district and street. */
    static String fullAddress(Store store, Store.Address a) {
        return area(store, a.provinceCode, "0").name + area(store, a.cityCode, a.provinceCode).name
                + area(store, a.areaCode, a.cityCode).name + a.address;
    }

    static Map<String, Object> list(Store store, Store.Agent agent) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Address a : store.addresses) {
            if (a.agentId != agent.agentId) {
                continue;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("addressId", a.addressId);
            json.put("name", a.name);
            json.put("mobile", a.mobile);
            json.put("provinceCode", a.provinceCode);
            json.put("provinceName", area(store, a.provinceCode, "0").name);
            json.put("cityCode", a.cityCode);
            json.put("cityName", area(store, a.cityCode, a.provinceCode).name);
            json.put("areaCode", a.areaCode);
            json.put("areaName", area(store, a.areaCode, a.cityCode).name);
            json.put("address", a.address);
            json.put("defaultX", a.defaultX);
            list.add(0, json);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("addressList", list);
        return data;
    }

    static Object changeDefault(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        Store.Address chosen = address(store, agent, params.get("addressId"));
        for (Store.Address a : store.addresses) {
            if (a.agentId == agent.agentId) {
                a.defaultX = a == chosen;
            }
        }
        return list(store, agent);
    }

    /** Adds an address, or edits the agent's address whose addressId is given; an agent's first address is its default. */
    static Object add(Store store, Map<String, String> params) {
        Store.Agent agent = store.agent(params.get("agentId"));
        String province = area(store, Backend.need(params, "provinceCode"), "0").code;
        String city = area(store, Backend.need(params, "cityCode"), province).code;
        String district = area(store, Backend.need(params, "areaCode"), city).code;
        String street = Backend.need(params, "address");
        Store.Address address;
        if (params.get("addressId") != null) {
            address = address(store, agent, params.get("addressId"));
        } else {
            address = new Store.Address();
            address.agentId = agent.agentId;
            address.name = agent.name;
            address.mobile = agent.mobile;
            address.defaultX = store.addresses.stream().noneMatch(a -> a.agentId == agent.agentId);
            address.addressId = store.addresses.stream().mapToInt(a -> a.addressId).max().orElse(0) + 1;
            store.addresses.add(address);
        }
        address.provinceCode = province;
        address.cityCode = city;
        address.areaCode = district;
        address.address = street;
        return list(store, agent);
    }

    static Object areas(Store store, String parent) {
        if (!parent.equals("0")) {
            store.areas.stream().filter(a -> a.code.equals(parent)).findFirst().orElseThrow(() -> new Refusal("地区不存在"));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Area area : store.areas) {
            if (area.parent.equals(parent)) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("code", area.code);
                json.put("name", area.name);
                list.add(json);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }
}
