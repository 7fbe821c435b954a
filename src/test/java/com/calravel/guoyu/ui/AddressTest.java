/*
 * Walks through the delivery address screens against the Backend, reading its store directly to
 * check what each tap wrote. addresses opens an agent's profile, taps the address entry and
 * follows into the list. settle waits until the list is stable before anything is asserted. The
 * second test also drives three wheel pop-ups in turn, each opened by confirming the one before.
 */
package com.calravel.guoyu.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.ui.activity.me.AddAddressActivity;
import com.calravel.guoyu.ui.activity.me.AddressListActivity;
import com.calravel.guoyu.ui.adapter.AddressAdapter;
import com.calravel.softstaolibrary.library.widget.TitleBar;
import com.itheima.wheelpicker.WheelPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

import static com.calravel.guoyu.Screens.click;
import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The delivery addresses, reached from the profile: the list, the default, deleting one, and a
 * new one whose area is picked on the province, city and district wheels.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() {
        // The reset restores the seeded addresses, so the agent ids, row counts and store indexes
        // below hold in every test.
        Backend.start().reset();
    }

    /** The address list of the agent, opened from its profile, once it shows its count rows. */
    private static RecyclerView addresses(int agentId, int count) {
        // Reuses ProfileTest's helper to reach the profile for this agent.
        Activity profile = ProfileTest.openProfile(agentId);
        click(profile.findViewById(R.id.address));
        RecyclerView rows = (RecyclerView) follow(profile).findViewById(R.id.list);
        settle(rows, count);
        return rows;
    }

    /** Waits until the list shows count rows with no answer or change pending, as a user would see it. */
    private static void settle(RecyclerView rows, int count) {
        View loading = ((Activity) rows.getContext()).findViewById(R.id.loading);
        // The row count alone can already match while a reload is under way, so the test also
        // waits for the loading view to hide and for no adapter update to be queued.
        runUntil(() -> rows.getChildCount() == count && !loading.isShown() && !rows.hasPendingAdapterUpdates());
    }

    private static List<Store.Address> stored() {
        // Returns the store's own list, so each read sees writes the app has just made.
        return Backend.start().store().addresses;
    }

    @Test
    public void listShowsTheAddressesWhoseDefaultIsDeletedAndAnotherChosen() {
        // Agent 2 starts with two rows. Deleting the second needs the delete button and then the
        // dialog's positive button, and the store is checked only after the success toast.
        RecyclerView rows = addresses(2, 2);
        assertTrue(texts(rows.getChildAt(0)).contains("上海市市辖区黄浦区南京东路200号"));
        click(rows.getChildAt(1).findViewById(R.id.delete_btn));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        runUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stored().stream().noneMatch(a -> a.addressId == 2));
        settle(rows, 1);
        assertEquals(1, rows.getAdapter().getItemCount());

        // Records each isDefault position, then forwards it to the list screen, so the app still
        // makes the change; edit and delete do nothing here.
        List<Integer> defaults = new ArrayList<>();
        ((AddressAdapter) rows.getAdapter()).setAddressListener(new AddressAdapter.AddressListener() {
            public void edit(int position) {
            }

            public void delete(int position) {
            }

            public void isDefault(int position) {
                defaults.add(position);
                ((AddressListActivity) rows.getContext()).isDefault(position);
            }
        });
        // Tapping the radio on the only row left must mark the second stored address as default.
        click(rows.getChildAt(0).findViewById(R.id.radio_btn));
        runUntil(() -> stored().get(1).defaultX);
        settle(rows, 1);
        assertEquals("[0]", defaults.toString()); // the row rebound as the default asks no change again
    }

    /** Turns the wheel of the picker that opens after previous to position, and confirms it. */
    private static PopupWindow pick(PopupWindow previous, int position) {
        // Waits for a pop-up that differs from the one just confirmed and is showing, so the same
        // wheel is never turned twice.
        runUntil(() -> latestPopup() != previous && latestPopup().isShowing());
        PopupWindow popup = latestPopup();
        ((WheelPicker) popup.getContentView().findViewById(R.id.dialog_msg)).setSelectedItemPosition(position);
        click(popup.getContentView().findViewById(R.id.submit));
        return popup;
    }

    private static PopupWindow latestPopup() {
        // Null until the app has shown any pop-up.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void newAddressNeedsAnAreaFromTheWheelsAndADetail() {
        // Agent 3 has one address, and the title bar's right image opens the add screen.
        RecyclerView rows = addresses(3, 1);
        AppCompatActivity list = (AppCompatActivity) rows.getContext();
        ((TitleBar) list.getSupportFragmentManager().findFragmentById(R.id.title)).getRightImageView().performClick();
        AddAddressActivity add;
        synchronized (Backend.start()) { // the stand-in answers the provinces only after this tap
            add = (AddAddressActivity) follow(list);
            click(add.findViewById(R.id.area));
        }
        // With no provinces yet, tapping the area opens no pop-up, and submitting prompts for the
        // area first.
        assertNull(latestPopup());
        click(add.findViewById(R.id.submit_btn));
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        // The provinces are read by reflection from the screen's field; once they are set, the
        // area tap opens the province wheel.
        runUntil(() -> ReflectionHelpers.getField(add, "PROVINCES") != null);
        click(add.findViewById(R.id.area));
        // Province position 2, city position 1 and district position 0 are confirmed in turn.
        // Their names are then joined in the area field.
        pick(pick(pick(null, 2), 1), 0);
        assertEquals("广东省深圳市福田区", ((TextView) add.findViewById(R.id.area)).getText().toString());
        // Submitting with an area but no detail prompts for the detail; with both filled in, the
        // test waits for the success toast.
        click(add.findViewById(R.id.submit_btn));
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.address_detail)).setText("福华路18号");
        click(add.findViewById(R.id.submit_btn));
        runUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new address is last in the store; one string checks its agent, its three area codes
        // and its detail.
        Store.Address added = stored().get(stored().size() - 1);
        assertEquals("3 440000 440300 440304 福华路18号", added.agentId + " " + added.provinceCode + " " + added.cityCode + " " + added.areaCode + " " + added.address);
    }
}
