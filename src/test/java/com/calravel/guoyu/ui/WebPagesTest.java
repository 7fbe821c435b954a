/*
 * Checks that each button or image opening WebViewActivity makes its WebView load a given HTTPS
 * page, then fetches that page the way a browser would and checks its content. get does the fetch
 * and fails on a non-HTTPS URL, a status other than 200 or a type other than HTML. page first
 * checks the screen's class and title, then takes the WebView's last loaded URL and passes it to
 * get. Each test starts from a reset backend.
 */
package com.calravel.guoyu.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.ui.activity.LoginActivity;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.activity.WebViewActivity;
import com.calravel.guoyu.ui.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;

import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.start;
import static com.calravel.guoyu.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web pages the app opens in WebViewActivity: what the screen asks to load, and that the
 * stand-in serves that page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() {
        Backend.start().reset();
    }

    /** The page at url, as a browser gets it; fails unless it is asked over HTTPS and served as HTML. */
    static String get(String url) throws IOException {
        // The URL is the assertion message, so a failure shows which URL was not HTTPS.
        assertTrue(url, url.startsWith("https://"));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        // A prefix check accepts a charset parameter, such as "text/html; charset=utf-8".
        assertTrue(connection.getContentType().startsWith("text/html"));
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            // Copies the stream one byte at a time until read returns -1. The bytes are then
            // decoded as UTF-8 whatever charset the response declared.
            for (int b; (b = in.read()) >= 0; ) page.write(b);
        }
        return new String(page.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The page the web screen loads, after checking its title. */
    private static String page(Activity web, String title) throws IOException {
        assertEquals(WebViewActivity.class, web.getClass());
        assertTrue(texts(web.findViewById(R.id.title)).contains(title));
        // The URL comes from the Robolectric shadow, which records loadUrl calls on the WebView.
        return get(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void registerButtonOpensTheSignUpPage() throws IOException {
        LoginActivity login = start(LoginActivity.class, null);
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.register_btn).performClick();
        // Idling after the click lets the started activity be recorded before follow looks for it.
        ShadowLooper.idleMainLooper();
        Activity web = follow(login);
        // With nobody signed in, the sign-up link carries invite code 1.
        assertEquals("https://webapp.shop.example/app/front/sign_up.html?inviteCode=1&referee=%E6%80%BB%E9%83%A8",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(page(web, "注册").contains("推荐人"));
    }

    @Test
    public void meTabIconsAndTheLaunchImageOpenTheirPages() throws IOException {
        SharePreferenceManager.getInstance().setAgentId(1);
        // The index extra is a string; "4" opens the me tab directly.
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", "4"));
        GridView icons = (GridView) main.findViewById(R.id.icon_view);
        String[] titles = {"常见问题", "客服", "公司公告"};
        String[] contents = {"忘记密码", "客服电话", "发货安排"};
        for (int i = 0; i < titles.length; i++) {
            // Grid positions 6, 7 and 8 map, in order, to the three titles above. The same number
            // is passed as the item id.
            icons.performItemClick(null, 6 + i, 6 + i);
            assertTrue(page(follow(main), titles[i]).contains(contents[i]));
        }

        // Storage permission is granted and the first-launch flag is cleared before
        // WelcomeActivity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharePreferenceManager.getInstance().setFirstIn(false);
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        View image = welcome.findViewById(R.id.img);
        // The launch image gets its click listener only after the image data arrives, so the test
        // waits for the listener.
        runUntil(image::hasOnClickListeners);
        image.performClick();
        assertTrue(page(follow(welcome), "详情").contains("新品上市"));
    }
}
