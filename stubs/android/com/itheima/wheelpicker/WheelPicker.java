/* Stand-in for the WheelPicker of com.itheima.wheelpicker (WheelPicker), which no registry serves: only the members this app calls. */
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items dragged or flung up and down; it always comes to rest with one item in the
 * middle band, which is the selected one.
 */
public class WheelPicker extends View {
    private static final int VISIBLE_ITEM_COUNT = 7;
    private static final int SETTLE_DURATION = 200;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final int mItemHeight;
    private final int mMinFling;
    private final int mMaxFling;
    private int mTextColor = 0xFF888888;
    private int mSelectedTextColor = 0xFF333333;

    private List<?> mData = new ArrayList<>();
    /**
     * How far the wheel is turned: item i is in the middle when this is i * mItemHeight.
     */
    private int mScroll;
    private boolean mFlinging;
    private VelocityTracker mTracker;
    private float mLastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        float space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mItemHeight = (int) Math.ceil(fm.descent - fm.ascent + space);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFling = configuration.getScaledMinimumFlingVelocity();
        mMaxFling = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Shows these items (drawn by their toString); the wheel keeps its position when it still
     * exists, otherwise it goes to the last item.
     */
    public void setData(List<?> data) {
        mData = data == null ? new ArrayList<>() : data;
        int position = getCurrentItemPosition();
        mScroller.forceFinished(true);
        mFlinging = false;
        mScroll = position * mItemHeight;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        mScroller.forceFinished(true);
        mFlinging = false;
        mScroll = clamp(position) * mItemHeight;
        invalidate();
    }

    /**
     * The item in the middle band (the nearest one while the wheel still turns).
     */
    public int getCurrentItemPosition() {
        return clamp(Math.round(mScroll / (float) mItemHeight));
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, mData.size() - 1));
    }

    private int maxScroll() {
        return Math.max(0, mData.size() - 1) * mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : mData) {
            textWidth = Math.max(textWidth, mTextPaint.measureText(String.valueOf(item)));
        }
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        float centerX = (left + right) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(left, centerY - mItemHeight / 2f, right, centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(left, centerY + mItemHeight / 2f, right, centerY + mItemHeight / 2f, mLinePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float halfVisible = VISIBLE_ITEM_COUNT / 2f;
        int middle = mScroll / mItemHeight;
        int first = Math.max(0, middle - VISIBLE_ITEM_COUNT / 2 - 1);
        int last = Math.min(mData.size() - 1, middle + VISIBLE_ITEM_COUNT / 2 + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * mItemHeight - mScroll;
            float distance = Math.abs(y - centerY) / mItemHeight;
            if (distance > halfVisible) {
                continue;
            }
            int color = distance < 0.5f ? mSelectedTextColor : mTextColor;
            int alpha = (int) (255 * (1f - distance / (halfVisible + 1f)));
            mTextPaint.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
            canvas.drawText(String.valueOf(mData.get(i)), centerX, y - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return false;
        }
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mScroller.forceFinished(true);
                mFlinging = false;
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mScroll = Math.max(0, Math.min(maxScroll(), mScroll - Math.round(event.getY() - mLastY)));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                mTracker.computeCurrentVelocity(1000, mMaxFling);
                int velocity = (int) mTracker.getYVelocity();
                if (Math.abs(velocity) > mMinFling) {
                    mFlinging = true;
                    mScroller.fling(0, mScroll, 0, -velocity, 0, 0, 0, maxScroll());
                    postOnAnimation(mTurn);
                } else {
                    settle();
                }
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                releaseTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void releaseTracker() {
        if (mTracker != null) {
            mTracker.recycle();
            mTracker = null;
        }
    }

    /**
     * Turns the wheel to the nearest item.
     */
    private void settle() {
        mFlinging = false;
        int target = getCurrentItemPosition() * mItemHeight;
        if (target != mScroll) {
            mScroller.startScroll(0, mScroll, 0, target - mScroll, SETTLE_DURATION);
            postOnAnimation(mTurn);
        }
        invalidate();
    }

    /**
     * One frame of a fling or settle: turns the wheel and asks for the next frame until done.
     */
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (!mScroller.computeScrollOffset()) {
                return;
            }
            mScroll = mScroller.getCurrY();
            invalidate();
            if (!mScroller.isFinished()) {
                postOnAnimation(this);
            } else if (mFlinging) {
                settle();
            }
        }
    };
}
