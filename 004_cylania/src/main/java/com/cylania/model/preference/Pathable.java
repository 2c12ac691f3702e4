/*
 * Implemented by anything that can report the Path locating it in the preference tree, such as
 * NestedField.
 */
package com.cylania.model.preference;

public interface Pathable {

    Path getPath();

}
