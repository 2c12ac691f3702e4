package com.cylania.net;

/**
 * Converters for whole in-memory bodies, as bytes or text.
 */
public interface ResponseConverter<T> {
  T convert(byte[] body);

  T convert(String body);

  /**
   * An indication of expected return type from a call.  Use conventions in the constants in
   * JsonResponseConverter; XmlResponseConverter; or TextResponseConverter for commonly used
   * values.
   *
   * @return content type expected from the response invoked with this ResponseConverter
   */
  String getMimeType();

}
