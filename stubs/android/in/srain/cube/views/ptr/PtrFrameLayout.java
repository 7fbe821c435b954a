/* Stand-in for the PtrFrameLayout of in.srain.cube.views.ptr (android-Ultra-Pull-To-Refresh, load-more variant), which no registry serves: only the members this app calls. */
package in.srain.cube.views.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame around one content view, with a header above it and a footer below it. Pulling the
 * content down (when the handler allows) shows the header and, once released past the header's
 * height, starts a refresh; pulling it up shows the footer and starts loading more. The frame stays
 * open until {@link #refreshComplete()}.
 */
public class PtrFrameLayout extends ViewGroup {
    /**
     * The content moves by this part of the finger's distance.
     */
    private static final float RESISTANCE = 0.5f;
    /**
     * One fixed 250 ms is used for every slide here, while the library's PtrFrameLayout has
     * separate, settable durations for settling after release and for closing after a refresh.
     */
    private static final int DURATION = 250;

    private static final byte STATUS_INIT = 1;
    private static final byte STATUS_PREPARE = 2;
    private static final byte STATUS_LOADING = 3;
    private static final byte STATUS_COMPLETE = 4;

    private View mHeaderView;
    private View mFooterView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();

    private byte mStatus = STATUS_INIT;
    /**
     * How far the content is moved: above 0 the header shows, below 0 the footer shows.
     */
    private int mOffset;
    /**
     * Side of the current or last pull: true for the header, false for the footer.
     */
    private boolean mPullingDown = true;
    /**
     * Whether this gesture moves the frame instead of going to the content.
     */
    private boolean mPulling;
    private boolean mUnderTouch;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the touch slop is read here, and the attrs go no further than the superclass,
        // unlike the library's PtrFrameLayout, which reads its ptr_ XML attributes such as header
        // and content ids, resistance, durations and keep-header.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        mHeaderView = replaceEdgeView(mHeaderView, header);
    }

    public void setFooterView(View footer) {
        mFooterView = replaceEdgeView(mFooterView, footer);
    }

    private View replaceEdgeView(View old, View view) {
        if (old != null && old != view) {
            removeView(old);
        }
        if (view != null && view.getParent() != this) {
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            addView(view);
        }
        return view;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    /**
     * Ends a refresh or load-more: the header or footer slides back out of sight. Does nothing when
     * neither is running.
     */
    public void refreshComplete() {
        // Closing starts at once in this stub, whereas the library's PtrFrameLayout first waits
        // until a settable minimum loading time has passed since the refresh began.
        if (mStatus != STATUS_LOADING) {
            return;
        }
        mStatus = STATUS_COMPLETE;
        for (PtrUIHandler handler : mUIHandlers) {
            if (concerns(handler)) {
                handler.onUIRefreshComplete(this);
            }
        }
        backToRest();
    }

    /**
     * The content: the child that is neither header nor footer.
     */
    private View content() {
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    /**
     * Whether a UI handler follows the side being pulled (a header is not told about footer pulls
     * and the other way round).
     */
    private boolean concerns(PtrUIHandler handler) {
        return mPullingDown ? handler != mFooterView : handler != mHeaderView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            if (child == content) {
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int contentBottom = getMeasuredHeight() - getPaddingBottom() + mOffset;
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
            contentBottom = content.getBottom() + lp.bottomMargin;
        }
        if (mHeaderView != null && mHeaderView.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int hl = left + lp.leftMargin;
            int hb = top - lp.bottomMargin;
            mHeaderView.layout(hl, hb - mHeaderView.getMeasuredHeight(), hl + mHeaderView.getMeasuredWidth(), hb);
        }
        if (mFooterView != null && mFooterView.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mFooterView.getLayoutParams();
            int fl = left + lp.leftMargin;
            int ft = contentBottom + lp.topMargin;
            mFooterView.layout(fl, ft, fl + mFooterView.getMeasuredWidth(), ft + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        if (!isEnabled() || content == null || mPtrHandler == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mPulling = false;
                mUnderTouch = true;
                super.dispatchTouchEvent(ev);
                // Keeps the moves coming even when no child takes the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float dy = y - mLastY;
                mLastY = y;
                if (!mPulling && mStatus == STATUS_INIT) {
                    float totalY = y - mDownY;
                    if (Math.abs(totalY) > mTouchSlop && Math.abs(totalY) > Math.abs(ev.getX() - mDownX)) {
                        if (totalY > 0 && mHeaderView != null
                                && mPtrHandler.checkCanDoRefresh(this, content, mHeaderView)) {
                            startPull(true, ev);
                        } else if (totalY < 0 && mFooterView != null && mPtrHandler instanceof PtrHandler2
                                && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, content, mFooterView)) {
                            startPull(false, ev);
                        }
                    }
                }
                if (mPulling) {
                    // A 40 px finger move with RESISTANCE 0.5 moves the content 20 px; the
                    // library's PtrFrameLayout instead divides the move by a settable resistance.
                    int target = mOffset + Math.round(dy * RESISTANCE);
                    moveTo(mPullingDown ? Math.max(0, target) : Math.min(0, target));
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mUnderTouch = false;
                if (mPulling) {
                    mPulling = false;
                    release();
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    private void startPull(boolean down, MotionEvent ev) {
        mPulling = true;
        mPullingDown = down;
        mStatus = STATUS_PREPARE;
        // The children lose this gesture: a pressed row or a scrolling list lets go.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        for (PtrUIHandler handler : mUIHandlers) {
            if (concerns(handler)) {
                handler.onUIRefreshPrepare(this);
            }
        }
    }

    /**
     * The finger left: refresh or load more when pulled far enough, otherwise close.
     */
    private void release() {
        int headerHeight = mHeaderView == null ? 0 : mHeaderView.getHeight();
        int footerHeight = mFooterView == null ? 0 : mFooterView.getHeight();
        // A refresh starts here once the pull reaches the full header height, while the library's
        // PtrFrameLayout asks by default for a settable multiple of that height above one.
        if (mPullingDown && headerHeight > 0 && mOffset >= headerHeight) {
            begin(headerHeight);
            mPtrHandler.onRefreshBegin(this);
        } else if (!mPullingDown && footerHeight > 0 && -mOffset >= footerHeight) {
            begin(-footerHeight);
            ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
        } else {
            mStatus = STATUS_COMPLETE;
            backToRest();
        }
    }

    private void begin(int holdOffset) {
        mStatus = STATUS_LOADING;
        animateTo(holdOffset, null);
        for (PtrUIHandler handler : mUIHandlers) {
            if (concerns(handler)) {
                handler.onUIRefreshBegin(this);
            }
        }
    }

    private void backToRest() {
        animateTo(0, () -> {
            mStatus = STATUS_INIT;
            for (PtrUIHandler handler : mUIHandlers) {
                handler.onUIReset(this);
            }
        });
    }

    private void animateTo(int target, Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mOffset == target) {
            if (end != null) {
                end.run();
            }
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mOffset, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    moveTo(target);
                    end.run();
                }
            });
        }
        mAnimator = animator;
        animator.start();
    }

    private void moveTo(int offset) {
        int delta = offset - mOffset;
        if (delta == 0) {
            return;
        }
        mOffset = offset;
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(delta);
        }
        View content = content();
        if (content != null) {
            content.offsetTopAndBottom(delta);
        }
        if (mFooterView != null) {
            mFooterView.offsetTopAndBottom(delta);
        }
        invalidate();
        View edge = mPullingDown ? mHeaderView : mFooterView;
        float percent = edge == null || edge.getHeight() == 0 ? 0 : Math.abs(offset) / (float) edge.getHeight();
        for (PtrUIHandler handler : mUIHandlers) {
            if (concerns(handler)) {
                handler.onUIPositionChange(this, mUnderTouch, percent);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
