package com.cylania.desktop.control;

import java.util.regex.Pattern;

/**
 * Helpers for embedded web views whose log output could include sensitive query parameters in the
 * URL. Any {@code token=}, {@code session-token=} or {@code tastyworks-token=} query param is
 * redacted before logging.
 */
public final class WebViewUrls {

  /**
   * Group 1 keeps the separator and parameter name; the value is matched up to the next & or #.
   * Because the name must follow ? or &, a name such as "xtoken=" is never matched.
   */
  private static final Pattern CREDENTIAL_PARAM =
      Pattern.compile("([?&](?:token|session-token|tastyworks-token)=)[^&#]*");

  private WebViewUrls() {}

  /** Returns the url with credential query parameter values replaced by asterisks. */
  public static String redactCredentials(String url) {
    if (null == url) {
      return null;
    }
    // For example, "a?x=1&token=abc#f" becomes "a?x=1&token=***#f".
    return CREDENTIAL_PARAM.matcher(url).replaceAll("$1***");
  }
}
