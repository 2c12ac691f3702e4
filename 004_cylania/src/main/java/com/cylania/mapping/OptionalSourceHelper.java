/*
 * Wraps a SourceHelper so optional fields read as null: most accessors check hasField first and
 * return null when the field is absent, otherwise they delegate to the matching getter. Key
 * overloads use the key's name() as the field name. The optional EnumMappings is passed on to each
 * child wrapper and is needed only by getEnum.
 */
package com.cylania.mapping;

import com.cylania.boule.Key;
import com.cylania.util.EnumMappings;

public class OptionalSourceHelper {
    private final SourceHelper source;
    private final EnumMappings enumMappings;

    /**
     * Without enum mappings, any later getEnum call throws IllegalStateException.
     */
    public OptionalSourceHelper(SourceHelper source) {
        this(source, null);
    }

    public OptionalSourceHelper(SourceHelper source, EnumMappings enumMappings) {
        this.source = source;
        this.enumMappings = enumMappings;
    }

    /**
     * Reads the text through getString(Key), which has no presence check, then converts it with
     * the mappings; fails before reading if no mappings were supplied.
     */
    public <K extends Enum<K>> K getEnum(Class<K> enumClass, Key property) {
        if (null == enumMappings) {
            throw new IllegalStateException("No EnumMapping given in constructor");
        }
        String string = getString(property);

        return enumMappings.toEnum(enumClass, string);
    }

    /**
     * Unlike the String overload, this skips hasField and calls source.get rather than getString,
     * so an absent field gets whatever source.get returns for it.
     */
    public String getString(Key property) {
        return source.get(property.name());
    }

    public boolean hasField(String name) {
        return source.hasField(name);
    }

    /**
     * Returns null for an absent field.
     */
    public String getString(String name) {
        return source.hasField(name) ? source.getString(name) : null;
    }

    public Integer getInteger(Key property) {
        return getInteger(property.name());
    }

    /**
     * Boxed return types let null mean absent; a present field's int is autoboxed.
     */
    public Integer getInteger(String fieldName) {
        if (source.hasField(fieldName)) {
            return source.getInt(fieldName);
        }

        return null;
    }

    public Double getDouble(String fieldName) {
        if (source.hasField(fieldName)) {
            return source.getDouble(fieldName);
        }

        return null;
    }

    public Double getDouble(Key property) {
        return getDouble(property.name());
    }

    public Boolean getBoolean(Key property) {
        return getBoolean(property.name());
    }

    public Boolean getBoolean(String name) {
        if (source.hasField(name)) {
            return source.getBoolean(name);
        }

        return null;
    }

    public byte[] getBytes(String name) {
        if (source.hasField(name)) {
            return source.getBytes(name);
        }

        return null;
    }

    public byte[] getBytes(Key property) {
        return getBytes(property.name());
    }

    public String[] getStringArray(Key property) {
        return getStringArray(property.name());
    }

    /**
     * A present but empty array yields a zero-length array, not null, so callers can tell the two
     * cases apart.
     */
    public String[] getStringArray(String name) {
        if (!source.hasField(name)) {
            return null;
        }
        SourceArrayHelper array = source.getArray(name);
        String[] values = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            values[i] = array.getString(i);
        }

        return values;
    }

    public Integer[] getIntegerArray(Key property) {
        return getIntegerArray(property.name());
    }

    public Integer[] getIntegerArray(String name) {
        if (!source.hasField(name)) {
            return null;
        }
        SourceArrayHelper array = source.getArray(name);
        Integer[] values = new Integer[array.length()];
        for (int i = 0; i < array.length(); i++) {
            // Each int is boxed, so the result never holds a null element.
            values[i] = array.getInt(i);
        }

        return values;
    }

    public OptionalSourceHelper getChild(Key property) {
        return getChild(property.name());
    }

    /**
     * The child shares this wrapper's enum mappings, so getEnum also works on nested fields.
     */
    public OptionalSourceHelper getChild(String name) {
        if (!source.hasField(name)) {
            return null;
        }
        SourceHelper child = source.getChild(name);
        return new OptionalSourceHelper(child, enumMappings);
    }

    public Iterable<String> getFieldNames() {
        return source.getFieldNames();
    }

}
