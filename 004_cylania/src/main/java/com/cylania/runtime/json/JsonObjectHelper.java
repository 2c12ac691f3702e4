/*
 * Read-only view over a parsed Gson JsonObject that answers field lookups through the
 * AbstractSourceHelper contract. A missing field and a JSON null are treated alike, giving null,
 * zero, false or the caller's default. Nested objects and arrays are wrapped in new helpers only
 * when asked for. The original source text can be kept alongside the tree, so getRawContent can
 * return it without serialising again.
 */
package com.cylania.runtime.json;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.runtime.beans.AbstractSourceHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonObjectHelper extends AbstractSourceHelper {

    private final JsonObject root;
    private final byte[] rawBytes;
    private final String rawContent;

    /**
     * The root must not be null. rawBytes and rawContent are optional, and each public constructor
     * sets at most one of them.
     */
    private JsonObjectHelper(final JsonObject root, final byte[] rawBytes, final String rawContent) {
        if (null == root) {
            throw new IllegalArgumentException("Root element is null");
        }
        this.root = root;
        this.rawBytes = rawBytes;
        this.rawContent = rawContent;
    }

    public JsonObjectHelper(final JsonObject root, final byte[] rawBytes) {
        this(root, rawBytes, null);
    }

    public JsonObjectHelper(final JsonObject root) {
        this(root, null, null);
    }

    public JsonObjectHelper(final JsonObject root, final String rawContent) {
        this(root, null, rawContent);
    }

    @Override
    public boolean hasField(final String name) {
        return root.has(name);
    }

    @Override
    public String getRawContent() {
        // rawContent wins, then rawBytes decoded with the platform default charset. Only when
        // neither was given is root serialised. For example, a helper built from a tree alone
        // returns Gson's compact text for that tree.
        if (null != rawBytes || null != rawContent) {
            if (null != rawContent) {
                return rawContent;
            } else {
                return new String(rawBytes);
            }
        }
        return JsonUtil.toString(root);
    }

    public JsonElement getElement(final String sourceName) {
        final JsonElement elem = root.get(sourceName);
        if (null == elem) {
            return null;
        }

        // JSON null is folded into "absent" so the typed getters return their defaults. Gson's
        // getAsX calls would throw on JsonNull.
        if (elem.isJsonNull()) {
            return null;
        }
        return elem;
    }

    @Override
    public String get(final String sourceName) {
        final JsonElement elem = getElement(sourceName);
        // A present value is converted by Gson, so the number 5 yields "5", while an object value
        // makes getAsString throw.
        return (null == elem ? null : elem.getAsString());
    }

    @Override
    public int getInt(final String sourceName) {
        final JsonElement elem = getElement(sourceName);
        // Absent or null gives 0, which looks the same as a stored 0; hasField tells the two
        // apart. A string "12" is parsed by Gson into 12.
        return (null == elem ? 0 : elem.getAsInt());
    }

    @Override
    public long getLong(final String sourceName) {
        final JsonElement elem = getElement(sourceName);
        return (null == elem ? 0L : elem.getAsLong());
    }

    @Override
    public float getFloat(final String sourceName, final float defaultValue) {
        final JsonElement elem = getElement(sourceName);
        // Unlike getInt and getLong, the float and double getters fall back to the caller's
        // default instead of zero.
        return (null == elem ? defaultValue : elem.getAsFloat());
    }

    @Override
    public double getDouble(final String sourceName, final double defaultValue) {
        final JsonElement elem = getElement(sourceName);
        return (null == elem ? defaultValue : elem.getAsDouble());
    }

    @Override
    public boolean getBoolean(final String sourceName) {
        final JsonElement elem = getElement(sourceName);
        return (null == elem ? false : elem.getAsBoolean());
    }

    @Override
    public SourceHelper getChild(final String sourceName) {
        final JsonElement json = root.get(sourceName);
        // A missing or null child gives null rather than an empty helper. A non-object value makes
        // getAsJsonObject throw IllegalStateException.
        if (null == json || json.isJsonNull()) {
            return null;
        }
        return new JsonObjectHelper(json.getAsJsonObject());
    }

    /**
     * Walks the array lazily and wraps each element in a helper only when next is called. Every
     * element must be a JSON object, or getAsJsonObject throws.
     */
    public static class Children implements Iterable<SourceHelper> {
        private final JsonArray array;
        private final boolean extractRawContent;

        public Children(final JsonArray array, final boolean extractRawContent) {
            this.array = array;
            this.extractRawContent = extractRawContent;
        }

        @Override
        public Iterator<SourceHelper> iterator() {
            return new Iterator<SourceHelper>() {

                private int index = 0;

                @Override
                public boolean hasNext() {
                    return index < array.size();
                }

                @Override
                public SourceHelper next() {
                    final JsonObject object = array.get(index).getAsJsonObject();
                    index++;
                    // With extractRawContent, each child is serialised at once and the text is
                    // stored, so its getRawContent returns that string.
                    if (extractRawContent) {
                        return new JsonObjectHelper(object, JsonUtil.toString(object));
                    } else {
                        return new JsonObjectHelper(object);
                    }
                }

                @Override
                public void remove() {
                    // The view is read-only, so removal is rejected.
                    throw new UnsupportedOperationException();
                }
            };
        }
    }

    @Override
    public Iterable<SourceHelper> getChildren(final String sourceName, boolean extractRawContent) {
        // A missing key gives a null array, so iterating throws NullPointerException. A present
        // value that is not an array makes the cast inside getAsJsonArray throw
        // ClassCastException.
        final JsonArray jsonArray = root.getAsJsonArray(sourceName);
        return new Children(jsonArray, extractRawContent);
    }

    public JsonObject getRoot() {
        return root;
    }

    @Override
    public Iterable<String> getFieldNames() {
        // Names are copied into a new list in the object's iteration order, so later changes to
        // root do not alter the returned list.
        final List<String> acc = new ArrayList<>(root.entrySet().size());
        for (final Map.Entry<String, JsonElement> entry : root.entrySet()) {
            acc.add(entry.getKey());
        }
        return acc;
    }

    @Override
    public SourceArrayHelper getArray(final String name) {
        final JsonElement jsonElement = root.get(name);
        final JsonArray jsonArray;
        // Missing, null or non-array values all yield an empty array, so callers can always
        // iterate. For example, with {"x":5}, getArray("x") has zero elements.
        jsonArray = (null == jsonElement || !jsonElement.isJsonArray() ? new JsonArray() : root.getAsJsonArray(name));
        return new JsonSourceArrayHelper(jsonArray);
    }

    @Override
    public String toString() {
        return "JsonObjectHelper{" +
                "root=" + root +
                '}';
    }
}
