/*
 * Checks whether a stored session token is still accepted by the service by posting it to the
 * sessions/validate endpoint and parsing the reply as a user. The token is set separately and read
 * on each validate call, so setToken must be called before validation does anything.
 */
package com.cylania.desktop.login;

import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.TwSingularHttpCallback;
import com.cylania.tw.parser.TwUserParser;
import com.cylania.util.URLUtil;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import com.cylania.util.StringUtil;

@Singleton
public class AuthTokenValidator {
  private final HttpClient httpClient;
  private final String sessionValidateUrl;
  private final JsonResponseConverter jsonResponseConverter;
  private final HttpExceptionHandler exceptionHandler;

  /**
   * Mutable, and shared by all callers because the class is a singleton. A null or empty value
   * turns validation off.
   */
  private String token;

  @Inject
  public AuthTokenValidator(
    @Named("noInvalidSessionHandler") HttpClient httpClient,
    TwEnvironment environment,
    JsonResponseConverter jsonResponseConverter,
    HttpExceptionHandler exceptionHandler
  ) {
    this.httpClient = httpClient;
    this.sessionValidateUrl = URLUtil.appendPartsToPath(
      environment.getServiceUrl(),
      "sessions",
      "validate"
    );
    this.jsonResponseConverter = jsonResponseConverter;
    this.exceptionHandler = exceptionHandler;
  }

  public void setToken(final String token) {
    this.token = token;
  }

  public void validate(final Runnable onInvalidSession) {
    // With no token, no request is sent and onInvalidSession is never handed to a callback.
    if (StringUtil.isEmpty(token)) {
      return;
    }

    final RequestParameters params = new RequestParameters();
    // The raw token is sent as the Authorization header value, and no scheme prefix is added here.
    params.addHeader("Authorization", token);

    httpClient.formPost(
      sessionValidateUrl,
      params,
      jsonResponseConverter,
      new TwSingularHttpCallback<>(
        new TwUser(),
        TwUserParser.INSTANCE,
        jsonResponseConverter,
        onInvalidSession::run,
        exceptionHandler
      )
    );
  }
}
