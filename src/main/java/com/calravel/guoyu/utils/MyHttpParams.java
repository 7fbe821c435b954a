package com.calravel.guoyu.utils;

import com.calravel.guoyu.global.GsonManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.Map;

/**
 * Form fields of a request, given as key, value pairs or taken from a condition object's fields
 * (a field that is not a plain value is sent as its JSON).
 */
public class MyHttpParams extends HttpParams {

    public MyHttpParams(Object... keyValues) {
        // Values are taken in pairs; a last key without a value is dropped, and a null key or
        // value is sent as "null".
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
        }
    }

    public MyHttpParams(Object condition) {
        JsonObject fields = GsonManager.getInstance().getGson().toJsonTree(condition).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            JsonElement value = field.getValue();
            // A string is sent without its JSON quotes; objects and arrays go as their JSON text.
            put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }
}
