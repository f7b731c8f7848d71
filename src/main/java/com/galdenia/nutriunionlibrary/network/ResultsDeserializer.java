/*
 * Gson adapter that unwraps a top-level "response" member when one is present and otherwise
 * deserializes the whole object, so both response layouts map to the same type.
 */
package com.galdenia.nutriunionlibrary.network;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ResultsDeserializer<T> implements JsonDeserializer<T> {
    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonElement jsonElement;
        //新的数据包在"response"中，旧的数据直接含有recId等字段
        //因此这里的处理都是为了兼容新旧两种写法。
        if (json.getAsJsonObject().has("response")){
            jsonElement = json.getAsJsonObject().get("response");
        }else {
            jsonElement = json;
        }



        // A new default Gson avoids re-entering this adapter, but it does not apply the
        // @Expose-only rule of the calling Gson.
        return new Gson().fromJson(jsonElement, typeOfT);
    }
}
