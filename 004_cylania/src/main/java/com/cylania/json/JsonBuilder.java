/*
 * Shared contract of both builders: an untyped source object and a String form.
 */
package com.cylania.json;

public interface JsonBuilder {

    Object getJsonSource();
    String toJson();

}
