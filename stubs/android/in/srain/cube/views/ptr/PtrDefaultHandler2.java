/* Stand-in for the PtrDefaultHandler2 of in.srain.cube.views.ptr (android-Ultra-Pull-To-Refresh, load-more variant), which no registry serves: only the members this app calls. */
package in.srain.cube.views.ptr;

import android.view.View;
import android.view.ViewGroup;

/**
 * The usual checks: the content may be pulled down when it cannot scroll further up, and up when
 * it cannot scroll further down.
 */
public abstract class PtrDefaultHandler2 implements PtrHandler2 {

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !canScroll(content, -1);
    }

    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return !canScroll(content, 1);
    }

    /**
     * Whether the view, or a visible view inside it (a scroll view or list held in the content),
     * can still scroll vertically in the direction (negative: up, positive: down).
     */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        // Pulling down, the library asks only the content view; this stub also asks visible
        // children.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
