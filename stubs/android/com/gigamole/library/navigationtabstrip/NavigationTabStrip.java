/* Stand-in for the NavigationTabStrip of com.gigamole.library.navigationtabstrip (NavigationTabStrip), which no registry serves: only the members this app calls. */
package com.gigamole.library.navigationtabstrip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of equally wide titles, one of them selected: a line under it slides to a tapped title and
 * the listener hears when the move starts and ends.
 */
public class NavigationTabStrip extends View {
    private static final int INVALID_INDEX = -1;
    private static final int DURATION = 200;

    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();
    private final float mStripHeight;
    private final int mDefaultHeight;
    private int mActiveColor = 0xFF333333;
    private int mInactiveColor = Color.GRAY;

    private String[] mTitles = new String[0];
    private int mIndex = INVALID_INDEX;
    /**
     * Where the line is, in tabs.
     */
    private float mPosition;
    private ValueAnimator mAnimator;
    private OnTabStripSelectedIndexListener mListener;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Ignores attrs and defStyleAttr, so titles, colours and other settings written in XML have no
     * effect, unlike the library's NavigationTabStrip, which reads its styled attributes from
     * them.
     */
    public NavigationTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTitlePaint.setTextAlign(Paint.Align.CENTER);
        mTitlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mStripPaint.setColor(Color.RED);
        mStripHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mDefaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setTitles(String... titles) {
        mTitles = titles == null ? new String[0] : titles.clone();
        if (mIndex >= mTitles.length) {
            mIndex = INVALID_INDEX;
            mPosition = 0;
        }
        invalidate();
    }

    /**
     * Selects a tab: the first selection jumps there, later ones slide. The listener hears the
     * start and the end of the move; selecting the current tab does nothing.
     */
    public void setTabIndex(int index) {
        if (index < 0 || index >= mTitles.length || index == mIndex) {
            return;
        }
        ValueAnimator running = mAnimator;
        mAnimator = null;
        if (running != null) {
            running.cancel();
        }
        boolean jump = mIndex == INVALID_INDEX;
        mIndex = index;
        final String title = mTitles[index];
        if (mListener != null) {
            mListener.onStartTabSelected(title, index);
        }
        if (jump) {
            mPosition = index;
            invalidate();
            if (mListener != null) {
                mListener.onEndTabSelected(title, index);
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(mPosition, index);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            mPosition = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                    mPosition = mIndex;
                    invalidate();
                    if (mListener != null) {
                        mListener.onEndTabSelected(title, mIndex);
                    }
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mDefaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles.length == 0) {
            return;
        }
        float tabWidth = getWidth() / (float) mTitles.length;
        Paint.FontMetrics fm = mTitlePaint.getFontMetrics();
        float baseline = (getHeight() - mStripHeight) / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < mTitles.length; i++) {
            float nearness = mIndex == INVALID_INDEX ? 0 : Math.max(0f, 1f - Math.abs(i - mPosition));
            mTitlePaint.setColor((Integer) mEvaluator.evaluate(nearness, mInactiveColor, mActiveColor));
            canvas.drawText(mTitles[i], tabWidth * (i + 0.5f), baseline, mTitlePaint);
        }
        if (mIndex != INVALID_INDEX) {
            float left = tabWidth * mPosition;
            canvas.drawRect(left, getHeight() - mStripHeight, left + tabWidth, getHeight(), mStripPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTitles.length == 0 || !isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int index = (int) (event.getX() / (getWidth() / (float) mTitles.length));
            setTabIndex(Math.max(0, Math.min(index, mTitles.length - 1)));
            performClick();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator running = mAnimator;
        mAnimator = null;
        if (running != null) {
            running.cancel();
            mPosition = mIndex;
        }
    }

    /**
     * Hears tab selections: when the line starts moving and when it has arrived.
     */
    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }
}
