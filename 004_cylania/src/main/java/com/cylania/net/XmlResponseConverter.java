/*
 * Converts XML response bodies from bytes, strings or streams into SourceHelper objects.
 */
package com.cylania.net;

import com.cylania.mapping.SourceHelper;

public interface XmlResponseConverter extends ResponseConverter<SourceHelper>, ResponseStreamConverter<SourceHelper> {
  String MIME_TYPE = "application/xml, text/xml";
}
