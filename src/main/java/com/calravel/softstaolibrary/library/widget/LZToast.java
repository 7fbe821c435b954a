package com.calravel.softstaolibrary.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * One short toast for the whole app: a new message replaces the one on screen instead of
 * queueing behind it.
 */
public class LZToast {

    @SuppressLint("StaticFieldLeak")
    private static LZToast instance;

    private final Context context;
    private Toast toast;

    private LZToast(Context context) {
        this.context = context;
    }

    /**
     * Returns the shared instance; it keeps the application context, never the caller's screen.
     */
    public static synchronized LZToast getInstance(Context context) {
        if (instance == null) {
            // Holding only the application context keeps this static instance from holding on to
            // an activity.
            instance = new LZToast(context.getApplicationContext());
        }
        return instance;
    }

    public void showToast(String msg) {
        // The Toast is made once and then reused. setText on it replaces the message instead of
        // queueing a second toast.
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
