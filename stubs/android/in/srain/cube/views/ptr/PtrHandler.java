/* Stand-in for the PtrHandler of in.srain.cube.views.ptr (android-Ultra-Pull-To-Refresh, load-more variant), which no registry serves: only the members this app calls. */
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Decides when a pull down may start a refresh and runs the refresh.
 */
public interface PtrHandler {

    /**
     * Whether the content is at its top so that pulling down shows the header.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * The user released the header past its height: start refreshing, then call
     * {@link PtrFrameLayout#refreshComplete()}.
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
