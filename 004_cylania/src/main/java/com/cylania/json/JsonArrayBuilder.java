/*
 * Declares the array builder contract: add overloads for strings, numbers, booleans and other
 * builders each return a JsonArrayBuilder, so calls can be chained.
 */
package com.cylania.json;

public interface JsonArrayBuilder extends JsonBuilder {

    JsonArrayBuilder add(String value);
    JsonArrayBuilder add(int value);
    JsonArrayBuilder add(long value);
    JsonArrayBuilder add(float value);
    JsonArrayBuilder add(double value);
    JsonArrayBuilder add(boolean value);
    JsonArrayBuilder add(JsonObjectBuilder value);
    JsonArrayBuilder add(JsonArrayBuilder value);
    JsonArrayBuilder addNestedArray();
    JsonObjectBuilder addNestedObject();

}
