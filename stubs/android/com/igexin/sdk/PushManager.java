/* Stand-in for Getui's PushManager (com.igexin.sdk), which no registry serves: only the members this app calls. The push service is not rebuilt: nothing goes over the network, the aliases are kept in memory. */
package com.igexin.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Binds this device to aliases (the app uses the agent id) so pushes can be addressed to a user,
 * and unbinds them at logout.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private final Set<String> aliases = new LinkedHashSet<>();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Binds this device to the alias; false for an empty alias.
     */
    public synchronized boolean bindAlias(Context context, String alias) {
        attach(context);
        if (TextUtils.isEmpty(alias)) {
            return false;
        }
        aliases.add(alias);
        return true;
    }

    /**
     * Unbinds the alias (isSeft: from this device only, else from every device; here there is
     * only this one); false if it was not bound.
     */
    public synchronized boolean unBindAlias(Context context, String alias, boolean isSeft) {
        attach(context);
        return aliases.remove(alias);
    }

    /**
     * The aliases this device is bound to now.
     */
    public synchronized Set<String> getAliases() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(aliases));
    }

    private static void attach(Context context) {
        if (context != null) {
            GTServiceManager.context = context.getApplicationContext();
        }
    }
}
