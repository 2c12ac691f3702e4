/*
 * Adapts the shared OkHttp client to JavaFX by logging each request and returning callbacks that
 * do response handling on the network thread, then deliver results on the JavaFX application
 * thread. Success, HTTP failure and transport failure each reach the caller's callback through
 * Platform.runLater, so UI code can touch controls directly.
 */
package com.cylania.javafx.net;

import com.cylania.net.HttpClient;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonRequestParameters;
import com.cylania.net.RequestParameters;
import com.cylania.net.ResponseConverter;
import com.cylania.net.ResponseStreamConverter;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.util.ExceptionUtil;
import com.cylania.util.WrappedRequestState;

import java.io.IOException;

import javafx.application.Platform;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

@Singleton
public class OkHttpClientJavaFxImpl extends OkHttpClientImpl {
    private static final Logger logger = LoggerFactory.getLogger(OkHttpClientJavaFxImpl.class);

    public static final int MAX_DEBUG_REQUEST_LENGTH = 1000;

    @Inject
    public OkHttpClientJavaFxImpl(OkHttpClient client, InvalidSessionHandler invalidSessionHandler) {
        super(client, invalidSessionHandler);
    }

    /**
     * The JSON body is built for logging only when debug is enabled; bodies longer than 1000
     * characters are cut to their first 1000.
     */
    protected <T> okhttp3.Callback createResponseHandler(String fullUrl, RequestParameters params, ResponseConverter<T> converter,
                                                 HttpClient.Callback<T> callback) {
        if (logger.isDebugEnabled()) {
            if (params instanceof JsonRequestParameters) {
                String arg = ((JsonRequestParameters) params).getJsonBody().toJson();
                logger.debug("JSON request: {}", arg.length() > MAX_DEBUG_REQUEST_LENGTH ? arg.substring(0, MAX_DEBUG_REQUEST_LENGTH) : arg);
            } else {
                logger.debug("request {}", fullUrl);
            }
        }

        return new UiThreadCallBack<>(fullUrl, params, converter, callback);
    }

    @Override
    public <T> WrappedRequestState<T> getAsync(String url, RequestParameters params, ResponseStreamConverter<T> converter) {
        logger.debug("getAsync {}", url);
        return super.getAsync(url, params, converter);
    }

    @Override
    public <T> WrappedRequestState<T> formPostAsync(String url, RequestParameters params, ResponseStreamConverter<T> converter) {
        logger.debug("formPostAsync {}", url);
        return super.formPostAsync(url, params, converter);
    }

    @Override
    public <T> WrappedRequestState<T> jsonPostAsync(String url, JsonRequestParameters params, ResponseStreamConverter<T> converter) {
        logger.debug("jsonPostAsync {}", url);
        return super.jsonPostAsync(url, params, converter);
    }

    /**
     * OkHttp calls these methods on its own threads.
     */
    public static class UiThreadCallBack<T> implements okhttp3.Callback {
        public final String url;
        public final RequestParameters params;
        public final ResponseConverter<T> converter;
        public final HttpClient.Callback<T> callback;

        public UiThreadCallBack(String url, RequestParameters params, ResponseConverter<T> converter, HttpClient.Callback<T> callback) {
            this.url = url;
            this.params = params;
            this.converter = converter;
            this.callback = callback;
        }

        public void onResponse(Call call, final Response response) throws IOException {
            if (response.isSuccessful()) {
                logger.debug("response success");
                // Reading and converting happen here on the network thread, so the UI thread only
                // receives the converted value; a converter exception leaves this method instead
                // of reaching the callback.
                byte[] body = response.body().bytes();
                T converted = converter.convert(body);
                Platform.runLater(() -> callback.onSuccess(converted));
            } else {
                int statusCode = response.code();
                String statusMsg = response.message();
                // Status, message and body are captured now, because the response is used off the
                // UI thread.
                String body = response.body().string();
                logger.debug("response failed {}: {} {}\n{}", statusCode, statusMsg, response.request().url(), body);
                Platform.runLater(() -> {
                    // A failing onFailed handler is logged with the response body attached to the
                    // logging context.
                    try {
                        callback.onFailed(this, statusCode, statusMsg, body);
                    } catch (Exception e) {
                        MDC.put("responseBody", body);
                        logger.error("Error on parsing response for request " + response.request().toString(), e);
                        // The context is cleared right away, since MDC values are per thread and
                        // would otherwise stick to later UI-thread log lines.
                        MDC.clear();
                    }
                });
            }
        }

        public void onFailure(final Call call, final IOException exception) {
            // The exception text is built before moving to the UI thread, so the callback gets it
            // ready-made.
            final String fullMessage = ExceptionUtil.toString(exception);
            Platform.runLater(() -> callback.onException(call, exception, fullMessage));
        }
    }
}
