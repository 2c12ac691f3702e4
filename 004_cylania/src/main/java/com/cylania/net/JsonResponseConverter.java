/*
 * Contract for JSON parsing that yields SourceHelper objects from bytes, strings or streams, plus
 * helpers for array roots and arrays of objects.
 */
package com.cylania.net;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;

import java.io.InputStream;
import java.util.List;

public interface JsonResponseConverter extends ResponseConverter<SourceHelper>, ResponseStreamConverter<SourceHelper> {
  String MIME_TYPE = "application/json, text/javascript";

  List<SourceHelper> parseArrayOfObjects(String json);

  SourceArrayHelper parseArray(String body);

  SourceArrayHelper parseArray(InputStream body);
}
