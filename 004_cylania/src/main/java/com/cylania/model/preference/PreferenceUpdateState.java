/*
 * Collects pending preference edits as a map from PropertyPath to new value and publishes a
 * hasChanges property through BouleObject's event methods. Callers record edits with addChange and
 * read them by iterating or with get. drainChanges empties the state and returns the edits, while
 * clear empties it and discards them. While ignoreChanges is set, addChange records nothing.
 */
package com.cylania.model.preference;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PreferenceUpdateState extends BouleObject implements Iterable<Map.Entry<PropertyPath, Object>> {

    public enum Property implements Key {
        hasChanges
    }

    /**
     * A LinkedHashMap, so iteration follows the order in which paths were first added; a repeated
     * path replaces its value but keeps its place.
     */
    private final Map<PropertyPath, Object> updatedFields;
    private boolean hasChanges;
    private boolean ignoreChanges;

    public PreferenceUpdateState() {
        this.updatedFields = new LinkedHashMap<>();
        this.hasChanges = false;
        this.ignoreChanges = false;
    }

    /**
     * Returns false while changes are ignored and true otherwise, because hasChanges has just been
     * set.
     */
    public boolean addChange(PropertyPath path, Object value) {
        if (ignoreChanges) return false;

        this.updatedFields.put(path, value);
        setHasChanges(true);

        return hasChanges;
    }

    @Override
    public Iterator<Map.Entry<PropertyPath, Object>> iterator() {
        return updatedFields.entrySet().iterator();
    }

    public boolean hasChanges() {
        return hasChanges;
    }

    /**
     * Takes the pending changes out, leaving this state clean; used when they are sent.
     */
    public Map<PropertyPath, Object> drainChanges() {
        // Copied before the clear, which would otherwise empty the map handed back.
        Map<PropertyPath, Object> changes = new LinkedHashMap<>(updatedFields);
        updatedFields.clear();
        setHasChanges(false);
        return changes;
    }

    public void clear() {
        if (! hasChanges) return;

        updatedFields.clear();
        // Resets the flag through the setter, so the hasChanges event is fired here.
        setHasChanges(false);
    }

    public boolean isIgnoreChanges() {
        return ignoreChanges;
    }

    public void setIgnoreChanges(boolean ignoreChanges) {
        this.ignoreChanges = ignoreChanges;
    }

    /**
     * Takes any Path, but the keys are PropertyPaths and both path classes compare classes in
     * equals, so a NestedPath always gets null.
     */
    public Object get(Path path) {
        return this.updatedFields.get(path);
    }

    public int size() {
        return this.updatedFields.size();
    }

    /**
     * Builds the event from the old and new flag before assigning, so it carries the prior value,
     * then fires it once the field is updated.
     */
    public void setHasChanges(boolean hasChanges) {
        ChangeEvent event = willTrigger(Property.hasChanges, this.hasChanges, hasChanges);
        this.hasChanges = hasChanges;
        trigger(event);
    }
}
