/* Stand-in for update_app's AppUpdateUtils (com.vector.update_app), which no registry serves: only the members this app calls. */
package com.vector.update_app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public final class AppUpdateUtils {

    private AppUpdateUtils() {
    }

    /**
     * The installed version code, or 0 if the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
