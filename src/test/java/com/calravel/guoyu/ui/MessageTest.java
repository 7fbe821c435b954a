package com.calravel.guoyu.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calravel.guoyu.R;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.me.User;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.activity.agent.AuditListActivity;
import com.calravel.guoyu.ui.activity.me.BalanceActivity;
import com.calravel.guoyu.ui.activity.me.MessageActivity;
import com.calravel.guoyu.ui.activity.sale.OrderDetailActivity;
import com.calravel.guoyu.ui.fragment.MeFragment;
import com.calravel.softstaolibrary.library.widget.BadgeView.BadgeView;
import com.calravel.softstaolibrary.library.widget.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.leave;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab's badges (new messages and orders) and the message centre with the screens its
 * links open.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() {
        // The reset runs before the agent id is set, so each test starts from the same seed data.
        // Agent id 2 is the value the message centre URL later carries as agentId.
        Backend.start().reset();
        SharePreferenceManager.getInstance().setAgentId(2);
    }

    /** The Me tab once the main screen is back in front (it asks the counts on each return). */
    private static Fragment meTab() {
        // The "index" extra "4" opens the main screen on the Me tab, and setup() takes the
        // activity through create, start and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", "4")).setup();
        // A one-element array lets the lambda below, which can only capture effectively final
        // locals, hand the found fragment back out.
        Fragment[] me = new Fragment[1];
        // Polls until the MeFragment is attached and resumed. A tab that is found but not yet
        // resumed keeps the loop going.
        runUntil(() -> {
            for (Fragment tab : main.get().getSupportFragmentManager().getFragments()) {
                if (tab instanceof MeFragment) me[0] = tab;
            }
            return me[0] != null && me[0].isResumed();
        });
        // The pause and resume cycle plays the main screen coming back to the front, which makes
        // the tab ask for its counts again.
        main.pause().resume();
        return me[0];
    }

    /** The texts of the badges shown, the message dot being " ". */
    private static List<String> badges(View view, List<String> found) {
        // Badges that are not shown are skipped, so a count that has gone away drops out of the
        // list. The message dot adds its text " ".
        if (view instanceof BadgeView && view.isShown()) found.add(((BadgeView) view).getText().toString());
        // Depth-first, visiting children in layout order, so the list follows the badges'
        // positions: the message dot comes first, then the two order counts.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            badges(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    @Test
    public void meTabShowsNewMessagesUntilTheMessageCentreListsThem() throws IOException {
        Fragment me = meTab();
        // The counts arrive asynchronously, so the test waits for at least one badge before
        // comparing the whole list.
        runUntil(() -> !badges(me.getView(), new ArrayList<>()).isEmpty());
        // a new message, and one transfer order to confirm and one cancelled
        assertEquals("[ , 1, 1]", badges(me.getView(), new ArrayList<>()).toString());
        ((TitleBar) me.getChildFragmentManager().findFragmentById(R.id.title)).getRightImageView().performClick();
        // follow returns the screen that the Me tab's activity started when the title bar's right
        // image was clicked.
        MessageActivity messages = (MessageActivity) follow(me.getActivity());
        String url = shadowOf((WebView) messages.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("https://webapp.example/app/front/msgConter.html?agentId=2", url);
        String page = WebPagesTest.get(url);
        // The newest message must come first. For example, the order-to link for GY10000001 must
        // have a smaller index than the notice link.
        int newest = page.indexOf("guoyu://orderto?id=GY10000001");
        assertTrue(newest >= 0 && newest < page.indexOf("guoyu://notice?id=1"));
        leave(messages);

        // After the message centre has listed the messages, the next count on the Me tab no longer
        // includes the message dot.
        Fragment again = meTab();
        runUntil(() -> !badges(again.getView(), new ArrayList<>()).isEmpty());
        // Only the two order badges remain, and the leading " " from the message dot is gone.
        assertEquals("[1, 1]", badges(again.getView(), new ArrayList<>()).toString());
    }

    @Test
    public void linksOpenTheScreenOfWhatTheyAreAbout() {
        // The message screen is started with a logged-in user of level 4 held in UserManager.
        User user = new User();
        user.setLevel(4);
        UserManager.getInstance().setUser(user);
        MessageActivity messages = start(MessageActivity.class, null);
        WebView web = (WebView) messages.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String[] links = {"guoyu://orderto?id=GY10000001", "guoyu://orderfrom?id=GY10000005", "guoyu://ordertransfer?id=GY10000010"};
        // Titles pair with links by index: orderto gives from_order, orderfrom gives to_order, and
        // ordertransfer gives transfer.
        String[] titles = {"from_order", "to_order", "transfer"};
        for (int i = 0; i < links.length; i++) {
            assertTrue(client.shouldOverrideUrlLoading(web, links[i]));
            Intent detail = shadowOf(messages).getNextStartedActivity();
            assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(titles[i] + " " + links[i].substring(links[i].indexOf('=') + 1),
                    detail.getStringExtra("order_title") + " " + detail.getStringExtra("order_code"));
        }
        // The message screen is finishing after the order links, yet the later links still start
        // screens from it.
        assertTrue(messages.isFinishing());
        client.shouldOverrideUrlLoading(web, "guoyu://recharge?id=2");
        assertEquals(BalanceActivity.class, follow(messages).getClass());
        // An empty id still opens the balance screen.
        client.shouldOverrideUrlLoading(web, "guoyu://recharge?id=");
        assertEquals(BalanceActivity.class, follow(messages).getClass());
        client.shouldOverrideUrlLoading(web, "guoyu://audit?id=1");
        assertEquals(AuditListActivity.class, follow(messages).getClass());
        client.shouldOverrideUrlLoading(web, "guoyu://agent?id=3");
        // The agent link starts a screen whose "index" extra is "1".
        assertEquals("1", follow(messages).getIntent().getStringExtra("index"));
        client.shouldOverrideUrlLoading(web, "guoyu://notice?id=1");
        // A notice link opens no screen.
        assertNull(shadowOf(messages).getNextStartedActivity());
        // A coupon link is reported as handled but starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(web, "guoyu://coupon?id=1"));
        assertNull(shadowOf(messages).getNextStartedActivity());
        // Without a query id the link is not handled, so the call returns false.
        assertFalse(client.shouldOverrideUrlLoading(web, "guoyu://notice"));
        // A plain http URL is handled by loading it in the same WebView, as the next line checks.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://webapp.shop.example:8080/app/front/issue.html"));
        assertEquals("http://webapp.shop.example:8080/app/front/issue.html", shadowOf(web).getLastLoadedUrl());
    }
}
