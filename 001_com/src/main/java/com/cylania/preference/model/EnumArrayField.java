/*
 * Preference field whose value is an ordered list of enum constants, stored as the list of their
 * texts under the given mapping. Every value it is given is copied into an unmodifiable list.
 * Reading a stored array maps each text back to a constant.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.util.BiMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An ordered list of enum constants, stored as an array of their mapped texts. The value is kept
 * as an unmodifiable copy, so edits go through setValue or setValueList.
 */
public class EnumArrayField<E extends Enum<E>> extends BaseField<List<E>> {

    private final BiMap<E, String> mapping;

    @SafeVarargs
    public EnumArrayField(NestedField parentField, Key property, BiMap<E, String> mapping, E... defaultValues) {
        super(parentField, property, Collections.unmodifiableList(Arrays.asList(defaultValues)));
        this.mapping = mapping;
    }

    public BiMap<E, String> getMapping() {
        return mapping;
    }

    @Override
    public void setValue(List<E> value) {
        // Copying means later edits to the caller's list never reach the stored value; null passes
        // through unchanged.
        super.setValue(null == value ? null : Collections.unmodifiableList(new ArrayList<>(value)));
    }

    /**
     * A modifiable copy of the current value.
     */
    public List<E> getValueList() {
        return new ArrayList<>(getValue());
    }

    public void setValueList(List<E> values) {
        setValue(values);
    }

    @Override
    public boolean isEqual(List<E> x, List<E> y) {
        // Order counts: [A, B] and [B, A] differ, so reordering alone is a change.
        return x.equals(y);
    }

    @Override
    protected Object serialize(List<E> value) {
        if (null == value) {
            return null;
        }
        // Texts keep the order of the constants they come from.
        List<String> texts = new ArrayList<>(value.size());
        for (E e : value) {
            texts.add(mapping.getValueFor(e));
        }
        return texts;
    }

    /**
     * Texts that no constant maps to are dropped.
     */
    @Override
    protected List<E> deserialize(OptionalSourceHelper source, String name) {
        String[] texts = source.getStringArray(name);
        // An absent array gives null, while an empty stored array gives an empty list. Example:
        // three stored texts where only the first and last map give a two-constant list.
        if (null == texts) {
            return null;
        }
        List<E> values = new ArrayList<>(texts.length);
        for (String text : texts) {
            E value = mapping.getKeyFor(text);
            if (null != value) {
                values.add(value);
            }
        }
        return values;
    }
}
