/*
 * Field-name based reads that OptionalSourceHelper delegates to. Typed getters cover text,
 * numbers, booleans, dates with an optional format, bytes, children and arrays; some float and
 * double getters take a second default argument, and hasField and getFieldNames expose the
 * available fields.
 */
package com.cylania.mapping;

import java.util.Date;

public interface SourceHelper extends RawAccessible {

    String get(String name);
    String getString(String name);
    Date getDate(String field);
    Date getDate(String field, String format);
    Date getDateTime(String field);
    Date getDateTime(String field, String format);
    int getInt(String name);
    long getLong(String name);
    float getFloat(String name);
    float getFloat(String name, float defaultValue);
    double getDouble(String name);
    double getDouble(String name, double defaultValue);
    boolean getBoolean(String name);
    SourceHelper getChild(String name);
    Iterable<SourceHelper> getChildren(String name);
    Iterable<SourceHelper> getChildren(String name, boolean strict);
    Iterable<String> getFieldNames();
    boolean hasField(String name);
    SourceArrayHelper getArray(String field);
    byte[] getBytes(String field);

}
