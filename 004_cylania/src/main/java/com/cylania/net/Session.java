/*
 * Holds API tokens, with accessors, a presence check and a clear operation.
 */
package com.cylania.net;

public interface Session {
  String getApiToken();

  void setApiToken(String apiToken);

  void clear();

  boolean isPresent();

  String getTastyworksToken();
}
