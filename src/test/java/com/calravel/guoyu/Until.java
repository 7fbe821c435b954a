package com.calravel.guoyu;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper until a condition holds: the back-end stand-in answers on other threads
 * and the answers are handed to the main thread.
 */
public final class Until {
    private Until() {
    }

    /**
     * Gives up after 15 s of real time. idle() runs only the tasks already due and never moves the
     * looper clock, so delayed posts stay waiting, unlike Screens.runUntil.
     */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
