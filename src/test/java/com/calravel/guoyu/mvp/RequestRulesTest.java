/*
 * Pins down the shared plumbing: RxBus delivery to @Accept methods, filtered by tag and payload
 * class; the bus events that a failing list request produces; and how MyHttpParams turns objects
 * and key/value pairs into form strings. All three annotated handlers append a tag and payload
 * pair to heard. After each test the manager is cleared and VolleyBuilder's list flag is turned
 * off, because both are reached through shared get and getInstance calls.
 */
package com.calravel.guoyu.mvp;

import com.calravel.guoyu.accept.Accept;
import com.calravel.guoyu.accept.AcceptType;
import com.calravel.guoyu.model.me.UserCondition;
import com.calravel.guoyu.mvp.api.VolleyBuilder;
import com.calravel.guoyu.mvp.events.NetWorkEvent;
import com.calravel.guoyu.mvp.rxbus.RxBus;
import com.calravel.guoyu.mvp.rxbus.RxBusAnnotationManager;
import com.calravel.guoyu.utils.MyHttpParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.calravel.guoyu.Until.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules every request and every bus subscriber rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {
    private final List<Object[]> heard = new ArrayList<>();
    private RxBusAnnotationManager bus;

    @Before
    public void setUp() throws Exception {
        Backend.start().reset();
        bus = new RxBusAnnotationManager(this);
        // Each handler is registered by reflection on its exact public signature.
        bus.parserObservableEventAnnotations(getClass().getMethod("colour", Object.class, Object.class));
        bus.parserObservableEventAnnotations(getClass().getMethod("network", Object.class, NetWorkEvent.class));
        bus.parserObservableEventAnnotations(getClass().getMethod("finish", Object.class, Object.class));
    }

    @After
    public void tearDown() {
        bus.clear();
        VolleyBuilder.getInstance().setIsList(false);
    }

    @Accept(@AcceptType(clazz = int.class, tag = "set-color"))
    public void colour(Object tag, Object value) {
        heard.add(new Object[]{tag, value});
    }

    /**
     * With no AcceptType, the tag is the payload's class name, as the first test checks for
     * NetWorkEvent.
     */
    @Accept
    public void network(Object tag, NetWorkEvent event) {
        heard.add(new Object[]{tag, event});
    }

    @Accept(@AcceptType(clazz = String.class, tag = "refresh-or-load-finish"))
    public void finish(Object tag, Object url) {
        heard.add(new Object[]{tag, url});
    }

    @Test
    public void busDeliversByTagAndPayloadClassUntilCleared() {
        // Only two of the four posts match. The String under "set-color" fails the int class
        // filter, and "other" has no subscriber. The NetWorkEvent posted without a tag arrives
        // under its class name.
        RxBus.get().post("set-color", "not an int");
        RxBus.get().post("other", 100);
        RxBus.get().post("set-color", 100);
        RxBus.get().post(new NetWorkEvent(-1, "down"));
        until(() -> heard.size() == 2);
        assertEquals(100, heard.get(0)[1]);
        assertEquals(NetWorkEvent.class.getName(), heard.get(1)[0]);

        // Once the manager is cleared, a post that would match is dropped; idling the main looper
        // lets any pending delivery run before the count is checked.
        bus.clear();
        RxBus.get().post("set-color", 101);
        ShadowLooper.idleMainLooper();
        assertEquals(2, heard.size());
    }

    @Test
    public void failedRequestIsANetWorkEventAndListRepliesEndTheRefresh() {
        List<Object> results = new ArrayList<>();
        // With the list flag on, a 404 reply gives a NetWorkEvent and then a
        // "refresh-or-load-finish" post. The action is not called, so results stays empty until
        // the second request.
        VolleyBuilder.getInstance().setIsList(true);
        VolleyBuilder.getInstance().setAction(results::add).setUrl("http://api.example:8080/app/api/none")
                .setType(null).getVolley().post(new MyHttpParams("agentId", 1));
        until(() -> heard.size() == 2);
        assertEquals(404, ((NetWorkEvent) heard.get(0)[1]).getErrorNo());
        assertEquals("refresh-or-load-finish", heard.get(1)[0]);

        // The second request reaches a known path, and the action gets the reply as a JSONObject.
        VolleyBuilder.getInstance().setAction(results::add).setUrl("http://api.example:8080/app/api/index/getLaunchImage")
                .setType(null).getVolley().post(new MyHttpParams("type", "bootdisplay"));
        until(() -> results.size() == 1);
        assertTrue(results.get(0) instanceof JSONObject);
        assertEquals("http://images.example/launch.png", ((JSONObject) results.get(0)).optString("imgUrl"));
    }

    @Test
    public void conditionFieldsBecomeFormFieldsAndUnsetOnesStayOut() {
        // Only agentId and name are set, so no other condition field appears. The name is
        // percent-encoded as UTF-8, and the varargs form pairs keys with values in order.
        UserCondition condition = new UserCondition();
        condition.setAgentId(3);
        condition.setName("王芳");
        assertEquals("agentId=3&name=%E7%8E%8B%E8%8A%B3", new MyHttpParams(condition).getUrlParams());
        assertEquals("agentId=3&pageIndex=2", new MyHttpParams("agentId", 3, "pageIndex", 2).getUrlParams());
    }
}
