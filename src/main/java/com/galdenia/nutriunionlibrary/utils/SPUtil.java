package com.galdenia.nutriunionlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in named SharedPreferences files ("account_info", "common_info", "city_info",
 * "input_cache", "search_file" ...). The type of a value follows the type of the default passed
 * to get, so a key must always be read with a default of the type it was stored with.
 */
public class SPUtil {

    private static SharedPreferences getSp(String fileName, Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Boolean, Long or Float as that type; anything else is stored
     * through toString(). A null value removes the key.
     */
    public static void put(String fileName, Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(fileName, context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * Returns the stored value typed like defaultObject (String, Integer, Boolean, Long or
     * Float), or defaultObject when the key is missing. A null default reads a String.
     */
    public static Object get(String fileName, Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(fileName, context);
        if (defaultObject == null) {
            return sp.getString(key, null);
        } else if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        return sp.getString(key, defaultObject.toString());
    }

    public static void remove(String fileName, Context context, String key) {
        getSp(fileName, context).edit().remove(key).apply();
    }

    /**
     * Removes every key of the file.
     */
    public static void clear(String fileName, Context context) {
        getSp(fileName, context).edit().clear().apply();
    }
}
