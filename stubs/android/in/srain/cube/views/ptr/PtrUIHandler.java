/* Stand-in for the PtrUIHandler of in.srain.cube.views.ptr (android-Ultra-Pull-To-Refresh, load-more variant), which no registry serves: only the members this app calls. */
package in.srain.cube.views.ptr;

/**
 * A view (usually the header or footer) told about each step of a pull.
 */
public interface PtrUIHandler {

    /**
     * The frame is back at rest with nothing pulled out.
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * A pull has just started from rest.
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * Refreshing or loading more has begun.
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * Refreshing or loading more has finished; the frame is going back to rest.
     */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * The pulled distance changed; percent is that distance over the header's (or footer's)
     * height, 1 meaning far enough to start on release.
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, float percent);
}
