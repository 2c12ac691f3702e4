/*
 * Builds a Gson JsonObject through chained put calls. It wraps either a fresh object or one passed
 * in by the caller. Nested builders share their Gson node with the parent, so later writes to a
 * child appear in the parent's output. Some values are changed or left out on the way in:
 * non-finite numbers and null dates are not written, dates become ISO text through DateTimeUtil,
 * and byte arrays become gzip-compressed base64 strings. Putting a key a second time replaces the
 * earlier value.
 */
package com.cylania.runtime.json;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.runtime.util.StreamUtil;
import com.cylania.util.DateTimeUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.GZIPOutputStream;

import okio.ByteString;

public class JsonObjectBuilderImpl implements JsonObjectBuilder {

    private final JsonObject jsonObject;

    public JsonObjectBuilderImpl() {
        this(new JsonObject());
    }

    /**
     * Wraps the given object without copying it, so writes through this builder change the
     * caller's JsonObject. getChild depends on this to edit nested values in place.
     */
    public JsonObjectBuilderImpl(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public JsonArrayBuilder createNestedArray(String key) {
        JsonArrayBuilder arrayBuilder = new JsonArrayBuilderImpl();
        // The empty child is attached at once. Later puts on the returned builder still land under
        // key because both refer to the same node.
        put(key, arrayBuilder);
        return arrayBuilder;
    }

    @Override
    public JsonObjectBuilder createNestedObject(String key) {
        JsonObjectBuilder objectBuilder = new JsonObjectBuilderImpl();
        put(key, objectBuilder);
        return objectBuilder;
    }

    @Override
    public JsonObjectBuilder put(String key, String value) {
        jsonObject.addProperty(key, value);
        return this;
    }

    @Override
    public JsonObjectBuilder put(String key, int value) {
        jsonObject.addProperty(key, value);
        return this;
    }

    @Override
    public JsonObjectBuilder put(String key, long value) {
        jsonObject.addProperty(key, value);
        return this;
    }

    @Override
    public JsonObjectBuilder put(String key, float value) {
        // NaN and infinities are dropped, so the key stays absent rather than holding an invalid
        // JSON number. For example, put("ratio", 0f/0f) adds nothing.
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return this;
        }

        jsonObject.addProperty(key, value);
        return this;
    }

    @Override
    public JsonObjectBuilder put(String key, double value) {
        // Same rule for doubles: a non-finite value leaves the object unchanged.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return this;
        }

        jsonObject.addProperty(key, value);
        return this;
    }

    @Override
    public JsonObjectBuilder put(String key, boolean value) {
        jsonObject.addProperty(key, value);
        return this;
    }

    @Override
    public JsonObjectBuilder put(String key, final Date value) {
        // A null date leaves the key absent instead of writing JSON null.
        if (null == value) {
            return this;
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(value);
        jsonObject.addProperty(key, DateTimeUtil.formatIsoDateTime(value));
        return this;
    }

    @Override
    public JsonObjectBuilder put(String key, byte[] bytes) {
        // The bytes are gzip-compressed, then base64-encoded, so the property is a plain JSON
        // string that readers must base64-decode and then gunzip. The gzip stream is closed before
        // toByteArray because closing writes the final compressed data and trailer. A null array
        // throws NullPointerException from ByteArrayInputStream.
        try {
            final ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            final GZIPOutputStream gzipOutputStream = new GZIPOutputStream(bOut);
            final ByteArrayInputStream in = new ByteArrayInputStream(bytes);
            StreamUtil.copy(in, gzipOutputStream);
            in.close();
            gzipOutputStream.close();
            final byte[] compressed = bOut.toByteArray();
            final String base64 = ByteString.of(compressed).base64();
            jsonObject.addProperty(key, base64);
            return this;
        } catch (IOException e) {
            //This code path should never happen
            throw new RuntimeException(e);
        }
    }

    @Override
    public JsonObjectBuilder put(String key, JsonObjectBuilder objectBuilder) {
        // The cast requires a Gson JsonObject source; a builder of another kind throws
        // ClassCastException.
        jsonObject.add(key, (JsonObject) objectBuilder.getJsonSource());
        return this;
    }

    @Override
    public JsonObjectBuilder put(String key, JsonArrayBuilder arrayBuilder) {
        jsonObject.add(key, (JsonArray) arrayBuilder.getJsonSource());
        return this;
    }

    @Override
    public Object getJsonSource() {
        return jsonObject;
    }

    @Override
    public String toJson() {
        return jsonObject.toString();
    }

    @Override
    public boolean hasField(String key) {
        return jsonObject.has(key);
    }

    @Override
    public JsonObjectBuilder getChild(String key) {
        // The returned builder edits the existing nested object in place. If the value at key is
        // not an object, Gson's cast throws ClassCastException.
        JsonObject childObject = jsonObject.getAsJsonObject(key);
        return new JsonObjectBuilderImpl(childObject);
    }

    @Override
    public String toString() {
        return jsonObject.toString();
    }
}
