/*
 * Static helpers that convert between Gson trees, plain Java maps and collections, and JSON text
 * read from strings, bytes, streams, URLs and classpath resources. toJson walks maps and
 * collections recursively. It maps null, booleans, characters, numbers and strings to Gson values
 * and rejects any other type. Parsing goes through Gson's JsonParser, and the typed variants cast
 * the result, so input of the wrong shape fails with ClassCastException.
 * durableParseStringForObject retries once after rewriting two text patterns.
 */
package com.cylania.runtime.json;

import com.cylania.runtime.util.StreamUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

public final class JsonUtil {

    private JsonUtil() {
    }

    public static final String toString(final JsonElement json) {
        return json.toString();
    }

    public static final String toString(final Map<String, Object> target) {
        return toString(toJson(target));
    }

    public static JsonObject toJson(final Map<String, Object> target) {
        final JsonObject json = new JsonObject();

        // Properties are added in the map's iteration order, so a LinkedHashMap keeps its order in
        // the output.
        for (Map.Entry<String, Object> entry : target.entrySet()) {
            final String key = entry.getKey();
            final Object val = entry.getValue();
            // Null becomes an explicit JSON null, so the key is present in the output.
            if (null == val) {
                json.add(key, JsonNull.INSTANCE);
            } else if (val instanceof Boolean) {
                json.addProperty(key, (Boolean) val);
            } else if (val instanceof Character) {
                json.addProperty(key, (Character) val);
            } else if (val instanceof Number) {
                json.addProperty(key, (Number) val);
            } else if (val instanceof String) {
                json.addProperty(key, (String) val);
            } else if (val instanceof Collection) {
                // The raw casts let maps and collections of any element type recurse, and nested
                // values pass the same checks. A Date inside a list therefore throws
                // IllegalArgumentException.
                json.add(key, toJson((Collection) val));
            } else if (val instanceof Map) {
                json.add(key, toJson((Map) val));
            } else {
                // Any other type, such as a Date or a custom bean, aborts the whole conversion.
                final String message = "toJson only handles basic data types, should not have type: " + val.getClass();
                throw new IllegalArgumentException(message);
            }
        }
        return json;
    }

    public static JsonArray toJson(final Collection<Object> target) {
        final JsonArray json = new JsonArray();

        // Elements keep the collection's iteration order and go through the same type dispatch as
        // map values.
        for (final Object val : target) {
            if (null == val) {
                json.add(JsonNull.INSTANCE);
            } else if (val instanceof Boolean) {
                json.add(new JsonPrimitive((Boolean) val));
            } else if (val instanceof Character) {
                json.add(new JsonPrimitive((Character) val));
            } else if (val instanceof Number) {
                json.add(new JsonPrimitive((Number) val));
            } else if (val instanceof String) {
                json.add(new JsonPrimitive((String) val));
            } else if (val instanceof Collection) {
                json.add(toJson((Collection) val));
            } else if (val instanceof Map) {
                json.add(toJson((Map) val));
            } else {
                final String message = "toJson only handles basic data types, should not have type: " + val.getClass();
                throw new IllegalArgumentException(message);
            }
        }
        return json;
    }

    /**
     * Returns the {@link JsonObject} located at the classpath location.
     */
    public static final JsonObject loadClassPathResource(final String path) {
        // parseInputStream closes the stream. A top-level array in the resource makes the cast
        // throw ClassCastException.
        final InputStream in = StreamUtil.getClassPathResource(path);
        return (JsonObject) parseInputStream(in);
    }

    public static final JsonObject loadClassPathResource(final Class clazz, final String path) {
        // Class.getResource resolves path relative to clazz's package unless it starts with a
        // slash. A missing resource gives a null URL, and openStream then throws
        // NullPointerException.
        return (JsonObject) parseInputStream(clazz.getResource(path));
    }

    /**
     * Returns the {@link JsonArray} located at the classpath location.
     */
    public static final JsonArray loadClassPathResourceAsArray(final String path) {
        final InputStream in = StreamUtil.getClassPathResource(path);
        return (JsonArray) parseInputStream(in);
    }

    public static JsonObject parseStringForObject(final String json) {
        return (JsonObject) new JsonParser().parse(json);
    }

    public static Pattern NaN_PATTERN = Pattern.compile("NaN");
    public static Pattern COFFEE_FUTURES_PATTERN = Pattern.compile("Coffee\\s\"(\\w)\"\\sFutures");

    /**
     * The text is parsed as is first. Only on JsonSyntaxException are both replacements applied
     * and the parse repeated once; a second failure propagates. NaN is replaced everywhere in the
     * text, so {"v":NaN} becomes {"v":null}, but NaN inside string values changes too. The second
     * pattern drops the quotes around one word character between Coffee and Futures, so Coffee "C"
     * Futures becomes Coffee C Futures.
     */
    public static JsonObject durableParseStringForObject(String json) {
        try {
            return parseStringForObject(json);
        } catch (JsonSyntaxException e) {
            json = NaN_PATTERN.matcher(json).replaceAll("null");
            json = COFFEE_FUTURES_PATTERN.matcher(json).replaceAll("Coffee $1 Futures");
        }
        return parseStringForObject(json);
    }

    public static JsonArray parseStringForArray(final String json) {
        final JsonParser jsonParser = new JsonParser();
        return (JsonArray) jsonParser.parse(json);
    }

    public static JsonElement parseString(final String json) {
        return new JsonParser().parse(json);
    }

    public static JsonElement parseBytes(final byte[] bytes) {
        return parseInputStream(new ByteArrayInputStream(bytes));
    }

    public static JsonObject parseBytesForObject(final byte[] bytes) {
        final ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        final JsonElement jsonElement = parseInputStream(in);
        // Input that parses to JSON null, such as the text null, returns Java null instead of
        // failing the cast.
        if (jsonElement.isJsonNull()) {
            return null;
        }
        return (JsonObject) jsonElement;
    }

    public static JsonElement parseInputStream(final InputStream in) {
        // The reader uses the platform default charset. Try-with-resources closes it, and so the
        // stream, even when parsing throws. Gson's unchecked parse errors pass through, and only
        // an IOException is wrapped.
        try (final InputStreamReader reader = new InputStreamReader(in)) {
            return new JsonParser().parse(reader);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static JsonElement parseInputStream(final URL url) {
        try {
            // The outer catch covers IOException from openStream and from closing the stream,
            // rethrowing it unchecked.
            try (final InputStream in = url.openStream()) {
                return parseInputStream(in);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
