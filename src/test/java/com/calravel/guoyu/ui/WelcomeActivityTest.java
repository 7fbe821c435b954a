/*
 * Robolectric tests of WelcomeActivity, the app's opening screen. Each test starts the activity
 * through the Screens helpers, sometimes after storing a newer app version, a user or the
 * first-run flag, and then waits, clicks or answers a permission request. It then checks one
 * outcome: the next activity opened, the texts and width of the update dialog, or the launch
 * image's pixels and the countdown label.
 */
package com.calravel.guoyu.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.me.User;
import com.calravel.guoyu.ui.activity.LoginActivity;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

import static com.calravel.guoyu.Screens.follow;
import static com.calravel.guoyu.Screens.run;
import static com.calravel.guoyu.Screens.runUntil;
import static com.calravel.guoyu.Screens.start;
import static com.calravel.guoyu.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the update check, the first-run path, the launch image with its countdown,
 * and where it goes next.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Runs before every test: the Backend is reset and storage permission is granted, so each test
     * starts from the same state unless it changes that state itself.
     */
    @Before
    public void setUp() {
        Backend.start().reset();
        // Granted by default; refusedStoragePermissionStillGoesToLogin denies it again so that the
        // activity has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void firstStartWithNoUpdateGoesToLogin() {
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        Activity next = follow(welcome);
        assertEquals(LoginActivity.class, next.getClass());
        // The first start clears the first-run flag, so a later start takes the launch-image path
        // tested further down.
        assertFalse(SharePreferenceManager.getInstance().isFirstIn());
        // With no newer version in the Backend, no update dialog may be left showing, whether or
        // not one was ever made.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedStoragePermissionStillGoesToLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        // The request the activity made gives the code and permissions that are sent back in the
        // answer below.
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        shadowOf(welcome).getNextStartedActivity(); // the system's permission screen
        // Answered as refused; the flow must still reach LoginActivity rather than stop on the
        // welcome screen.
        welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(LoginActivity.class, follow(welcome).getClass());
    }

    @Test
    public void newerVersionIsOfferedInTheDialog() {
        Store.AppVersion newer = new Store.AppVersion();
        newer.apptype = "android";
        newer.versionCode = 2;
        newer.version = "1.1";
        // The size is given in KB and shown in MB with two decimals: 3584 / 1024 = 3.5, which is
        // why the dialog text below reads 3.50MB.
        newer.packageSize = 3584;
        newer.packageUrl = "https://update.example/app/download/guoyu-1.1.apk";
        newer.description = "修复已知问题";
        Backend.start().store().versions.add(newer);

        start(WelcomeActivity.class, null);
        // The progress dialog shows first, while the check is on its way.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.update_btn) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first three texts of the dialog are the offered version, its size and its
        // description, in that order.
        assertEquals("[是否升级到1.1版本？, 新版本大小：3.50MB, 修复已知问题]",
                texts(dialog.getWindow().getDecorView()).subList(0, 3).toString());
        // The dialog is as wide as its card, so its title and button have room to show.
        assertTrue(dialog.findViewById(R.id.title).getWidth() > 0 && dialog.findViewById(R.id.update_btn).getWidth() > 0);
    }

    @Test
    public void laterStartShowsLaunchImageAndCountdownWhoseSkipOpensMainForALoggedInAgent() {
        SharePreferenceManager.getInstance().setFirstIn(false);
        // A stored user and agent id make the start count as logged in, which sends the skip to
        // MainActivity instead of LoginActivity.
        UserManager.getInstance().setUser(new User());
        SharePreferenceManager.getInstance().setAgentId(2);
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        View seconds = welcome.findViewById(R.id.seconds);
        runUntil(() -> seconds.isShown());
        assertTrue(welcome.findViewById(R.id.image_view).isShown());
        // The launch image (the seed's placeholder, solid 0xFFE8743B) fills the screen under the box.
        ImageView img = (ImageView) welcome.findViewById(R.id.img);
        runUntil(() -> img.getDrawable() instanceof BitmapDrawable);
        // The ImageView is drawn into a bitmap of its own size so that a single pixel can be read
        // back.
        Bitmap shot = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
        img.draw(new Canvas(shot));
        // The bottom-left pixel carries the placeholder's colour, so the image reaches the bottom
        // edge under the countdown box.
        assertEquals(0xFFE8743B, shot.getPixel(0, img.getHeight() - 1));
        assertTrue(texts(seconds).get(0).startsWith("跳过 "));
        seconds.performClick();
        assertEquals(MainActivity.class, follow(welcome).getClass());
    }

    @Test
    public void skipJustBeforeTheCountdownEndsOpensTheNextScreenOnce() {
        SharePreferenceManager.getInstance().setFirstIn(false);
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        TextView seconds = (TextView) welcome.findViewById(R.id.seconds);
        // Waits until the label shows 2 seconds left, so the click below lands just before the
        // countdown runs out.
        runUntil(() -> "跳过 2".equals(seconds.getText().toString()));
        seconds.performClick();
        assertNotNull(shadowOf(welcome).getNextStartedActivity());
        // With 2 seconds shown, 2000 covers the rest of the countdown, so the end of the countdown
        // has had its chance to open a screen too.
        run(2000);
        // Null means the end of the countdown started no second activity after the skip's.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
