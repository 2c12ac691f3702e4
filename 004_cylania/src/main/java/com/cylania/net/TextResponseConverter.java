/*
 * Converter that produces response bodies as plain strings and accepts any content type.
 */
package com.cylania.net;

public interface TextResponseConverter extends ResponseConverter<String> {
  String MIME_TYPE = "text/plain, */*";
}
