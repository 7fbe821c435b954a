/*
 * Logs in through LoginPresenter and a real LoginInteractor against the Backend, which is reset
 * before each test. A dynamic proxy takes the place of the LoginViewer and records only
 * loginResult arguments. A bus manager bound to this test collects "error" posts into errors.
 * tearDown clears the manager so this instance hears nothing after its test. Passwords reach the
 * presenter as MD5 hashes.
 */
package com.calravel.guoyu.mvp;

import com.calravel.guoyu.accept.Accept;
import com.calravel.guoyu.accept.AcceptType;
import com.calravel.guoyu.model.me.AgentId;
import com.calravel.guoyu.mvp.interactor.LoginInteractor;
import com.calravel.guoyu.mvp.presenter.LoginPresenter;
import com.calravel.guoyu.mvp.rxbus.RxBusAnnotationManager;
import com.calravel.guoyu.mvp.viewer.LoginViewer;
import com.calravel.softstaolibrary.library.wechatpay.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.calravel.guoyu.Until.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Logging in as LoginActivity does it: the presenter and its interactor against the back-end
 * stand-in; refusals reach the screen through the bus, as "error" with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    /**
     * Both lists are filled through callbacks; the tests poll their sizes with until rather than
     * reading them at once.
     */
    private final List<AgentId> results = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private LoginPresenter presenter;
    private RxBusAnnotationManager bus;

    @Before
    public void setUp() throws Exception {
        Backend.start().reset();
        presenter = new LoginPresenter();
        presenter.setInteractor(new LoginInteractor());
        // Every viewer call returns null through the proxy, and any call other than loginResult is
        // ignored.
        presenter.setViewer((LoginViewer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LoginViewer.class}, (proxy, method, args) -> {
                    if (method.getName().equals("loginResult")) results.add((AgentId) args[0]);
                    return null;
                }));
        bus = new RxBusAnnotationManager(this);
        // Registration looks the handler up by reflection, so error must stay public and take two
        // Object parameters.
        bus.parserObservableEventAnnotations(getClass().getMethod("error", Object.class, Object.class));
    }

    @After
    public void tearDown() {
        bus.clear();
    }

    @Accept(@AcceptType(tag = "error", clazz = String.class))
    public void error(Object tag, Object msg) {
        errors.add((String) msg);
    }

    @Test
    public void rightPasswordGivesTheAgent() {
        // Agent 2 comes back with isImport 0 and agent 5 with 1. The test waits for size 2 before
        // reading the second result, so the first is not read twice.
        presenter.login("13800000002", MD5Util.MD5Encode("123456", null));
        until(() -> !results.isEmpty());
        assertEquals(2, results.get(0).getAgentId());
        assertEquals(0, results.get(0).getIsImport());

        presenter.login("13800000005", MD5Util.MD5Encode("123456", null));
        until(() -> results.size() == 2);
        assertEquals(1, results.get(1).getIsImport());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void refusalsReachTheBusAndNotTheViewer() {
        // A wrong password and an unknown number each end in one bus error and no loginResult.
        // Waiting after each login keeps the two messages in order.
        presenter.login("13800000002", MD5Util.MD5Encode("654321", null));
        until(() -> errors.size() == 1);
        presenter.login("13900000000", MD5Util.MD5Encode("123456", null));
        until(() -> errors.size() == 2);
        assertEquals("密码错误", errors.get(0));
        assertEquals("账号不存在", errors.get(1));
        assertTrue(results.isEmpty());
    }
}
