/*
 * Keeps one preference value, starting at the default, and registers with its parent when built.
 * Every write goes through setValue. It drops no-op writes, asks the parent for an event, stores
 * the value, queues the serialized form in the update state shared with the parent, and then fires
 * the event. parseFrom loads stored data through that same path, so a load that changes a value is
 * also queued and announced.
 */
package com.cylania.preference.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.model.preference.Path;
import com.cylania.model.preference.Pathable;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.model.preference.PropertyPath;

/**
 * One leaf preference value. Its path is the parent path plus the key; each real change fires a
 * change event on the parent under the key and is queued, serialized, in the shared update state.
 */
public abstract class BaseField<T> implements Pathable, PreferenceChild {

    /**
     * Taken from the parent at construction, so every field under one parent queues its changes
     * into the same state.
     */
    private final PreferenceUpdateState preferenceUpdateState;

    private final PropertyPath path;
    private final NestedField parentField;
    private final Key property;
    private final T defaultValue;
    private T value;

    public BaseField(NestedField parentField, Key property, T defaultValue) {
        this.preferenceUpdateState = parentField.getUpdateState();
        this.parentField = parentField;
        this.property = property;
        this.defaultValue = defaultValue;
        this.path = new PropertyPath(parentField.getPath(), property);
        this.value = defaultValue;
        // Runs only after the path, key and value are assigned, so the parent receives a fully set
        // child.
        parentField.addChild(this);
    }

    @Override public Path getPath() { return path; }

    public Key getProperty() {
        return property;
    }

    public NestedField getParentField() {
        return parentField;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        // A missing value means "reset to default".
        if (!isValuePresent(value)) {
            // Example: with default 1 and current 3, setValue(null) stores 1, fires an event from
            // 3 to 1 and queues the serialized 1.
            value = defaultValue;
        }
        // Identity also catches equal enum constants. The null guards below keep isEqual from ever
        // seeing null, so a change between null and a value always proceeds.
        if (this.value == value) {
            return;
        }
        if (null != this.value && null != value && isEqual(this.value, value)) {
            return;
        }
        // The event is built before the assignment, while the old value can still be read.
        ChangeEvent event = parentField.willTrigger(property, this.value, value);

        this.value = value;

        preferenceUpdateState.addChange(path, serialize(value));

        // Fired last, so handlers calling getValue already see the new value.
        parentField.trigger(event);
    }

    /**
     * Reads the stored value of this field from its container; an absent value keeps the current
     * one.
     */
    @Override
    public void parseFrom(OptionalSourceHelper containerSource) {
        if (null == containerSource || !containerSource.hasField(property.name())) {
            return;
        }
        T stored;
        try {
            stored = deserialize(containerSource, property.name());
        } catch (RuntimeException e) {
            // A value of the wrong shape is treated as absent.
            return;
        }
        setValue(stored);
    }

    /**
     * The persisted form of the value: a String, Number, Boolean, byte[], Date or a List of those.
     */
    protected Object serialize(T value) {
        return value;
    }

    /**
     * Reads the persisted form back from the stored container object.
     */
    protected abstract T deserialize(OptionalSourceHelper source, String name);

    /**
     * Assumes x and y are non-null.
     */
    public boolean isEqual(T x, T y) {
        if (x == y) return true;
        return x.equals(y);
    }

    /**
     * setValue uses this to turn an absent value into the default.
     */
    public boolean isValuePresent(T x) {
        return null != x;
    }

}
