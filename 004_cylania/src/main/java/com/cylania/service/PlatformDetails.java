package com.cylania.service;

/**
 * Supplies a name describing the platform.
 */
public interface PlatformDetails {
  /**
   * The kind of client the program runs as.
   */
  enum Type {
    DESKTOP,
    MOBILE,
    WEB
  }

  String getName();

  Type getType();

  /**
   * The product name sent in the User-Agent header.
   */
  String getUserAgentName();

  String getVersion();

  /**
   * A fresh token for the sign-in risk check.
   */
  String generateCastleIoRequestToken();

  /**
   * The User-Agent value: product name and version, e.g. "ProductDesktop/1.2.3".
   */
  default String toUserAgentIdentifier() {
    return getUserAgentName() + "/" + getVersion();
  }

  /**
   * Names this client as a source, e.g. "desktop-javafx/1.2.3".
   */
  default String toSourceIdentifier() {
    return getName() + "/" + getVersion();
  }
}
