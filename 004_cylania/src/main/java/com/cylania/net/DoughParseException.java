/*
 * Unchecked exception for parse failures. The runParse helpers run a parser and turn any
 * RuntimeException into one of these, with the source's raw content as the message and the
 * original error as the cause.
 */
package com.cylania.net;

import com.cylania.mapping.RawAccessible;
import com.cylania.util.AsyncParser;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

public class DoughParseException extends RuntimeException {  
  public DoughParseException(String message) {
    super(message);
  }

  public DoughParseException(String message, Throwable cause) {
    super(message, cause);
  }
  
  public static <T extends RequestState, S extends RawAccessible> void runParse(RequestStateParser<T, S> parser, T target, S source) throws DoughParseException {
    try {
      parser.parse(target, source);
    } catch (RuntimeException e) {
      throw new DoughParseException(source.getRawContent(), e);
    }
  }
  
  public static <T extends RequestState, S extends RawAccessible> void runParse(AsyncParser<T, S> parser, T target, S source) throws DoughParseException {
    try {
      // The async parser returns its own RequestState, and the target then follows it through
      // syncWithAnotherRequest.
      RequestState parseState = parser.parse(target, source);
      target.syncWithAnotherRequest(parseState);
    } catch (RuntimeException e) {
      throw new DoughParseException(source.getRawContent(), e);
    }
  }
}
