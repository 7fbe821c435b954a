package com.calravel.guoyu.global;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The open screens, so that the app can be left from anywhere at once.
 */
public class AppManager {
    private static AppManager instance;
    /**
     * Insertion order is opening order; BaseActivity adds itself in onCreate and removes itself in
     * onDestroy.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) instance = new AppManager();
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Closes every open screen.
     */
    public void AppExit() {
        // Iterates a copy, so removals during the loop cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) activity.finish();
        }
        // Later removeActivity calls from onDestroy then find nothing left to remove.
        activityStack.clear();
    }
}
