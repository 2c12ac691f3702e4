/*
 * Backs the java.util.prefs API with a tree of Gson objects. Each node is a JSON object stored
 * under its name in its parent's object, and its own key/value pairs sit in a child object under
 * "//fields". Every put, remove and node removal runs the shared flush callback, which
 * JsonPreferencesFactory points at the file store's save, so each change rewrites the file. For
 * example, the root node, named "", with a child "a" holding k=v gives {"": {"//fields": {}, "a":
 * {"//fields": {"k": "v"}}}}.
 */
package com.cylania.preference;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.prefs.AbstractPreferences;
import java.util.prefs.BackingStoreException;

public class JsonPreferences extends AbstractPreferences {
    /**
     * The key contains a slash, which AbstractPreferences forbids in node names, so no child node
     * can share it.
     */
    public static final String FIELDS = "//fields";
    private final JsonObject root;
    private final JsonObject fields;
    private final JsonObject parent;
    private final Runnable flushCallback;

    public static String[] getKeys(JsonObject json) {
        return json.entrySet().stream().map(entry -> entry.getKey()).toArray(size -> new String[size]);
    }

    public static JsonObject getOrCreate(JsonObject json, String key) {
        if (json.has(key)) {
            return json.getAsJsonObject(key);
        }

        JsonObject child = new JsonObject();
        json.add(key, child);
        return child;
    }

    JsonPreferences(JsonObject parentJson, JsonPreferences parentPrefs, String name, Runnable flushCallback) {
        super(parentPrefs, name);

        parent = parentJson;
        this.flushCallback = flushCallback;

        // The node's JSON objects are created at construction, so a node that is only read still
        // appears as an empty object in the next save.
        root = getOrCreate(parent, name);
        fields = getOrCreate(root, FIELDS);
    }

    @Override
    protected void putSpi(String key, String value) {
        fields.addProperty(key, value);
        save();
    }

    @Override
    protected String getSpi(String key) {
        // Values are written as JSON strings through addProperty, so getAsString reads them back
        // unchanged.
        JsonElement jsonElement = fields.get(key);
        // Using null as a special case for unset values -- the Java Preferences API does *not* support storing null
        return null == jsonElement ? null : jsonElement.getAsString();
    }

    @Override
    protected void removeSpi(String key) {
        fields.remove(key);
        save();
    }

    @Override
    protected void removeNodeSpi() throws BackingStoreException {
        // Removes this node's whole object, children included, from its parent's JSON.
        parent.remove(name());
        save();
    }

    @Override
    protected String[] keysSpi() throws BackingStoreException {
        return getKeys(fields);
    }

    @Override
    protected String[] childrenNamesSpi() throws BackingStoreException {
        // the fields object lives beside the child nodes but is not one of them
        return root.entrySet().stream().map(entry -> entry.getKey()).filter(key -> !FIELDS.equals(key))
                .toArray(size -> new String[size]);
    }

    @Override
    protected AbstractPreferences childSpi(String name) {
        // Children are stored inside this node's object, beside the fields object.
        return new JsonPreferences(root, this, name, flushCallback);
    }

    protected void save() {
        flushCallback.run();
    }

    @Override
    public void sync() throws BackingStoreException {
        save();
    }

    @Override
    public void flush() throws BackingStoreException {
        // sync and flush run the callback directly, without the AbstractPreferences walk over
        // child nodes, since one save writes the whole tree.
        flushCallback.run();
    }

    @Override
    protected void syncSpi() throws BackingStoreException {
        save();
    }

    @Override
    protected void flushSpi() throws BackingStoreException {
        save();
    }
}
