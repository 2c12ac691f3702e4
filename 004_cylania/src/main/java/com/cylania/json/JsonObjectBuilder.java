/*
 * Declares the object builder contract: put overloads pair a field name with a value, including
 * Date, byte arrays and other builders, and return a JsonObjectBuilder for chaining. Further
 * methods create or fetch nested builders by name and test whether a field is present.
 */
package com.cylania.json;

import java.util.Date;

public interface JsonObjectBuilder extends JsonBuilder {

    JsonObjectBuilder put(String name, String value);
    JsonObjectBuilder put(String name, int value);
    JsonObjectBuilder put(String name, long value);
    JsonObjectBuilder put(String name, float value);
    JsonObjectBuilder put(String name, double value);
    JsonObjectBuilder put(String name, boolean value);
    JsonObjectBuilder put(String name, Date value);
    JsonObjectBuilder put(String name, JsonObjectBuilder value);
    JsonObjectBuilder put(String name, JsonArrayBuilder value);
    JsonObjectBuilder put(String name, byte[] value);
    JsonArrayBuilder createNestedArray(String name);
    JsonObjectBuilder createNestedObject(String name);
    boolean hasField(String name);
    JsonObjectBuilder getChild(String name);

}
