/*
 * Immutable pairing of a destination name with a parsed message body, read back through
 * getDestination and getBody.
 */
package com.cylania.net;

import com.cylania.mapping.SourceHelper;

public class StreamerMessage {

  private final String destinationName;
  private final SourceHelper body;

  public StreamerMessage(String destinationName, SourceHelper body) {
    this.destinationName = destinationName;
    this.body = body;
  }

  public String getDestination() {
    return destinationName;
  }

  public SourceHelper getBody() {
    return body;
  }
}
