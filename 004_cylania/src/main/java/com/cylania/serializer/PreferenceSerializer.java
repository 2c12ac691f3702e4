/*
 * Writes a preference's update state into a flat JSON object, one key per property path's fully
 * qualified name. Each value is dispatched on its runtime type. Strings, integers, doubles,
 * booleans, dates and byte arrays are put directly, string and integer arrays become nested
 * arrays, and enums are mapped to strings by PreferenceEnumMapping.
 */
package com.cylania.serializer;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.model.Preference;
import com.cylania.model.preference.Path;
import com.cylania.model.preference.PreferenceEnumMapping;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.model.preference.PropertyPath;

import java.util.Date;
import java.util.Map;

public class PreferenceSerializer implements JsonObjectSerializer<Preference> {
  @Override
  public void serialize(Preference target, JsonObjectBuilder root) {
    PreferenceUpdateState updateState = target.getUpdateState();
    for (Map.Entry<PropertyPath, Object> entry : updateState) {
      Path path = entry.getKey();
      String fullyQualifiedName = path.getFullyQualifiedName();
      Object value = entry.getValue();
      put(root, fullyQualifiedName, value);
    }
  }

  public static void put(JsonObjectBuilder destination, String key, Object value) {
    // A null value leaves the key absent. Any type not listed, such as a Long or Float, throws
    // UnsupportedOperationException naming the key, the value and its class.
    if (null == value) {
      return;
    }
    if (value instanceof String) {
      destination.put(key, (String) value);
    } else if (value instanceof Integer) {
      destination.put(key, ((Integer) value).intValue());
    } else if (value instanceof Double) {
      destination.put(key, ((Double) value).doubleValue());
    } else if (value instanceof String[]) {
      JsonArrayBuilder arrayBuilder = destination.createNestedArray(key);
      for (String one : (String[]) value) {
        arrayBuilder.add(one);
      }
    } else if (value instanceof Integer[]) {
      JsonArrayBuilder arrayBuilder = destination.createNestedArray(key);
      for (Integer one : (Integer[]) value) {
        arrayBuilder.add(one.intValue());
      }
    } else if (value instanceof Date) {
      destination.put(key, (Date) value);
    } else if (value instanceof Boolean) {
      destination.put(key, ((Boolean) value).booleanValue());
    } else if (value instanceof Enum) {
      // getDeclaringClass gives the enum type even for a constant with its own body, whose
      // getClass would be an anonymous subclass, so the mapping lookup uses the enum class.
      @SuppressWarnings("unchecked")
      Class<Enum> aClass = (Class<Enum>) ((Enum) value).getDeclaringClass();
      String enumValue = PreferenceEnumMapping.toString(aClass, (Enum) value);
      destination.put(key, enumValue);
    } else if (value instanceof byte[]) {
      destination.put(key, (byte[]) value);
    } else {
      String message = "For key " + key + ", unhandled type: " + value + " " + value.getClass();
      throw new UnsupportedOperationException(message);
    }
  }
}
