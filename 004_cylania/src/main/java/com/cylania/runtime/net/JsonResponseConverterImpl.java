/*
 * Turns JSON response data into SourceHelper wrappers using JsonUtil's regular parsers. Streams
 * are parsed directly, byte arrays go through parseBytesForObject, and strings through
 * parseStringForObject. Only the byte-array path falls back to an empty object, both for empty
 * input and for a null parse result, and only that path keeps the raw bytes in the helper. The
 * array methods match those of DurableJsonResponseConverterImpl.
 */
package com.cylania.runtime.net;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.JsonResponseConverter;
import com.cylania.runtime.json.JsonObjectHelper;
import com.cylania.runtime.json.JsonSourceArrayHelper;
import com.cylania.runtime.json.JsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class JsonResponseConverterImpl implements JsonResponseConverter {

    @Override
    public SourceHelper convert(InputStream inputStream) {
        // If the stream's top-level JSON is not an object, the cast throws ClassCastException.
        JsonObject jsonObject = (JsonObject) JsonUtil.parseInputStream(inputStream);
        return new JsonObjectHelper(jsonObject);
    }

    @Override
    public SourceHelper convert(byte[] bytes) {
        // An empty array skips parsing. The null check below then also replaces a null parse
        // result, so this path returns a helper backed by an object unless parsing throws.
        JsonObject json = bytes.length == 0 ? new JsonObject() : JsonUtil.parseBytesForObject(bytes);

        if (null == json) {
            json = new JsonObject();
        }

        return new JsonObjectHelper(json, bytes);
    }

    @Override
    public SourceHelper convert(String raw) {
        // Unlike convert(byte[]), a null result from the parser is passed straight into the
        // helper.
        JsonObject json = JsonUtil.parseStringForObject(raw);
        return new JsonObjectHelper(json);
    }

    @Override
    public List<SourceHelper> parseArrayOfObjects(String json) {
        JsonArray array = JsonUtil.parseStringForArray(json);
        List<SourceHelper> helpers = new ArrayList<>(array.size());

        for (int i = 0; i < array.size(); i++) {
            // getAsJsonObject throws for any element that is not an object, so a single number or
            // string in the array fails the call.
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
        JsonArray array = (JsonArray) JsonUtil.parseInputStream(inputStream);
        return new JsonSourceArrayHelper(array);
    }

    @Override
    public String getMimeType() {
        // OkHttpClientImpl sends this as the Accept header.
        return "application/json, text/javascript";
    }
}
