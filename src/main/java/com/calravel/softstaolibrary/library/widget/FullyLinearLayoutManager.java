package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A vertical LinearLayoutManager for lists inside a ScrollView (or inside another list's row):
 * the list measures every row, so it is as tall as all its items and the outer view scrolls.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private final Rect decorInsets = new Rect();

    public FullyLinearLayoutManager(Context context) {
        super(context);
        // The measuring is done in onMeasure below instead of the RecyclerView's own pass, which
        // stops filling at the size the parent suggests.
        setAutoMeasureEnabled(false);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();

        int width = 0;
        int height = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view;
            try {
                // Each item is built and measured here, so the work grows with the item count.
                view = recycler.getViewForPosition(i);
            } catch (IndexOutOfBoundsException e) {
                // A row removed since the last layout is still counted while the removal is laid out.
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            calculateItemDecorationsForChild(view, decorInsets);
            int marginsH = lp.leftMargin + lp.rightMargin + decorInsets.left + decorInsets.right;
            int marginsV = lp.topMargin + lp.bottomMargin + decorInsets.top + decorInsets.bottom;
            // Rows get the parent's width spec less padding and margins, so MATCH_PARENT rows
            // follow the list's width.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, paddingH + marginsH, lp.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), marginsV, lp.height);
            view.measure(childWidthSpec, childHeightSpec);
            // The list is as wide as its widest row.
            width = Math.max(width, view.getMeasuredWidth() + marginsH);
            height += view.getMeasuredHeight() + marginsV;
            recycler.recycleView(view);
        }
        width += paddingH;
        // For example, rows of 100 and 150 px with padding 8 and 8 give 266 px.
        height += paddingV;

        setMeasuredDimension(resolve(widthMode, widthSize, width), resolve(heightMode, heightSize, height));
    }

    /**
     * The size to take on one axis: the exact size if the parent fixes it, the content size
     * otherwise, kept within an upper limit when the parent gives one.
     */
    static int resolve(int mode, int size, int content) {
        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                // The parent's fixed size wins, whatever the content needs.
                return size;
            case View.MeasureSpec.AT_MOST:
                // For example, a limit of 500 with content of 800 gives 500, and content of 300
                // gives 300.
                return Math.min(size, content);
            default:
                // UNSPECIFIED takes the whole content size.
                return content;
        }
    }
}
