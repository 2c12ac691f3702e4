/*
 * Hook that receives a request exception's tags and message and returns a boolean.
 */
package com.cylania.net;

public interface HttpExceptionHandler {
  boolean onException(Object tag, Object exceptionTag, String message);
}
