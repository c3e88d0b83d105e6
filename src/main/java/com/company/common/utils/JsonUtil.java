package com.company.common.utils;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson sGson = new Gson();

    public static String objectToString(Object object) {
        return sGson.toJson(object);
    }

    /**
     * Null for null or empty json.
     */
    public static <T> T stringToObject(String json, Class<T> cls) {
        return sGson.fromJson(json, cls);
    }
}
