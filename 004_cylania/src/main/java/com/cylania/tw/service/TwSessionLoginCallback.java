/*
 * Handles the HTTP outcome of a login request by writing the parsed user, the status code or an
 * error message into a TwUser request state.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.parser.TwResponseParserUtil;
import com.cylania.util.RequestStateModelParser;

public class TwSessionLoginCallback implements HttpClient.Callback<SourceHelper> {
  public static final String SERVER_UNAVAILABLE = "Server unavailable";
  
  public TwSessionLoginCallback(final TwUser target,
      final RequestStateModelParser<TwUser> parser,
      JsonResponseConverter jsonResponseConverter,
      HttpExceptionHandler httpExceptionHandler) {
    this.target = target;
    this.parser = parser;
    this.httpExceptionHandler = httpExceptionHandler;
    this.jsonResponseConverter = jsonResponseConverter;
  }

  @Override
  public void onSuccess(SourceHelper response) {
    // Parses the body into the user before marking it loaded, so anything notified on load sees
    // the parsed fields.
    TwResponseParserUtil.parseSingular(target, parser, response);
    target.setLoaded();
  }

  public void onFailed(Object request, int statusCode, String status, String body) {
    target.setStatusCode(statusCode);
    // Any status of 500 or above, such as 503, records SERVER_UNAVAILABLE without reading the
    // body. Lower codes such as 401 have their JSON body parsed through the same parser used on
    // success, and the user is not marked loaded.
    if (statusCode >= 500) {
      target.setErrorMessage(SERVER_UNAVAILABLE, statusCode);
    } else {
      SourceHelper response = jsonResponseConverter.convert(body);
      TwResponseParserUtil.parseSingular(target, parser, response);
    }
  }

  public void onException(Object request, Object exception, String error) {
    // The error text is stored only when the exception handler returns true for this exception.
    if (httpExceptionHandler.onException(request, exception, error)) {
      target.setErrorMessage(error);
    }
  }
  
  protected final TwUser target;
  protected final RequestStateModelParser<TwUser> parser;
  protected final HttpExceptionHandler httpExceptionHandler;
  protected final JsonResponseConverter jsonResponseConverter;
}
