/*
 * Preference field for a single enum constant that uses one mapping in both directions. getLabel
 * turns a constant into its text for storage and display, and getEnumFor turns stored or chosen
 * text back into a constant.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.util.BiMap;

/**
 * Holds one constant of E, stored as its text from the mapping; the same text is the constant's
 * label in choice controls.
 */
public class EnumField<E extends Enum<E>> extends BaseField<E> {

    private final BiMap<E, String> mapping;

    public EnumField(NestedField parentField, Key property, E defaultValue, BiMap<E, String> mapping) {
        super(parentField, property, defaultValue);
        this.mapping = mapping;
    }

    public BiMap<E, String> getMapping() {
        return mapping;
    }

    /**
     * Both lookups return null for null input without consulting the mapping, so a null value is
     * stored as null.
     */
    public String getLabel(E value) {
        return null == value ? null : mapping.getValueFor(value);
    }

    public E getEnumFor(String text) {
        return null == text ? null : mapping.getKeyFor(text);
    }

    @Override
    protected Object serialize(E value) {
        return getLabel(value);
    }

    /**
     * Stored text that no constant maps to reads as absent, which keeps the default.
     */
    @Override
    protected E deserialize(OptionalSourceHelper source, String name) {
        return getEnumFor(source.getString(name));
    }
}
