/* Stand-in for the AlertView of com.bigkoo.alertview (Android-AlertView), which no registry serves: only the members this app calls. */
package com.bigkoo.alertview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A dialog drawn over the activity's content: a dimmed layer with a box holding a title, a
 * message, any extra view and the buttons. A click on a button tells the listener and closes it;
 * when cancelable, a click on the dimmed layer closes it too.
 */
public class AlertView {
    public static final int CANCELPOSITION = -1;

    /**
     * Alert: a box in the middle of the screen. ActionSheet: a sheet at the bottom.
     */
    public enum Style {
        ActionSheet,
        Alert
    }

    private final Activity mActivity;
    private final Style mStyle;
    private final OnItemClickListener mListener;
    private final FrameLayout mOverlay;
    private final LinearLayout mExtHolder;
    private boolean mCancelable;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        mActivity = activityOf(context);
        mStyle = style == null ? Style.Alert : style;
        mListener = onItemClickListener;

        mOverlay = new FrameLayout(context);
        mOverlay.setBackgroundColor(0x60000000);
        mOverlay.setOnClickListener(v -> {
            if (mCancelable) {
                dismiss();
            }
        });

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        // Clicks inside the box must not reach the dimmed layer.
        box.setClickable(true);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(mStyle == Style.Alert ? dp(8) : 0);
        box.setBackground(background);

        if (title != null) {
            TextView titleView = text(context, title, 18, 0xFF333333);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(titleView);
        }
        if (msg != null) {
            box.addView(text(context, msg, 14, 0xFF666666));
        }
        mExtHolder = new LinearLayout(context);
        mExtHolder.setOrientation(LinearLayout.VERTICAL);
        box.addView(mExtHolder);

        List<String> items = new ArrayList<>();
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        int destructiveCount = items.size();
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        int buttonCount = items.size() + (cancel == null ? 0 : 1);
        if (buttonCount > 0) {
            LinearLayout buttons = new LinearLayout(context);
            // Two buttons of an alert sit side by side, cancel first; otherwise they stack, cancel last.
            boolean row = mStyle == Style.Alert && buttonCount <= 2;
            buttons.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            if (row && cancel != null) {
                buttons.addView(button(context, cancel, 0xFF666666, CANCELPOSITION), buttonParams(row));
            }
            for (int i = 0; i < items.size(); i++) {
                int color = i < destructiveCount ? Color.RED : 0xFF007AFF;
                buttons.addView(button(context, items.get(i), color, i), buttonParams(row));
            }
            if (!row && cancel != null) {
                buttons.addView(button(context, cancel, 0xFF666666, CANCELPOSITION), buttonParams(row));
            }
            box.addView(buttons);
        }

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams boxParams;
        if (mStyle == Style.Alert) {
            boxParams = new FrameLayout.LayoutParams(screenWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        } else {
            boxParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        }
        mOverlay.addView(box, boxParams);
    }

    /**
     * Adds a view of the caller's own below the title and message.
     */
    public AlertView addExtView(View extView) {
        mExtHolder.addView(extView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertView setCancelable(boolean isCancelable) {
        mCancelable = isCancelable;
        return this;
    }

    public void show() {
        if (mOverlay.getParent() != null) {
            return;
        }
        ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        root.addView(mOverlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the layer at once, with no exit animation, unlike the library's AlertView, which
     * animates the box out before removing it.
     */
    public void dismiss() {
        if (mOverlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
    }

    private TextView button(Context context, String label, int color, int position) {
        TextView button = text(context, label, 16, color);
        button.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(this, position);
            }
            dismiss();
        });
        return button;
    }

    private LinearLayout.LayoutParams buttonParams(boolean row) {
        return row ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(Context context, String value, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int padding = dp(14);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("AlertView needs an activity's context");
        }
        return (Activity) context;
    }
}
