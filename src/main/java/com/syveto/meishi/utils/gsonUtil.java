package com.syveto.meishi.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.List;

/**
 * Shared Gson. fromJson gives a List of the class when the JSON is an array and the class is not an array or collection, else one object.
 */
public class gsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<T> cls) {
        if (json != null && json.trim().startsWith("[") && !cls.isArray() && !Collection.class.isAssignableFrom(cls)) {
            return (T) GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        }
        return GSON.fromJson(json, cls);
    }
}
