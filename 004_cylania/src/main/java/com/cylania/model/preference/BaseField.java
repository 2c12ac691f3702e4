/*
 * Base for one typed preference value: it keeps the current value, its default and a path built
 * from the parent's path and its key. Setting a value notifies the parent before and after the
 * change and records the serialized value in the update state shared with the parent.
 */
package com.cylania.model.preference;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

public abstract class BaseField<T> implements Field<T> {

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
    }

    @Override public Path getPath() { return path; }

    @Override public T getValue() {
        return value;
    }

    /**
     * Null becomes the default first; if the current value is present and equal, nothing happens.
     * Otherwise the parent's willTrigger sees the old value before assignment, the change is
     * recorded, then the event fires with the new value in place.
     */
    @Override public void setValue(T value) {
        if (!isValuePresent(value)) {
            value = defaultValue;
        }
        if (isValuePresent(this.value) && isEqual(this.value, value)) {
            return;
        }
        ChangeEvent event = parentField.willTrigger(property, this.value, value);

        this.value = value;

        preferenceUpdateState.addChange(path, serialize(value));

        parentField.trigger(event);
    }

    /**
     * Sub classes can override how the value is serialized.
     * @param value The value to serialize.
     * @return The value to be persisted.
     */
    protected Object serialize(T value) {
        return value;
    }

    /**
     * Short-circuits on identical references; x must be non-null here, which setValue ensures by
     * checking presence first.
     */
    public boolean isEqual(T x, T y) {
        if (x == y) return true;
        return x.equals(y);
    }

    public boolean isValuePresent(T x) {
        return null != x;
    }

}
