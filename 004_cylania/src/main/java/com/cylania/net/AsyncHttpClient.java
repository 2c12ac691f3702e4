/*
 * Contract for asynchronous HTTP calls: a GET, a form POST and a JSON POST. Each returns a
 * WrappedRequestState whose result comes from the given stream converter.
 */
package com.cylania.net;

import com.cylania.util.WrappedRequestState;

public interface AsyncHttpClient {

    <T> WrappedRequestState<T> getAsync(String url, RequestParameters params, ResponseStreamConverter<T> converter);

    <T> WrappedRequestState<T> formPostAsync(String url, RequestParameters params, ResponseStreamConverter<T> converter);

    <T> WrappedRequestState<T> jsonPostAsync(String url, JsonRequestParameters params, ResponseStreamConverter<T> converter);

}
