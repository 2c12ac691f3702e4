/*
 * Adapts an OkHttp callback to a WrappedRequestState. The response body stream goes through a
 * ResponseStreamConverter, and the outcome is written to the request state, either directly on the
 * OkHttp thread or through an executor (OkHttpClientImpl passes its run loop). A 2xx response
 * marks the state loaded with the converted value. Any other status first tries to convert the
 * body as a value, then records the status message and code, and notifies the invalid-session
 * handler on 401. Transport failures record the exception text with status -1.
 */
package com.cylania.runtime.net;

import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.ResponseStreamConverter;
import com.cylania.util.ExceptionUtil;
import com.cylania.util.WrappedRequestState;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

class AsyncOkHttpCallback<T> implements Callback {

    private final ResponseStreamConverter<T> converter;
    private final WrappedRequestState<T> requestState;
    private final InvalidSessionHandler invalidSessionHandler;

    /**
     * Where the request state is completed; null completes it on the OkHttp thread.
     */
    private final Executor executor;

    public AsyncOkHttpCallback(ResponseStreamConverter<T> converter, WrappedRequestState<T> requestState,
                               InvalidSessionHandler invalidSessionHandler) {
        this(converter, requestState, invalidSessionHandler, null);
    }

    public AsyncOkHttpCallback(ResponseStreamConverter<T> converter, WrappedRequestState<T> requestState,
                               InvalidSessionHandler invalidSessionHandler, Executor executor) {
        this.converter = converter;
        this.requestState = requestState;
        this.invalidSessionHandler = invalidSessionHandler;
        this.executor = executor;
    }

    /**
     * Routes each state update through the executor when one is set, so listeners of requestState
     * run on that executor's thread rather than on OkHttp's dispatcher thread.
     */
    private void complete(Runnable completion) {
        if (null == executor) {
            completion.run();
        } else {
            executor.execute(completion);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            try (ResponseBody body = response.body()) {
                // The try-with-resources closes the body after conversion, whether the conversion
                // returns or throws.
                T converted = this.converter.convert(body.byteStream());
                complete(() -> this.requestState.setLoaded(converted));
            } catch (Exception e) {
                // Records the conversion failure on the request state, then rethrows as
                // DoughParseException on the OkHttp dispatcher thread.
                String fullMessage = ExceptionUtil.toString(e);
                int statusCode = response.code();
                complete(() -> this.requestState.setErrorMessage(fullMessage, statusCode));
                OkHttpClientImpl.handleParseException(response, e);
            }
        } else {
            int statusCode = response.code();
            String statusMsg = response.message();

            // Try and include the response body when we return the exception
            try (ResponseBody body = response.body()) {
                // Non-success bodies are converted too, so the caller can read an error payload
                // through the value. A body the converter cannot parse is swallowed, for example a
                // plain-text error page given to a JSON converter.
                T converted = this.converter.convert(body.byteStream());
                complete(() -> this.requestState.setValue(converted));
            } catch (Exception e) {
                // ignored, we'll return the regular status code
            }

            // This is submitted after the value completion above. On a 401 the invalid-session
            // handler runs before the error is recorded on the state.
            complete(() -> {
                if (HttpURLConnection.HTTP_UNAUTHORIZED == statusCode) {
                    this.invalidSessionHandler.onInvalidSession();
                }

                this.requestState.setErrorMessage(statusMsg, statusCode);
            });
        }
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        String fullMessage = ExceptionUtil.toString(exception);
        // -1 marks that no HTTP status exists, because no response was received.
        complete(() -> this.requestState.setErrorMessage(fullMessage, -1));
    }

}
