/*
 * Builds a Gson JsonArray step by step. Each add appends to the end and returns this, so calls can
 * be chained. Nested builders are appended at once and share their Gson node with this array, so
 * values added to them later still appear here. toJson serialises whatever the array holds at that
 * moment.
 */
package com.cylania.runtime.json;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonArrayBuilderImpl implements JsonArrayBuilder {

    private final JsonArray jsonArray = new JsonArray();

    @Override
    public JsonArrayBuilder addNestedArray() {
        // The child is appended while still empty. Its contents show up later because add stores
        // the child's JsonArray node itself, which the child keeps filling.
        JsonArrayBuilder arrayBuilder = new JsonArrayBuilderImpl();
        add(arrayBuilder);
        return arrayBuilder;
    }

    @Override
    public JsonObjectBuilder addNestedObject() {
        JsonObjectBuilder objectBuilder = new JsonObjectBuilderImpl();
        add(objectBuilder);
        return objectBuilder;
    }

    @Override
    public JsonArrayBuilder add(String value) {
        // A null string is written as JSON null rather than skipped, so every add call grows the
        // array by one.
        jsonArray.add(null == value ? JsonNull.INSTANCE : new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonArrayBuilder add(int value) {
        jsonArray.add(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonArrayBuilder add(long value) {
        jsonArray.add(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonArrayBuilder add(float value) {
        jsonArray.add(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonArrayBuilder add(double value) {
        jsonArray.add(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonArrayBuilder add(boolean value) {
        jsonArray.add(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonArrayBuilder add(JsonObjectBuilder objectBuilder) {
        // The cast assumes the builder's source is a Gson JsonObject, as JsonObjectBuilderImpl
        // returns. Any other implementation would throw ClassCastException here.
        jsonArray.add((JsonObject) objectBuilder.getJsonSource());
        return this;
    }

    @Override
    public JsonArrayBuilder add(JsonArrayBuilder arrayBuilder) {
        // Same as the object case: the source must be a Gson JsonArray, and the shared node keeps
        // later writes visible.
        jsonArray.add((JsonArray) arrayBuilder.getJsonSource());
        return this;
    }

    @Override
    public String toJson() {
        return jsonArray.toString();
    }

    public JsonArray getJsonArray() {
        return jsonArray;
    }

    @Override
    public Object getJsonSource() {
        return jsonArray;
    }
}
