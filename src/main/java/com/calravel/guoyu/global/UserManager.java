package com.calravel.guoyu.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.calravel.guoyu.model.me.User;

/**
 * The logged-in agent's profile, kept across starts; null when nobody is logged in.
 */
public class UserManager {
    private static UserManager instance;
    private User user;

    public static synchronized UserManager getInstance() {
        if (instance == null) instance = new UserManager();
        return instance;
    }

    private SharedPreferences preferences() {
        return GYApplication.application.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public User getUser() {
        if (user == null) {
            String json = preferences().getString("user", null);
            if (json != null) user = GsonManager.getInstance().getGson().fromJson(json, User.class);
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        preferences().edit().putString("user", user == null ? null : GsonManager.getInstance().getGson().toJson(user)).apply();
    }
}
