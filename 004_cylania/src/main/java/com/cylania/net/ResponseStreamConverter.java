/*
 * Turns a streamed response body into T and reports its MIME type.
 */
package com.cylania.net;

import java.io.InputStream;

public interface ResponseStreamConverter<T> {
  T convert(InputStream body);

  String getMimeType();
}
