/*
 * Hands out new, empty Gson-backed object and array builders. Each call returns a separate
 * instance with no state shared between them.
 */
package com.cylania.runtime.json;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;

public class JsonBuilderFactoryImpl implements JsonBuilderFactory {
    @Override
    public JsonObjectBuilder createObject() {
        return new JsonObjectBuilderImpl();
    }

    @Override
    public JsonArrayBuilder createArray() {
        return new JsonArrayBuilderImpl();
    }
}
