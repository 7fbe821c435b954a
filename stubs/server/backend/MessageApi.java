// Part of the stand-in for the app's back end (see Backend): the agent's messages.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The counts behind the app's badges (new messages, cart lines, and the agent's orders of each
 * list in the states 0, 1, 2, 4 and 5 that the tabs show) and the message centre page, which lists
 * the agent's messages, newest first, each linking to what it is about with a guoyu://type?id=…
 * link that the app's MessageActivity opens; showing the page marks them read.
 */
public class MessageApi {

    static void register(Backend backend) {
        backend.route("/app/api/message/getNewMsgCount", params -> count(backend.store(), backend.store().agent(params.get("agentId"))));
        backend.route("/app/front/msgConter.html", params -> page(backend.store(), backend.store().agent(params.get("agentId"))));
    }

    static Object count(Store store, Store.Agent agent) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", store.messages.stream().filter(m -> m.agentId == agent.agentId && m.isRead == 0).count());
        data.put("scount", store.carts.stream().filter(line -> line.agentId == agent.agentId).count());
        data.put("fromOrderCount", orderCounts(store, agent.agentId, "fromAgent"));
        data.put("toOrderCount", orderCounts(store, agent.agentId, "toAgent"));
        data.put("transferOrderCount", orderCounts(store, agent.agentId, "transfer"));
        return data;
    }

    /**
     * The agent's orders in each of the states 0, 1, 2, 4, 5 in the list that OrderApi gives for
     * method: toAgent those placed with it, fromAgent those it placed, transfer those it handed on.
     */
    static List<Long> orderCounts(Store store, int agentId, String method) {
        List<Long> counts = new ArrayList<>();
        for (int state : new int[]{0, 1, 2, 4, 5}) {
            counts.add(store.orders.stream().filter(o -> o.state == state && (method.equals("toAgent") ? o.toAgentId == agentId
                    : o.fromAgentId == agentId && o.sourceCode.isEmpty() != method.equals("transfer"))).count());
        }
        return counts;
    }

    static String page(Store store, Store.Agent agent) {
        StringBuilder items = new StringBuilder();
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            Store.Message message = store.messages.get(i);
            if (message.agentId == agent.agentId) {
                items.append(String.format("<li class=\"%s\"><a href=\"guoyu://%s?id=%s\">%s</a><span>%s</span></li>\n",
                        message.isRead == 0 ? "new" : "", message.type, message.linkId, message.content, message.time));
                message.isRead = 1;
            }
        }
        return FrontApi.read("msgConter.html").replace("<!-- messages -->", items);
    }
}
