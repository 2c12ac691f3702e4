/*
 * Implements both the callback-style HttpClient and the request-state AsyncHttpClient on one
 * OkHttpClient. Each request method builds a Request, sets Accept from the converter's MIME type,
 * adds credentials and headers through addHeaders, and enqueues the call. GET and DELETE put the
 * parameters in the query string, PUT and form posts send a form body, and the json methods send
 * params' JSON body. Callback-style responses go to DefaultOkHttpCallback with the callback
 * wrapped to run on the RunLoop. Request-state methods use AsyncOkHttpCallback with the run loop
 * as executor, and the WithNoResponseBody methods complete a plain RequestState. Without a run
 * loop, results arrive on OkHttp threads.
 */
package com.cylania.runtime.net;

import com.cylania.net.AsyncHttpClient;
import com.cylania.net.BasicCredentials;
import com.cylania.net.DoughParseException;
import com.cylania.net.HttpClient;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonRequestParameters;
import com.cylania.net.RequestParameters;
import com.cylania.net.ResponseConverter;
import com.cylania.net.ResponseStreamConverter;
import com.cylania.runloop.RunLoop;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.ExceptionUtil;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Call;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@Singleton
public class OkHttpClientImpl implements HttpClient, AsyncHttpClient {

    private final OkHttpClient client;
    /**
     * Used for every JSON body, and also for the empty body that createFrom sends when there are
     * no pairs.
     */
    private final MediaType jsonMediaType = MediaType.parse("application/json");
    private final InvalidSessionHandler invalidSessionHandler;

    private final RunLoop runLoop;
    private final DoughLogger logger;

    /**
     * Leaves runLoop and logger null, so results are delivered on OkHttp threads and failures are
     * not logged.
     */
    public OkHttpClientImpl(OkHttpClient client, InvalidSessionHandler invalidSessionHandler) {
        this(client, invalidSessionHandler, null, null);
    }

    /**
     * With a logger, transport failures of requests without a response body are logged too.
     */
    @Inject
    public OkHttpClientImpl(OkHttpClient client, InvalidSessionHandler invalidSessionHandler, RunLoop runLoop, DoughLoggerFactory doughLoggerFactory) {
        this.client = client;
        this.invalidSessionHandler = invalidSessionHandler;
        this.runLoop = runLoop;
        this.logger = null == doughLoggerFactory ? null : doughLoggerFactory.getLogger(OkHttpClientImpl.class);
    }

    public RunLoop getRunLoop() {
        return runLoop;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /**
     * Returns the same builder it was given, and null params add nothing. Headers are appended
     * with addHeader, so a name supplied twice is sent twice rather than replaced. For example,
     * Authorization can come from both the credentials and getHeaders.
     */
    public Request.Builder addHeaders(Request.Builder request, RequestParameters params) {
        if(null == params) {
            return request;
        }

        BasicCredentials creds = params.getBasicCredentials();
        if (null != creds) {
            String headerValue = Credentials.basic(creds.getUsername(), creds.getPassword());
            request.addHeader("Authorization", headerValue);
        }

        for (RequestParameters.Pair header : params.getHeaders()) {
            request.addHeader(header.getName(), header.getValue());
        }


        return request;
    }

    @Override
    public <T> WrappedRequestState<T> getAsync(String url, RequestParameters params, ResponseStreamConverter<T> converter) {
        String fullUrl = HttpRequestUtil.toQueryUrl(url, params);
        Request.Builder request = new Request.Builder().url(fullUrl).get();
        // Accept is added before the custom headers, so a custom Accept header becomes a second
        // value.
        request.addHeader("Accept", converter.getMimeType());

        // Add headers
        addHeaders(request, params);

        WrappedRequestState<T> requestState = new WrappedRequestState<>();
        // runLoop is passed as the Executor; when it is null, the state completes on the OkHttp
        // thread.
        this.client.newCall(request.build()).enqueue(new AsyncOkHttpCallback<>(converter, requestState, this.invalidSessionHandler, this.runLoop));
        return requestState;
    }

    /**
     * Always throws. It builds a JSON summary of the url and the request and response bodies and
     * keeps the original exception as the cause. The bodies are recorded through the toString() of
     * the OkHttp body objects, not through their content.
     */
    public static void handleParseException(Response response, Exception e) {
        JsonObject json = new JsonObject();
        json.addProperty("url", response.request().url().toString());
        RequestBody body = response.request().body();
        if (null != body) {
            json.addProperty("requestBody", body.toString());
        }
        json.addProperty("responseBody", response.body().toString());
        throw new DoughParseException(json.toString(), e);
    }

    @Override
    public <T> void get(String url, RequestParameters params, ResponseConverter<T> converter, Callback<T> callback) {
        String fullUrl = HttpRequestUtil.toQueryUrl(url, params);
        Request.Builder request = new Request.Builder().url(fullUrl).get();
        request.addHeader("Accept", converter.getMimeType());

        // Add headers
        addHeaders(request, params);

        // The full query URL, including the parameters, becomes the url field that
        // DefaultOkHttpCallback exposes to onFailed.
        this.client.newCall(request.build()).enqueue(createResponseHandler(fullUrl, params, converter, callback));
    }

    @Override
    public <T> void put(String url, RequestParameters params, ResponseConverter<T> converter, Callback<T> callback) {
        // params must be non-null here, unlike in addHeaders. A form body is sent even when there
        // are no pairs.
        FormBody.Builder builder = new FormBody.Builder();

        for(RequestParameters.Pair pair : params.getPairs()) {
            builder.add(pair.name, pair.value);
        }

        Request.Builder request = new Request.Builder()
                .url(url)
                .header("Accept", converter.getMimeType())
                .put(builder.build())
                ;

        // Add headers
        addHeaders(request, params);

        this.client.newCall(request.build()).enqueue(createResponseHandler(url, params, converter, callback));
    }

    @Override
    public <T> WrappedRequestState<T> formPostAsync(String url, RequestParameters params, ResponseStreamConverter<T> converter) {
        FormBody.Builder builder = new FormBody.Builder();
        for(RequestParameters.Pair pair : params.getPairs()) {
            builder.add(pair.name, pair.value);
        }

        Request.Builder request = new Request.Builder()
                .url(url)
                .header("Accept", converter.getMimeType())
                .post(builder.build())
                ;

        // Add headers
        addHeaders(request, params);

        WrappedRequestState<T> requestState = new WrappedRequestState<>();
        this.client.newCall(request.build()).enqueue(new AsyncOkHttpCallback<>(converter, requestState, this.invalidSessionHandler, this.runLoop));
        return requestState;
    }

    /**
     * With no pairs, the body is an empty application/json body instead of an empty form.
     * Otherwise each pair becomes a field of a url-encoded form body.
     */
    public RequestBody createFrom(RequestParameters params) {
        List<RequestParameters.Pair> pairs = params.getPairs();

        if(pairs.isEmpty()) {
            return RequestBody.create(this.jsonMediaType, "");
        }

        FormBody.Builder builder = new FormBody.Builder();

        for(RequestParameters.Pair pair : pairs) {
            builder.add(pair.name, pair.value);
        }

        return builder.build();
    }

    @Override
    public <T> void formPost(String url, RequestParameters params, ResponseConverter<T> converter, Callback<T> callback) {
        RequestBody requestBody = createFrom(params);

        Request.Builder request = new Request.Builder()
                .url(url)
                .header("Accept", converter.getMimeType())
                .post(requestBody);

        // Add headers
        addHeaders(request, params);

        this.client.newCall(request.build()).enqueue(createResponseHandler(url, params, converter, callback));
    }

    @Override
    public <T> WrappedRequestState<T> jsonPostAsync(String url, JsonRequestParameters params, ResponseStreamConverter<T> converter) {
        // The body is the JSON text from params.getJsonBody().toJson(), typed application/json.
        Request.Builder request = new Request.Builder()
                .url(url)
                .header("Accept", converter.getMimeType())
                .post(RequestBody.create(this.jsonMediaType, params.getJsonBody().toJson()));

        // Add headers
        addHeaders(request, params);

        WrappedRequestState<T> requestState = new WrappedRequestState<>();
        this.client.newCall(request.build()).enqueue(new AsyncOkHttpCallback<>(converter, requestState, this.invalidSessionHandler, this.runLoop));
        return requestState;
    }

    @Override
    public <T> void jsonPost(String url, JsonRequestParameters params, ResponseConverter<T> converter, Callback<T> callback) {
        Request.Builder request = new Request.Builder().url(url)
                .header("Accept", converter.getMimeType())
                .post(RequestBody.create(this.jsonMediaType, params.getJsonBody().toJson()));

        // Add headers
        addHeaders(request, params);

        okhttp3.Callback responseHandler = createResponseHandler(url, params, converter, callback);
        this.client.newCall(request.build()).enqueue(responseHandler);
    }

    @Override
    public <T> void jsonPut(String url, JsonRequestParameters params, ResponseConverter<T> converter, Callback<T> callback) {
        Request.Builder request = new Request.Builder().url(url)
                .header("Accept", converter.getMimeType())
                .put(RequestBody.create(this.jsonMediaType, params.getJsonBody().toJson()));

        // Add headers
        addHeaders(request, params);

        okhttp3.Callback responseHandler = createResponseHandler(url, params, converter, callback);
        this.client.newCall(request.build()).enqueue(responseHandler);
    }

    @Override
    public <T> void jsonPatch(String url, JsonRequestParameters params, ResponseConverter<T> converter, Callback<T> callback) {
        Request.Builder request = new Request.Builder().url(url)
                .header("Accept", converter.getMimeType())
                .patch(RequestBody.create(this.jsonMediaType, params.getJsonBody().toJson()));

        // Add headers
        addHeaders(request, params);

        okhttp3.Callback responseHandler = createResponseHandler(url, params, converter, callback);
        this.client.newCall(request.build()).enqueue(responseHandler);
    }

    @Override
    public <T> void delete(String url, RequestParameters params, ResponseConverter<T> converter, Callback<T> callback) {
        String fullUrl = HttpRequestUtil.toQueryUrl(url, params);

        Request.Builder request;
        request = new Request.Builder().url(fullUrl).delete();

        request.addHeader("Accept", converter.getMimeType());
        // Add headers
        addHeaders(request, params);

        this.client.newCall(request.build()).enqueue(createResponseHandler(url, params, converter, callback));
    }

    /**
     * Subclasses may override this to supply a different okhttp3.Callback. The default wraps the
     * callback with onRunLoop before handing it to DefaultOkHttpCallback.
     */
    protected <T> okhttp3.Callback createResponseHandler(String fullUrl, RequestParameters params,
                                                 ResponseConverter<T> converter, Callback<T> callback) {
        return new DefaultOkHttpCallback<>(fullUrl, params, converter, onRunLoop(callback));
    }

    /**
     * With a run loop the callback is called on it (on the desktop, the UI thread); the body is
     * still read and converted on the OkHttp thread.
     */
    private void deliver(Runnable result) {
        if (null == runLoop) {
            result.run();
        } else {
            runLoop.execute(result);
        }
    }

    /**
     * Returns the callback unchanged when there is no run loop. Otherwise each method posts the
     * call, with its captured arguments, to the run loop, so reading and converting stay on the
     * OkHttp thread and only the notification moves.
     */
    private <T> Callback<T> onRunLoop(Callback<T> callback) {
        if (null == runLoop) {
            return callback;
        }
        return new Callback<T>() {
            @Override
            public void onSuccess(T result) {
                runLoop.execute(() -> callback.onSuccess(result));
            }

            @Override
            public void onFailed(Object tag, int responseCode, String body, String responseMessage) {
                runLoop.execute(() -> callback.onFailed(tag, responseCode, body, responseMessage));
            }

            @Override
            public void onException(Object tag, Object exceptionTag, String message) {
                runLoop.execute(() -> callback.onException(tag, exceptionTag, message));
            }
        };
    }

    @Override
    public RequestState jsonPostWithNoResponseBody(String url, JsonRequestParameters params) {
        // No Accept header is set because the response body is never read.
        Request.Builder request = new Request.Builder().url(url)
                .post(RequestBody.create(this.jsonMediaType, params.getJsonBody().toJson()));

        // Add headers
        addHeaders(request, params);

        return requestWithNoResponseBody(request.build());
    }

    @Override
    public RequestState jsonPutWithNoResponseBody(String url, JsonRequestParameters params) {
        Request.Builder request = new Request.Builder().url(url)
                .put(RequestBody.create(this.jsonMediaType, params.getJsonBody().toJson()));

        // Add headers
        addHeaders(request, params);

        return requestWithNoResponseBody(request.build());
    }

    /**
     * Completes the returned state with the status code and then loaded or an error message; the
     * response is closed here and its body is never read.
     */
    private RequestState requestWithNoResponseBody(Request request) {
        RequestState requestState = new RequestState();
        okhttp3.Callback responseHandler = new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (null != logger) {
                    logger.warn("Request failed: {}", call.request().url(), e);
                }
                // A transport failure sets only the error message; no status code is recorded.
                deliver(() -> requestState.setErrorMessage(ExceptionUtil.toString(e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Code, success flag and message are copied before close, so the response is
                // released on the OkHttp thread even when delivery runs later on the run loop.
                final int code = response.code();
                final boolean successful = response.isSuccessful();
                final String message = response.message();
                response.close();
                deliver(() -> {
                    // The status code is set before loaded or error, so it is already present when
                    // the state completes.
                    requestState.setStatusCode(code);
                    if(successful) {
                        requestState.setLoaded();
                    } else {
                        requestState.setErrorMessage(message);
                    }
                });
            }
        };

        this.client.newCall(request).enqueue(responseHandler);
        return requestState;
    }
}
