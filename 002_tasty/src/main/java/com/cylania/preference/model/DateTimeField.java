/*
 * Preference field that holds a Date, written as the text of its Instant and read back by parsing
 * that text. Null passes through unchanged in both directions.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.mapping.OptionalSourceHelper;

import java.time.Instant;
import java.util.Date;

/**
 * Holds a point in time, stored as ISO-8601 UTC text (e.g. 2024-01-31T14:00:00Z).
 */
public class DateTimeField extends BaseField<Date> {

    public DateTimeField(NestedField parentField, Key property, Date defaultValue) {
        super(parentField, property, defaultValue);
    }

    @Override
    protected Object serialize(Date value) {
        return null == value ? null : value.toInstant().toString();
    }

    @Override
    protected Date deserialize(OptionalSourceHelper source, String name) {
        String text = source.getString(name);
        // Instant.parse throws DateTimeParseException when the text is not in Instant form, so a
        // malformed stored value fails the read instead of becoming null.
        return null == text ? null : Date.from(Instant.parse(text));
    }
}
