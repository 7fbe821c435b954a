/*
 * Checks MainActivity's five tabs against Backend, which is reset before each test. open sets the
 * agent id, starts the screen with an optional index extra and waits for the completeness data.
 * title and texts read a page's fragment through the fragment manager, whose order the titles test
 * checks against the page order. Agents 4 and 5 stand for an incomplete profile and an
 * unauthorized account, so a guarded tab shows a HintDialog that leads to the profile or the audit
 * screen.
 */
package com.calravel.guoyu.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseFragment;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.me.PersonalInfo;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.activity.me.MyAuditActivity;
import com.calravel.guoyu.ui.activity.me.UserInfoActivity;
import com.calravel.guoyu.ui.fragment.MeFragment;
import com.calravel.guoyu.widget.HintDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The main screen: its five tabs, the tab the "index" extra picks, and the completeness check
 * that guards the agent and sale tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Backend.start().reset();
    }

    private MainActivity open(int agentId, String index) {
        SharePreferenceManager.getInstance().setAgentId(agentId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (index != null) intent.putExtra("index", index);
        MainActivity main = start(MainActivity.class, intent);
        // The completeness of the agent's profile arrives from the back end.
        runUntil(() -> SharePreferenceManager.getInstance().getDirectlyList().getIsCompleteInfo()
                + SharePreferenceManager.getInstance().getDirectlyList().getIsAudit() > 0);
        return main;
    }

    private static String title(MainActivity main, int page) {
        // Takes the fragment manager's list to be in page order, as the titles test checks.
        Fragment tab = main.getSupportFragmentManager().getFragments().get(page);
        // A tab's first text is its title.
        return texts(tab).get(0);
    }

    private static java.util.List<String> texts(Fragment tab) {
        // The cast to BaseFragment fails for a tab fragment of another class.
        return com.calravel.guoyu.Screens.texts(((BaseFragment) tab).getView());
    }

    @Test
    public void tabsSwitchPagesEachWithItsTitle() {
        MainActivity main = open(1, null);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // Without an index extra, the pager opens on page 0.
        assertEquals(0, pager.getCurrentItem());
        int[] radios = {R.id.agent_radio, R.id.sale_radio, R.id.me_radio, R.id.shop_radio};
        // The page each radio leads to: agent 1, sale 3, me 4, shop 0. The discovery page, 2, is
        // never reached by a radio.
        int[] pages = {1, 3, 4, 0};
        for (int i = 0; i < radios.length; i++) {
            main.findViewById(radios[i]).performClick();
            assertEquals(pages[i], pager.getCurrentItem());
        }
        // Discovery does not open: it shows a toast and leaves the pager on shop's page 0.
        main.findViewById(R.id.discovery_radio).performClick();
        assertEquals("程序猿正在加班中...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());
        String[] titles = {"商城", "代理", "发现", "销售", "我的"};
        for (int page = 0; page < titles.length; page++) {
            assertEquals(titles[page], title(main, page));
        }
    }

    @Test
    public void indexExtraPicksTheTab() {
        MainActivity main = open(1, "4");
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // The picked tab's radio is selected as well as its page.
        assertTrue(main.findViewById(R.id.me_radio).isSelected());
        // A second screen opened with index "1" selects the agent radio.
        main = open(1, "1");
        assertTrue(main.findViewById(R.id.agent_radio).isSelected());
    }

    @Test
    public void incompleteProfileLeadsToTheProfileAndAnUnauthorizedOneToTheAudit() {
        // Agent 4's profile is incomplete, so the agent tab shows a dialog and the pager stays on
        // page 0.
        MainActivity main = open(4, null);
        main.findViewById(R.id.agent_radio).performClick();
        HintDialog dialog = (HintDialog) ShadowDialog.getLatestDialog();
        assertEquals("资料未完善", dialog.getTitle().getText().toString());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        dialog.getConfirm().performClick();
        assertEquals(UserInfoActivity.class, follow(main).getClass());

        // Agent 5 is unauthorized, so the sale tab sends it to the audit screen.
        main = open(5, null);
        main.findViewById(R.id.sale_radio).performClick();
        dialog = (HintDialog) ShadowDialog.getLatestDialog();
        assertEquals("未授权暂不开放此功能", dialog.getTitle().getText().toString());
        dialog.getConfirm().performClick();
        assertEquals(MyAuditActivity.class, follow(main).getClass());
    }

    @Test
    public void meTabTakesAReplyWithoutTheProfileAsNoUser() {
        MeFragment me = BalanceTest.fragment(open(1, "4"), MeFragment.class);
        // An empty PersonalInfo must be shown as a user with no grade, 等级：无.
        me.getUserInfo(new PersonalInfo());
        assertEquals("等级：无", ((TextView) me.getView().findViewById(R.id.grade)).getText().toString());
    }
}
