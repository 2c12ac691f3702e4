/*
 * Stores, per enum class, a map from constant to string and a map from string to constant, both
 * filled in one step by EnumBuilder.map. build(size) creates the empty maps, forEnum registers a
 * class, map adds pairs, and done() returns the instance that the builders have been filling.
 * Lookups fall back to Enum.name() and valueOf only for classes that were never registered.
 */
package com.cylania.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Two-way mappings between enum constants and the strings they are stored or sent as, per enum
 * class. A constant may be mapped from several strings (null included); the last string mapped
 * for a constant is the one it is written as. Enum classes with no mapping use their constant
 * names.
 */
public class EnumMappings {

    /**
     * Keyed by enum class; the inner maps are typed as Object and are cast back with
     * enumClass.cast when read.
     */
    private final Map<Class<?>, Map<Object, String>> toStrings;
    private final Map<Class<?>, Map<String, Object>> toEnums;

    /**
     * size is only the initial capacity of the two outer maps, one entry per enum class.
     */
    private EnumMappings(int size) {
        toStrings = new HashMap<>(size);
        toEnums = new HashMap<>(size);
    }

    public static Builder build(int size) {
        return new Builder(new EnumMappings(size));
    }

    /**
     * The constant mapped from value; null when the string is not mapped.
     */
    public <K extends Enum<K>> K toEnum(Class<K> enumClass, String value) {
        Map<String, Object> strings = toEnums.get(enumClass);
        if (null == strings) {
            // For a class that was never registered, a null string gives null.
            if (null == value)
                return null;
            try {
                // Falls back to the exact, case-sensitive constant name; an unknown name gives
                // null instead of throwing.
                return Enum.valueOf(enumClass, value);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        // Once a class is registered, only mapped strings resolve: after forEnum(X).map(A, "a"),
        // toEnum(X, "A") gives null.
        return enumClass.cast(strings.get(value));
    }

    /**
     * The string the constant is written as; null when the constant is not mapped.
     */
    public <K extends Enum<K>> String toString(Class<K> enumClass, K value) {
        Map<Object, String> constants = toStrings.get(enumClass);
        if (null == constants)
            return null == value ? null : value.name();
        // Likewise, a constant of a registered class that was never mapped gives null, not its
        // name.
        return constants.get(value);
    }

    public static class Builder {

        private final EnumMappings mappings;

        Builder(EnumMappings mappings) {
            this.mappings = mappings;
        }

        public <E extends Enum<E>> EnumBuilder<E> forEnum(Class<E> enumClass) {
            return new EnumBuilder<>(mappings, enumClass);
        }

        public EnumMappings done() {
            return mappings;
        }
    }

    /**
     * Extends Builder, so forEnum and done can be chained straight after a run of map calls.
     */
    public static class EnumBuilder<E extends Enum<E>> extends Builder {

        private final Map<Object, String> toString;
        private final Map<String, Object> toEnum;

        EnumBuilder(EnumMappings mappings, Class<E> enumClass) {
            super(mappings);
            // computeIfAbsent means a second forEnum for the same class adds to its existing maps
            // instead of replacing them.
            toString = mappings.toStrings.computeIfAbsent(enumClass, k -> new HashMap<>());
            toEnum = mappings.toEnums.computeIfAbsent(enumClass, k -> new HashMap<>());
        }

        public EnumBuilder<E> map(E value, String string) {
            // If two constants map to the same string, toEnum keeps the later one.
            toString.put(value, string);
            toEnum.put(string, value);
            return this;
        }
    }
}
