/* Stand-in for Getui's GTServiceManager (com.igexin.sdk), which no registry serves: only the members this app calls. The push service is not rebuilt. */
package com.igexin.sdk;

import android.content.Context;

/**
 * Where the push service keeps the app's context; set whenever the app talks to PushManager with
 * a context.
 */
public final class GTServiceManager {
    public static Context context;

    private GTServiceManager() {
    }
}
