package com.miviren.commonsdk.xintiao;

import com.google.gson.Gson;

/**
 * JSON to object through one shared Gson.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }
}
