/*
 * Adapts a Gson JsonArray to the mapping layer's SourceArrayHelper. Elements are read by index,
 * and nested objects and arrays are wrapped in a JsonObjectHelper or a new JsonSourceArrayHelper.
 * Every getter goes through element, which turns JSON null into Java null. The getter then returns
 * null or a zero default, or converts the value with Gson's getAs methods.
 */
package com.cylania.runtime.json;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * Read-only view over a Gson JsonArray; JSON null elements read as absent, like
 * {@link JsonObjectHelper} fields.
 */
public class JsonSourceArrayHelper implements SourceArrayHelper {

    private final JsonArray array;

    public JsonSourceArrayHelper(final JsonArray array) {
        if (null == array) {
            // Rejected at construction, so later calls never meet a null array.
            throw new IllegalArgumentException("Array is null");
        }
        this.array = array;
    }

    private JsonElement element(final int index) {
        // The index is not range-checked here, so JsonArray.get throws for an index outside 0 to
        // length minus one.
        final JsonElement element = array.get(index);
        return (null == element || element.isJsonNull()) ? null : element;
    }

    @Override
    public int length() {
        return array.size();
    }

    /**
     * Primitives as String, Boolean or Number; objects and arrays as helpers.
     */
    @Override
    public Object getObject(final int index) {
        final JsonElement element = element(index);
        if (null == element) {
            return null;
        }
        if (element.isJsonObject()) {
            // Wrappers are made per call, not cached, so two reads of the same index give two
            // helper objects over the same Gson data.
            return new JsonObjectHelper(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            return new JsonSourceArrayHelper(element.getAsJsonArray());
        }
        final JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            // Gson chooses the Number's concrete class, so convert it through its methods instead
            // of casting.
            return primitive.getAsNumber();
        }
        // Whatever remains is a JSON string, returned as text.
        return primitive.getAsString();
    }

    @Override
    public String getString(final int index) {
        final JsonElement element = element(index);
        // getAsString also turns numbers and booleans into text, so 42 becomes "42".
        return null == element ? null : element.getAsString();
    }

    @Override
    public int getInt(final int index) {
        final JsonElement element = element(index);
        // A JSON null reads as 0, so the two cannot be told apart here; getObject keeps the
        // difference. A non-numeric string such as "abc" makes Gson throw.
        return null == element ? 0 : element.getAsInt();
    }

    @Override
    public long getLong(final int index) {
        final JsonElement element = element(index);
        return null == element ? 0L : element.getAsLong();
    }

    @Override
    public double getDouble(final int index) {
        final JsonElement element = element(index);
        return null == element ? 0.0 : element.getAsDouble();
    }

    @Override
    public SourceArrayHelper getArray(final int index) {
        final JsonElement element = element(index);
        // An element that is not an array makes getAsJsonArray throw IllegalStateException;
        // getChild does the same for a non-object.
        return null == element ? null : new JsonSourceArrayHelper(element.getAsJsonArray());
    }

    @Override
    public SourceHelper getChild(final int index) {
        final JsonElement element = element(index);
        return null == element ? null : new JsonObjectHelper(element.getAsJsonObject());
    }

    @Override
    public String getRawContent() {
        // Serialised with JsonUtil; toString uses the same text.
        return JsonUtil.toString(array);
    }

    public JsonArray getArray() {
        return array;
    }

    @Override
    public String toString() {
        return "JsonSourceArrayHelper{" + getRawContent() + "}";
    }
}
