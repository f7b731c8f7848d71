package com.galdenia.businesssjb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records a statistics event when constructed. Events are queued as a JSON list in the
 * preferences file "statistics_info" under "statistics_bean" (the newest 200 are kept), each as
 * {"code", "vars", "time"}; SettingHomeActivity reads that list as StatisticsBean objects and
 * uploads it to /sw/statistics before logging out.
 */
public class StatisticsUtil {

    public static final String SP_FILE = "statistics_info";
    public static final String SP_KEY = "statistics_bean";
    private static final int MAX_SIZE = 200;

    /**
     * Set once the stored queue has been handed over for upload (logout). The next event then
     * starts a new queue instead of adding to the handed-over one.
     */
    public static boolean clearList = false;

    /**
     * Records event code with its extra text vars ("" when none).
     */
    public StatisticsUtil(Context context, String code, String vars) {
        record(context, code, vars);
    }

    /**
     * Records event code with one named value; vars becomes the JSON object {key: value}, e.g.
     * {"id":"12"}.
     */
    public StatisticsUtil(Context context, String code, String key, String value) {
        record(context, code, toVars(key, value));
    }

    private static String toVars(String key, String value) {
        if (key == null) {
            return "";
        }
        try {
            return new JSONObject().put(key, value == null ? "" : value).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    private static synchronized void record(Context context, String code, String vars) {
        if (context == null || code == null) {
            return;
        }
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        JsonArray list = new JsonArray();
        if (clearList) {
            clearList = false;
        } else {
            String stored = sp.getString(SP_KEY, null);
            if (stored != null) {
                try {
                    JsonElement element = new JsonParser().parse(stored);
                    if (element.isJsonArray()) {
                        list = element.getAsJsonArray();
                    }
                } catch (JsonParseException e) {
                    list = new JsonArray();
                }
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("code", code);
        item.addProperty("vars", vars == null ? "" : vars);
        item.addProperty("time", String.valueOf(System.currentTimeMillis()));
        list.add(item);
        // Oldest events are dropped first.
        while (list.size() > MAX_SIZE) {
            list.remove(0);
        }
        sp.edit().putString(SP_KEY, list.toString()).commit();
    }
}
