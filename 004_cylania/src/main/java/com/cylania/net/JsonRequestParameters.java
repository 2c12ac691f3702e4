/*
 * Request parameters that carry a JSON body instead of key/value pairs; the pair list starts empty
 * and the builder is kept as given.
 */
package com.cylania.net;

import com.cylania.json.JsonBuilder;

import java.util.Collections;

public class JsonRequestParameters extends RequestParameters {
  private final JsonBuilder jsonBody;

  public JsonRequestParameters(JsonBuilder jsonBody) {
    super(Collections.<Pair>emptyList());

    this.jsonBody = jsonBody;
  }

  public JsonBuilder getJsonBody() {
    return jsonBody;
  }
}
