package com.calravel.guoyu;

import android.os.Looper;

import com.calravel.guoyu.mvp.api.VolleyBuilder;
import com.kymjs.rxvolley.RxVolley;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Before each test sets Android up, lets the requests that the last test left on their way end
 * (until none has run for 100 ms), and drops their replies: run then, they would lay out the last
 * test's screens while the next test's environment is only half built. A list screen that the last
 * test left in front is gone too, so the next test's requests are not taken for a list's.
 */
public class QuietStart implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) return; // the first test: nothing before it
        ThreadPoolExecutor requests = ReflectionHelpers.getStaticField(RxVolley.class, "EXECUTOR");
        // The wait ends after 100 ms with no active request or after 5000 ms in all, whichever
        // comes first. Any active request resets the quiet count to 0.
        for (int quiet = 0, waited = 0; quiet < 100 && waited < 5000; waited += 10) {
            quiet = requests.getActiveCount() > 0 ? 0 : quiet + 10;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // This runs after the wait, so replies posted during the wait are dropped with the
        // loopers' queued messages.
        ShadowPausedLooper.resetLoopers();
        VolleyBuilder.getInstance().setIsList(false);
    }
}
