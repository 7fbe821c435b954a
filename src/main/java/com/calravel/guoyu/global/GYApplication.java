package com.calravel.guoyu.global;

import android.app.Application;

/**
 * The app: keeps itself where code without a Context needs one.
 */
public class GYApplication extends Application {
    public static GYApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until this runs; the preference managers read it.
        application = this;
    }
}
