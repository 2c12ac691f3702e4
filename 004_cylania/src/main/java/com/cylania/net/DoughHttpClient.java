/*
 * Wraps an HttpClient for one service. Each request method builds a URL from the service base URL
 * and a path, then has addApiToken attach headers and credentials, then calls the matching
 * HttpClient method. The callback methods return nothing and pass the response to a
 * DoughHttpCallback, which pairs the caller's target and parser with the shared exception handler.
 * The Async methods instead return the HttpClient's WrappedRequestState. Tokens live in the
 * injected Session, so each request carries whatever token is current when it is built.
 */
package com.cylania.net;

import com.cylania.config.Environment;
import com.cylania.json.JsonBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateArrayParser;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.URLUtil;
import com.cylania.util.WrappedRequestState;

import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DoughHttpClient {
  public static final String X_API_TOKEN = "X-API-Token";
  public static final String AUTHORIZATION = "Authorization";
  public static final String X_TASTYWORKS = "X-Tastyworks";

  /**
   * May be null, since a subclass can pass null, and addApiToken sets basic auth only when a value
   * is present.
   */
  private final BasicCredentials basicCredentials;
  private final HttpClient httpClient;
  private final String serviceUrl;
  private final JsonResponseConverter jsonResponseConverter;
  private final JsonArrayResponseConverter jsonArrayResponseConverter;
  private final Session session;
  private final InvalidSessionHandler invalidSessionHandler;
  private final HttpExceptionHandler httpExceptionHandler;

  @Inject
  public DoughHttpClient(
      Environment environment,
      HttpClient httpClient,
      JsonResponseConverter jsonResponseConverter,
      JsonArrayResponseConverter jsonArrayResponseConverter,
      Session session,
      InvalidSessionHandler invalidSessionHandler,
      HttpExceptionHandler httpExceptionHandler) {
    // The base URL and credentials are read once here, so this instance keeps the values it got at
    // construction.
    basicCredentials = environment.getDoughServerCredentials();
    serviceUrl = environment.getDoughServiceUrl();
    this.httpClient = httpClient;
    this.jsonResponseConverter = jsonResponseConverter;
    this.jsonArrayResponseConverter = jsonArrayResponseConverter;
    this.session = session;
    this.invalidSessionHandler = invalidSessionHandler;
    this.httpExceptionHandler = httpExceptionHandler;
  }

  /**
   * For a client of another service spoken to the same way: its base URL and credentials (null for
   * none) come from the subclass instead of the Environment.
   */
  protected DoughHttpClient(
      String serviceUrl,
      BasicCredentials basicCredentials,
      HttpClient httpClient,
      JsonResponseConverter jsonResponseConverter,
      JsonArrayResponseConverter jsonArrayResponseConverter,
      Session session,
      InvalidSessionHandler invalidSessionHandler,
      HttpExceptionHandler httpExceptionHandler) {
    this.basicCredentials = basicCredentials;
    this.serviceUrl = serviceUrl;
    this.httpClient = httpClient;
    this.jsonResponseConverter = jsonResponseConverter;
    this.jsonArrayResponseConverter = jsonArrayResponseConverter;
    this.session = session;
    this.invalidSessionHandler = invalidSessionHandler;
    this.httpExceptionHandler = httpExceptionHandler;
  }

  public WrappedRequestState<SourceHelper> showAsync(String... paths) {
    // URLUtil appends each path part to the base URL, rather than using the plain concatenation
    // the path-string methods use.
    String url = URLUtil.appendPartsToPath(serviceUrl, paths);

    RequestParameters params = new RequestParameters(Collections.emptyList());
    addApiToken(params);
    return httpClient.getAsync(url, params, jsonResponseConverter);
  }

  public <T extends RequestState> void show(
      String path, int id, T target, RequestStateModelParser<T> parser) {
    // The id becomes its own path part: path "/orders" with id 42 appends "42" after serviceUrl +
    // "/orders".
    String url = URLUtil.appendPartsToPath(serviceUrl + path, Integer.toString(id));

    RequestParameters params = new RequestParameters(Collections.emptyList());
    addApiToken(params);
    httpClient.get(
        url,
        params,
        jsonResponseConverter,
        new DoughHttpCallback<>(target, parser, httpExceptionHandler));
  }

  public <T extends RequestState> void get(
      String path, RequestParameters params, T target, RequestStateModelParser<T> parser) {
    // A null params is replaced with an empty RequestParameters so that addApiToken has an object
    // to put headers into.
    if (null == params) {
      params = new RequestParameters();
    }
    // This is plain concatenation, so path must bring its own separator if the base URL does not
    // end with one.
    String url = serviceUrl + path;
    addApiToken(params);

    httpClient.get(
        url,
        params,
        jsonResponseConverter,
        new DoughHttpCallback<>(target, parser, httpExceptionHandler));
  }

  public WrappedRequestState<SourceHelper> getAsync(String path, RequestParameters params) {
    if (null == params) {
      params = new RequestParameters();
    }
    String url = serviceUrl + path;
    addApiToken(params);

    return httpClient.getAsync(
        url,
        params,
        jsonResponseConverter);
  }

  public <T extends RequestState> void delete(
      String path, RequestParameters params, T target, RequestStateModelParser<T> parser) {
    if (null == params) {
      params = new RequestParameters();
    }
    String url = serviceUrl + path;
    addApiToken(params);

    httpClient.delete(
        url,
        params,
        jsonResponseConverter,
        new DoughHttpCallback<>(target, parser, httpExceptionHandler));
  }

  public <T extends RequestState> void getArray(
      String path, RequestParameters params, T target, RequestStateArrayParser<T> parser) {
    if (null == params) {
      params = new RequestParameters();
    }
    String url = serviceUrl + path;
    addApiToken(params);

    // This works like get but uses the array converter, so the array parser receives a JSON array
    // source.
    httpClient.get(
        url,
        params,
        jsonArrayResponseConverter,
        new DoughHttpCallback<>(target, parser, httpExceptionHandler));
  }

  public <T extends RequestState> void put(
      String path, RequestParameters params, T target, RequestStateModelParser<T> parser) {
    String url = serviceUrl + path;
    addApiToken(params);

    httpClient.put(
        url,
        params,
        jsonResponseConverter,
        new DoughHttpCallback<>(target, parser, httpExceptionHandler));
  }

  public <T extends RequestState> void formPost(
      String path, RequestParameters params, T target, RequestStateModelParser<T> parser) {
    String url = serviceUrl + path;
    addApiToken(params);

    httpClient.formPost(
        url,
        params,
        jsonResponseConverter,
        new DoughHttpCallback<>(target, parser, httpExceptionHandler));
  }

  public <T extends RequestState> void jsonPost(
      String path, JsonBuilder json, T target, RequestStateModelParser<T> parser) {
    String url = serviceUrl + path;

    // The JSON body is wrapped in JsonRequestParameters, which addApiToken takes as a
    // RequestParameters.
    JsonRequestParameters params = new JsonRequestParameters(json);
    addApiToken(params);

    httpClient.jsonPost(
        url,
        params,
        jsonResponseConverter,
        new DoughHttpCallback<>(target, parser, httpExceptionHandler));
  }
  
  public <T extends RequestState> WrappedRequestState<SourceHelper> jsonPostAsync (
      JsonBuilder json, String... paths) {

    // A single path is concatenated as it is. Zero or several paths go through URLUtil as separate
    // parts, so ("orders", "7") appends two parts.
    String url = paths.length == 1 ? serviceUrl + paths[0]
        : URLUtil.appendPartsToPath(serviceUrl, paths);

    JsonRequestParameters params = new JsonRequestParameters(json);
    addApiToken(params);
    
    return httpClient.jsonPostAsync(url, params, jsonResponseConverter);
  }

  public <T extends RequestState> void jsonPut(
      String path, JsonBuilder json, T target, RequestStateModelParser<T> parser) {
    String url = serviceUrl + path;

    JsonRequestParameters params = new JsonRequestParameters(json);
    addApiToken(params);

    httpClient.jsonPut(
        url,
        params,
        jsonResponseConverter,
        new DoughHttpCallback<>(target, parser, httpExceptionHandler));
  }

  /**
   * Every request method calls this before sending. Each addition is independent: the API token is
   * added when the session has one, and basic credentials are added when configured. The session's
   * other token is sent as Authorization, along with a marker header whose value is the literal
   * "Authorization".
   */
  private void addApiToken(RequestParameters params) {
    String apiToken = getApiToken();
    if (null != apiToken) {
      params.addHeader(X_API_TOKEN, apiToken);
    }

    if (null != basicCredentials) {
      params.setBasicCredentials(basicCredentials);
    }
    
    if (null != session.getTastyworksToken()) {
      params.addHeader(AUTHORIZATION, session.getTastyworksToken());
      params.addHeader(X_TASTYWORKS, AUTHORIZATION);
    }
  }

  public String getApiToken() {
    return session.getApiToken();
  }

  /**
   * The token is stored in the shared Session rather than in this object, so every holder of that
   * Session sends it on its next request.
   */
  public void setApiToken(String apiToken) {
    session.setApiToken(apiToken);
  }

  public InvalidSessionHandler getInvalidSessionHandler() {
    return invalidSessionHandler;
  }
  
  public HttpExceptionHandler getHttpExceptionHandler() {
    return httpExceptionHandler;
  }

  public JsonResponseConverter getJsonResponseConverter() {
    return jsonResponseConverter;
  }

  public HttpClient getHttpClient() {
    return httpClient;
  }

  public String getServiceUrl() {
    return serviceUrl;
  }
}
