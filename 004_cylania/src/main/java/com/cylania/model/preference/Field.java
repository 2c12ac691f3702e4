/*
 * Contract for a readable and writable value with a path.
 */
package com.cylania.model.preference;

public interface Field<T> extends Pathable {

    T getValue();
    void setValue(T value);

}
