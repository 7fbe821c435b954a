package com.calravel.guoyu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kymjs.rxvolley.RxVolley;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for tests and the launcher: starts screens, lets the app's clock run
 * while the back-end stand-in answers, follows the screens the app starts, reads what a screen
 * shows and draws it to a PNG.
 */
public final class Screens {
    private Screens() {
    }

    /**
     * Builds the screen from the intent when one is given (next() needs this so the screen gets
     * its extras), else from a default one, and takes it through setup() to resumed and visible.
     */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // ButterKnife turns its (static) click guard back on only after a frame: a test that ended
        // right after a tap must not leave the next test's taps ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent);
        return controller.setup().get();
    }

    /**
     * Taps a view as a user does: once the previous tap has settled (@OnClick views take one tap
     * per frame), and lets the app draw after it.
     */
    public static void click(View view) {
        // Advances the main looper 100 ms first, so the click guard's re-enable from an earlier
        // tap has run and this tap is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Lets the app run (its clock too) until the condition holds; real time passes meanwhile, so
     * the stand-in's answers arrive.
     */
    public static void runUntil(BooleanSupplier condition) {
        // The limit is 20 s of real time. A condition that already holds returns without idling at
        // all.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the app did not get there");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(5);
        }
    }

    /**
     * Lets the app run until no request has been on its way for a while (a request just handed to
     * a thread is not counted at once) and each reply has been handled, so that a late reply cannot
     * land after the next step.
     */
    public static void settle() {
        // Read by field name through reflection; renaming RxVolley's static executor breaks this.
        ThreadPoolExecutor requests = ReflectionHelpers.getStaticField(RxVolley.class, "EXECUTOR");
        long[] quietSince = {System.currentTimeMillis()};
        runUntil(() -> {
            long now = System.currentTimeMillis();
            // Any running request restarts the quiet window. Only 300 ms of real time with none
            // running counts as settled, still within runUntil's 20 s.
            if (requests.getActiveCount() > 0) quietSince[0] = now;
            return now - quietSince[0] >= 300;
        });
    }

    /**
     * Scrolls to the bottom as the user does (again once the content has grown under it), until
     * the list shows count rows.
     */
    public static void scrollUntil(ScrollView scroll, ViewGroup list, int count) {
        runUntil(() -> {
            // Scrolls again each round because rows added by a load can push the bottom further
            // down.
            scroll.fullScroll(View.FOCUS_DOWN);
            // The count must match exactly: a list that grows past count never matches and times
            // out.
            return list.getChildCount() == count;
        });
    }

    /**
     * Lets the app run for a while of its own clock.
     */
    public static void run(long millis) {
        // Runs in whole 50 ms steps, rounding up: run(120) idles three steps, 150 ms.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(5);
        }
    }

    /**
     * Starts the screen that from started last, as Android would.
     */
    public static Activity next(Activity from) {
        // getNextStartedActivity consumes the intent, so a second call for the same start returns
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        try {
            // Needs an explicit intent: an implicit one has no component and fails here with a
            // NullPointerException.
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Leaves a screen with back as the user does; the host then pauses, stops and destroys it.
     */
    public static void leave(Activity screen) {
        screen.onBackPressed();
        // Read by field name from the shadow; it is only set for screens built through a
        // Robolectric controller, as start() does.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(screen), "controller");
        controller.pause().stop().destroy();
    }

    /**
     * Lets the app run until it starts another screen, then starts that one.
     */
    public static Activity follow(Activity from) {
        Activity[] next = new Activity[1];
        // The intent is consumed on the first non-null call, so that screen has to be kept from
        // the lambda.
        runUntil(() -> (next[0] = next(from)) != null);
        return next[0];
    }

    /**
     * The texts of the shown TextViews (buttons and fields too), in layout order.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown() is also false under a hidden ancestor, so a hidden subtree is skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Trimmed; blank texts are left out.
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    public static void savePng(View root, File file) throws IOException {
        // createBitmap rejects a zero width or height, and a view not laid out yet measures 0, so
        // each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
