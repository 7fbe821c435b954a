package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A vertical GridLayoutManager for grids inside a ScrollView: the grid measures every row (each
 * as tall as its tallest cell), so it is as tall as all its items and the outer view scrolls.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * One Rect is reused for every child, so measuring allocates none.
     */
    private final Rect decorInsets = new Rect();

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
        int spanCount = getSpanCount();
        SpanSizeLookup lookup = getSpanSizeLookup();
        int columnsWidth = Math.max(0, widthSize - paddingH);

        int height = 0;
        int widestCell = 0;
        // Starting at -1 makes the first item open a row; each row's height is added when the next
        // row opens, and the last one after the loop.
        int row = -1;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            // Items the lookup puts in the same span group share a row.
            int itemRow = lookup.getSpanGroupIndex(i, spanCount);
            if (itemRow != row) {
                height += rowHeight;
                rowHeight = 0;
                row = itemRow;
            }
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            calculateItemDecorationsForChild(view, decorInsets);
            int usedH = lp.leftMargin + lp.rightMargin + decorInsets.left + decorInsets.right;
            int usedV = lp.topMargin + lp.bottomMargin + decorInsets.top + decorInsets.bottom;
            // A cell gets its share of the width for the spans it covers.
            int cellSpec = widthMode == View.MeasureSpec.UNSPECIFIED
                    ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    : View.MeasureSpec.makeMeasureSpec(columnsWidth * lookup.getSpanSize(i) / spanCount,
                    View.MeasureSpec.EXACTLY);
            // For example, 1040 px wide with 40 px of padding and 3 spans: a one-span cell gets
            // 1000 * 1 / 3 = 333 px, and a two-span cell 666 px.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(cellSpec, usedH, lp.width);
            // The height is unbounded, so each cell takes its full height.
            int childHeightSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), usedV, lp.height);
            view.measure(childWidthSpec, childHeightSpec);
            widestCell = Math.max(widestCell, view.getMeasuredWidth() + usedH);
            rowHeight = Math.max(rowHeight, view.getMeasuredHeight() + usedV);
            // Each view is handed back so that layout can reuse it.
            recycler.recycleView(view);
        }
        // With no items, the height is the padding alone.
        height += rowHeight + paddingV;
        // With no width limit, the grid is as wide as its widest cell times the span count.
        int width = widthMode == View.MeasureSpec.UNSPECIFIED ? widestCell * spanCount + paddingH : widthSize;

        setMeasuredDimension(FullyLinearLayoutManager.resolve(widthMode, widthSize, width),
                FullyLinearLayoutManager.resolve(heightMode, heightSize, height));
    }
}
