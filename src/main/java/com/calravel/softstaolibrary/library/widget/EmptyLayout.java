package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The view a list shows in its place when it has nothing: "暂无数据" centred, unless a screen
 * gives its own empty layout with setEmptyLayout. Whether it shows is up to the screen's
 * setVisibility calls.
 */
public class EmptyLayout extends FrameLayout {

    public EmptyLayout(Context context) {
        // Made in code, there are no layout children to wait for, so the default text is added at
        // once.
        super(context);
        addDefaultView();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        // No default here: children from the layout file arrive later, and onFinishInflate
        // decides.
        super(context, attrs);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children written in the layout file stay; only an empty tag gets the default text.
        if (getChildCount() == 0) {
            addDefaultView();
        }
    }

    /**
     * Replaces whatever this view shows with the given layout.
     */
    public void setEmptyLayout(int layoutId) {
        // This removes the default text too, as well as any layout set before.
        removeAllViews();
        // attachToRoot puts the inflated views straight into this view, with params made for it.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    private void addDefaultView() {
        TextView textView = new TextView(getContext());
        textView.setText("暂无数据");
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 40 dp is converted for the screen density, and the fraction is truncated.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, padding);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
