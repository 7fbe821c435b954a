package com.calravel.guoyu.global;

import com.google.gson.Gson;

/**
 * The one Gson the app parses and writes its models with.
 */
public class GsonManager {
    private static GsonManager instance;
    /**
     * Gson instances are thread-safe, so this one instance serves every caller.
     */
    private final Gson gson = new Gson();

    public static synchronized GsonManager getInstance() {
        if (instance == null) instance = new GsonManager();
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
