/*
 * Single-method callback, taking no arguments, for reacting to an invalid session.
 */
package com.cylania.net;

public interface InvalidSessionHandler {
  void onInvalidSession();
}
