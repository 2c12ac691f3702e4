package com.cylania.preference.model;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.model.preference.Path;
import com.cylania.model.preference.PropertyPath;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records pending preference updates of one namespace by property path, in insertion order, and
 * fires a hasChanges event when the flag changes.
 */
public class PreferenceUpdateState extends BouleObject implements Iterable<Map.Entry<PropertyPath, Object>> {

    public enum Property implements Key {
        hasChanges
    }

    private final Map<PropertyPath, Object> updatedFields = new LinkedHashMap<>();
    private boolean hasChanges;
    private boolean ignoreChanges;

    /**
     * Returns false without recording anything while changes are ignored; a repeated path
     * overwrites its value but keeps its original position.
     */
    public boolean addChange(PropertyPath path, Object value) {
        if (ignoreChanges) return false;

        updatedFields.put(path, value);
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
        Map<PropertyPath, Object> changes = new LinkedHashMap<>(updatedFields);
        updatedFields.clear();
        setHasChanges(false);
        return changes;
    }

    public void clear() {
        if (!hasChanges) return;

        updatedFields.clear();
        setHasChanges(false);
    }

    public boolean isIgnoreChanges() {
        return ignoreChanges;
    }

    public void setIgnoreChanges(boolean ignoreChanges) {
        this.ignoreChanges = ignoreChanges;
    }

    public Object get(Path path) {
        return updatedFields.get(path);
    }

    public int size() {
        return updatedFields.size();
    }

    public void setHasChanges(boolean hasChanges) {
        if (this.hasChanges == hasChanges) return;
        ChangeEvent event = willTrigger(Property.hasChanges, this.hasChanges, hasChanges);
        this.hasChanges = hasChanges;
        trigger(event);
    }
}
