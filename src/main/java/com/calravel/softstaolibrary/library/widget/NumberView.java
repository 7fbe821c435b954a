/*
 * Builds a bordered horizontal counter in code from three text cells: a decrease button, the
 * number and an increase button. The number and the step live in fields that setNumber sets. Each
 * click handler changes the number by the step, rewrites the middle cell, and only then calls the
 * listener, if one is set, so a listener that reads the view sees the new value.
 */
package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravel.softstaolibrary.library.utils.LZUtils;

/**
 * A "- number +" counter. Each button changes the number by the step given with setNumber and
 * tells the listener; the number never goes below 0.
 */
public class NumberView extends LinearLayout {

    /**
     * The three cells are created once in the constructor and added in this order, so the row
     * reads minus, number, plus.
     */
    private final TextView decreaseView;
    private final TextView numberView;
    private final TextView increaseView;

    /**
     * Until setNumber is called, the counter starts at 0 with a step of 1.
     */
    private int number;
    private int step = 1;
    private OnNumberButtonClickListener listener;

    public NumberView(Context context) {
        this(context, null);
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // If half a dp comes out as 0 px on a low-density screen, Math.max keeps the border stroke
        // at 1 px so it stays visible.
        int line = Math.max(1, LZUtils.dipToPix(context, 0.5f));
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(line, Color.parseColor("#DDDDDD"));
        border.setCornerRadius(LZUtils.dipToPix(context, 2));
        setBackground(border);

        int buttonSize = LZUtils.dipToPix(context, 28);
        decreaseView = createCell("-", buttonSize);
        numberView = createCell("0", LZUtils.dipToPix(context, 40));
        increaseView = createCell("+", buttonSize);
        addView(decreaseView);
        addView(numberView);
        addView(increaseView);

        decreaseView.setOnClickListener(this::onDecrease);
        increaseView.setOnClickListener(this::onIncrease);
    }

    /**
     * Every cell is 28 dp tall and only the width varies: 28 dp for each button and 40 dp for the
     * number.
     */
    private TextView createCell(String text, int width) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.parseColor("#333333"));
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cell.setLayoutParams(new LayoutParams(width, LZUtils.dipToPix(getContext(), 28)));
        return cell;
    }

    /**
     * Shows the number and sets the amount each button adds or takes away; a step below 1 counts
     * as 1.
     */
    public void setNumber(int number, int step) {
        // Both values are clamped, so setNumber(-3, 0) shows 0 with a step of 1.
        this.number = Math.max(0, number);
        this.step = Math.max(1, step);
        numberView.setText(String.valueOf(this.number));
    }

    public void setListener(OnNumberButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * At 0 a click does nothing and the listener is not told. Otherwise the number drops by the
     * step but stops at 0. For example, 3 with a step of 5 becomes 0, and the listener gets 0 and
     * 3.
     */
    private void onDecrease(View view) {
        if (number <= 0) {
            return;
        }
        int preNumber = number;
        number = Math.max(0, number - step);
        numberView.setText(String.valueOf(number));
        if (listener != null) {
            listener.onDecreaseButtonClick(view, number, preNumber);
        }
    }

    /**
     * There is no upper bound: each click adds the step, so 2 with a step of 5 becomes 7.
     */
    private void onIncrease(View view) {
        number += step;
        numberView.setText(String.valueOf(number));
        if (listener != null) {
            listener.onIncreaseButtonClick(view, number);
        }
    }

    /**
     * Told after a button has changed the number: the clicked button, the new number and, for a
     * decrease, the number before it.
     */
    public interface OnNumberButtonClickListener {
        /**
         * preNumber shows how much was really taken, which is less than the step when the floor at
         * 0 cut the decrease short.
         */
        void onDecreaseButtonClick(View view, int number, int preNumber);

        void onIncreaseButtonClick(View view, int number);
    }
}
