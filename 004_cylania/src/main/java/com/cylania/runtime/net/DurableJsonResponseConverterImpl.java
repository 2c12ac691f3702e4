/*
 * Turns JSON response data into SourceHelper wrappers around Gson objects and arrays.
 * Single-object input always ends in JsonUtil.durableParseStringForObject. Streams are first read
 * into a string, and byte arrays are decoded with the platform default charset, except that an
 * empty array short-circuits to an empty object. Array parsing uses the same JsonUtil array
 * parsers as JsonResponseConverterImpl.
 */
package com.cylania.runtime.net;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.JsonResponseConverter;
import com.cylania.runtime.json.JsonObjectHelper;
import com.cylania.runtime.json.JsonSourceArrayHelper;
import com.cylania.runtime.json.JsonUtil;
import com.cylania.runtime.util.StreamUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class DurableJsonResponseConverterImpl implements JsonResponseConverter {

    @Override
    public SourceHelper convert(InputStream inputStream) {
        String s = StreamUtil.toString(inputStream);
        return convert(s);
    }

    @Override
    public SourceHelper convert(byte[] bytes) {
        // An empty body yields an empty-object wrapper that keeps the raw bytes, instead of
        // parsing an empty string.
        if (bytes.length == 0) {
            return new JsonObjectHelper(new JsonObject(), bytes);
        } else {
            // new String(bytes) uses the platform default charset. Unlike the empty case, the
            // helper built from the string does not keep the raw bytes.
            return convert(new String(bytes));
        }
    }

    @Override
    public SourceHelper convert(String raw) {
        JsonObject json = JsonUtil.durableParseStringForObject(raw);
        return new JsonObjectHelper(json);
    }

    @Override
    public List<SourceHelper> parseArrayOfObjects(String json) {
        JsonArray array = JsonUtil.parseStringForArray(json);
        List<SourceHelper> helpers = new ArrayList<>(array.size());

        for (int i = 0; i < array.size(); i++) {
            // getAsJsonObject throws for any element that is not an object; for example, the 1 in
            // [1, {}] fails the whole call.
            helpers.add(new JsonObjectHelper(array.get(i).getAsJsonObject()));
        }

        return helpers;
    }

    @Override
    public SourceArrayHelper parseArray(String json) {
        JsonArray array = JsonUtil.parseStringForArray(json);
        return new JsonSourceArrayHelper(array);
    }

    @Override
    public SourceArrayHelper parseArray(InputStream inputStream) {
        // If the parsed value is not a JsonArray, for example when the top level is an object, the
        // cast throws ClassCastException.
        JsonArray array = (JsonArray) JsonUtil.parseInputStream(inputStream);
        return new JsonSourceArrayHelper(array);
    }

    @Override
    public String getMimeType() {
        // OkHttpClientImpl sends this as the Accept header.
        return "application/json, text/javascript";
    }
}
