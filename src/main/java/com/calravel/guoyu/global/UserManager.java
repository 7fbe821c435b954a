/*
 * Stores the profile as Gson JSON under key "user" in its own preferences file, apart from the
 * app's other settings.
 */
package com.calravel.guoyu.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.calravel.guoyu.model.me.User;

/**
 * The logged-in agent's profile, kept across starts; null when nobody is logged in.
 */
public class UserManager {
    private static UserManager instance;

    public static synchronized UserManager getInstance() {
        if (instance == null) instance = new UserManager();
        return instance;
    }

    private SharedPreferences preferences() {
        return GYApplication.application.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public User getUser() {
        // With nothing stored, the default null is passed to Gson, which yields null rather than a
        // User.
        return GsonManager.getInstance().getGson().fromJson(preferences().getString("user", null), User.class);
    }

    public void setUser(User user) {
        preferences().edit().putString("user", user == null ? null : GsonManager.getInstance().getGson().toJson(user)).apply();
    }
}
