/* Stand-in for the FragmentContainerHelper of net.lucode.hackware.magicindicator (MagicIndicator), which no registry serves: only the members this app calls. */
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Drives indicators without a ViewPager: a selected index is reached by a short scroll from the
 * last one, as if the pages had been swiped.
 */
public class FragmentContainerHelper {
    private static final int DURATION = 150;

    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private ValueAnimator mScrollAnimator;
    /**
     * Where the indicators are now, in pages.
     */
    private float mPosition;

    public FragmentContainerHelper(MagicIndicator... magicIndicators) {
        Collections.addAll(mMagicIndicators, magicIndicators);
    }

    public void handlePageSelected(final int selectedIndex) {
        ValueAnimator running = mScrollAnimator;
        mScrollAnimator = null;
        if (running != null) {
            running.cancel();
        }
        // The library ignores a repeated index.
        if (mPosition == selectedIndex) {
            dispatchSelected(selectedIndex);
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(mPosition, selectedIndex);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(a -> {
            mPosition = (Float) a.getAnimatedValue();
            int position = (int) Math.floor(mPosition);
            for (MagicIndicator indicator : mMagicIndicators) {
                indicator.onPageScrolled(position, mPosition - position, 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The library reports the selection as the scroll starts, not here at its end.
                if (mScrollAnimator == animator) {
                    mScrollAnimator = null;
                    dispatchSelected(selectedIndex);
                }
            }
        });
        mScrollAnimator = animator;
        animator.start();
    }

    private void dispatchSelected(int index) {
        mPosition = index;
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageSelected(index);
        }
    }
}
