package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.wangjie.androidbucket.customviews.borderscrollview.OnScrollChangedListener;

/**
 * A ScrollView that reports its scrolling, and the moments it reaches the top or the bottom, to
 * an OnScrollChangedListener; it can also drive a "back to top" button.
 */
public class CustomScrollerView extends ScrollView {

    private OnScrollChangedListener onScrollChangedListener;
    /**
     * The "back to top" button; null until one is set, and then updated on every scroll.
     */
    private ImageView goToFirstView;

    public CustomScrollerView(Context context) {
        super(context);
    }

    public CustomScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    /**
     * Makes the given image a "back to top" button: it is shown only once the content has been
     * scrolled by more than this view's height, and a tap scrolls smoothly back to the top.
     */
    public void setImgeViewOnClickGoToFirst(ImageView imageView) {
        goToFirstView = imageView;
        // A view not yet laid out has height 0 and hides the button; for example, with a height of
        // 800 it shows past 800.
        imageView.setVisibility(getScrollY() > getHeight() && getHeight() > 0 ? View.VISIBLE : View.GONE);
        imageView.setOnClickListener(v -> smoothScrollTo(0, 0));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (goToFirstView != null) {
            // This runs before the listener check so the button works without a listener.
            goToFirstView.setVisibility(t > getHeight() ? View.VISIBLE : View.GONE);
        }
        if (onScrollChangedListener == null) {
            return;
        }
        onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        // Top and bottom are reported once on arrival, not again while the view rests there.
        int maxScroll = getMaxScrollY();
        // maxScroll > 0 keeps content shorter than the view from counting as a bottom.
        if (maxScroll > 0 && t >= maxScroll && oldt < maxScroll) {
            onScrollChangedListener.onScrollBottom();
        }
        if (t <= 0 && oldt > 0) {
            onScrollChangedListener.onScrollTop();
        }
    }

    /**
     * The furthest the content can scroll: its height less the visible height inside the padding.
     */
    private int getMaxScrollY() {
        // With no child there is nothing to scroll.
        if (getChildCount() == 0) {
            return 0;
        }
        int visible = getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, a 1000 px view with padding 20 and 20 shows 960; a 3000 px child gives
        // 2040.
        return Math.max(0, getChildAt(0).getHeight() - visible);
    }
}
