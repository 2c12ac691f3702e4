/*
 * Declares asynchronous HTTP calls that each take a path, parameters, a converter that turns the
 * response body into T, and a callback that receives the outcome; the two no-response-body methods
 * instead return a RequestState.
 */
package com.cylania.net;

import com.cylania.util.RequestState;

public interface HttpClient extends AsyncHttpClient {
  <T> void get(String path, RequestParameters data, ResponseConverter<T> converter, Callback<T> callback);

  <T> void put(String path, RequestParameters data, ResponseConverter<T> converter, Callback<T> callback);

  <T> void formPost(String path, RequestParameters data, ResponseConverter<T> converter, Callback<T> callback);

  <T> void jsonPost(String path, JsonRequestParameters data, ResponseConverter<T> converter, Callback<T> callback);

  <T> void jsonPut(String path, JsonRequestParameters data, ResponseConverter<T> converter, Callback<T> callback);

  <T> void jsonPatch(String path, JsonRequestParameters data, ResponseConverter<T> converter, Callback<T> callback);

  <T> void delete(String path, RequestParameters data, ResponseConverter<T> converter, Callback<T> callback);

  /**
   * Posts JSON without expecting a response body.
   */
  RequestState jsonPostWithNoResponseBody(String path, JsonRequestParameters data);

  /**
   * Puts JSON without expecting a response body.
   */
  RequestState jsonPutWithNoResponseBody(String path, JsonRequestParameters data);

  /**
   * The outcome of a request comes back here: onSuccess carries the converted value, onFailed the
   * status code, raw body and message, and onException a tag pair and a message.
   */
  interface Callback<T> {
    void onSuccess(T result);

    void onFailed(Object tag, int responseCode, String body, String responseMessage);

    void onException(Object tag, Object exceptionTag, String message);
  }
}
