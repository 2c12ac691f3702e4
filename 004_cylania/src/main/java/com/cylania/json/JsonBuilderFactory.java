/*
 * Factory contract yielding the object and array builder types.
 */
package com.cylania.json;

public interface JsonBuilderFactory {

    JsonObjectBuilder createObject();
    JsonArrayBuilder createArray();

}
