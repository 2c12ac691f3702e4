/*
 * Contract for writing a value's fields into a supplied JSON object builder.
 */
package com.cylania.serializer;

import com.cylania.json.JsonObjectBuilder;

public interface JsonObjectSerializer<T> {
  public void serialize(T value, JsonObjectBuilder builder);
}
