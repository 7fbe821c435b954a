/* Stand-in for the PtrHandler2 of in.srain.cube.views.ptr (android-Ultra-Pull-To-Refresh, load-more variant), which no registry serves: only the members this app calls. */
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * A {@link PtrHandler} that also loads more when the content is pulled up past its bottom.
 */
public interface PtrHandler2 extends PtrHandler {

    /**
     * Whether the content is at its bottom so that pulling up shows the footer.
     */
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    /**
     * The user released the footer past its height: load the next page, then call
     * {@link PtrFrameLayout#refreshComplete()}.
     */
    void onLoadMoreBegin(PtrFrameLayout frame);
}
