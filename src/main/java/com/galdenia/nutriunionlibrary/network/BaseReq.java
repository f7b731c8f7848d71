package com.galdenia.nutriunionlibrary.network;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the request beans. Their @Expose fields become the form fields of a request through
 * toMap(); fields left null are not sent.
 */
public class BaseReq {

    /**
     * Sent as a form field when set. Requests through the token client get it appended by the
     * interceptor instead.
     */
    @Expose
    private String accessToken;

    public BaseReq() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Form fields of this request: every @Expose (serialize) field of the runtime class and its
     * superclasses, named by @SerializedName when present. Null fields are left out. Strings,
     * numbers, booleans and characters are sent as their text, other values (lists, beans) as
     * JSON. A subclass field hides a superclass field of the same name.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<>();
        Gson gson = null;
        for (Class<?> clazz = getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                Expose expose = field.getAnnotation(Expose.class);
                if (expose == null || !expose.serialize()) {
                    continue;
                }
                SerializedName serializedName = field.getAnnotation(SerializedName.class);
                String key = serializedName != null ? serializedName.value() : field.getName();
                if (map.containsKey(key)) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(this);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (value == null) {
                    continue;
                }
                if (value instanceof String || value instanceof Number || value instanceof Boolean
                        || value instanceof Character) {
                    map.put(key, String.valueOf(value));
                } else {
                    if (gson == null) {
                        gson = new Gson();
                    }
                    map.put(key, gson.toJson(value));
                }
            }
        }
        return map;
    }
}
