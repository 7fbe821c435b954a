/* Stand-in for update_app's UpdateCallback (com.vector.update_app), which no registry serves: only the members this app calls. */
package com.vector.update_app;

/**
 * The app's part of an update check: onBefore when the request goes out, onAfter when its answer
 * is in, parseJson to read that answer, then hasNewApp or noNewApp.
 */
public abstract class UpdateCallback {

    /** Reads the update URL's answer. */
    protected abstract UpdateAppBean parseJson(String json);

    /** A newer version is there; the manager can download it. */
    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    /** The request is about to go out. */
    protected void onBefore() {
    }

    /** The request's answer (or failure) is in. */
    protected void onAfter() {
    }

    /** No newer version, or the check failed. */
    protected void noNewApp() {
    }
}
