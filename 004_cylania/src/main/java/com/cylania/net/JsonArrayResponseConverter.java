/*
 * Adapts a JsonResponseConverter to produce SourceArrayHelper results by passing each input form
 * to the delegate's parseArray methods, and reports the delegate's MIME type.
 */
package com.cylania.net;

import com.cylania.mapping.SourceArrayHelper;

import java.io.InputStream;

/**
 * Converts JSON responses whose root is a bare array rather than an object.
 */
public class JsonArrayResponseConverter implements ResponseConverter<SourceArrayHelper>, ResponseStreamConverter<SourceArrayHelper> {
  public static final String MIME_TYPE = "application/json, text/javascript";
  private final JsonResponseConverter jsonResponseConverter;

  public JsonArrayResponseConverter(JsonResponseConverter jsonResponseConverter) {
    this.jsonResponseConverter = jsonResponseConverter;
  }

  @Override
  public SourceArrayHelper convert(InputStream body) {
    return jsonResponseConverter.parseArray(body);
  }

  @Override
  public SourceArrayHelper convert(byte[] body) {
    // new String(byte[]) decodes with the platform default charset before the string path is
    // taken.
    return convert(new String(body));
  }

  @Override
  public SourceArrayHelper convert(String body) {
    return jsonResponseConverter.parseArray(body);
  }

  @Override
  public String getMimeType() {
    // Returns the delegate's type, not this class's own MIME_TYPE constant.
    return jsonResponseConverter.getMimeType();
  }
}
