/*
 * Index-based read access to one array: its length, typed element getters, and nested arrays or
 * objects.
 */
package com.cylania.mapping;

public interface SourceArrayHelper extends RawAccessible {

    int length();
    Object getObject(int index);
    String getString(int index);
    int getInt(int index);
    double getDouble(int index);
    SourceArrayHelper getArray(int index);
    SourceHelper getChild(int index);
    long getLong(int index);

}
