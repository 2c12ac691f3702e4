package com.cylania.runtime.net;

import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.ResponseStreamConverter;
import com.cylania.util.ExceptionUtil;
import com.cylania.util.WrappedRequestState;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Bridges an OkHttp call to a WrappedRequestState: success stores the converted body as loaded,
 * any non-2xx stores the converted body as a value plus the status as an error.
 */
class AsyncOkHttpCallback<T> implements Callback {

    private final ResponseStreamConverter<T> converter;
    private final WrappedRequestState<T> requestState;
    private final InvalidSessionHandler invalidSessionHandler;

    public AsyncOkHttpCallback(ResponseStreamConverter<T> converter, WrappedRequestState<T> requestState,
                               InvalidSessionHandler invalidSessionHandler) {
        this.converter = converter;
        this.requestState = requestState;
        this.invalidSessionHandler = invalidSessionHandler;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // isSuccessful covers only 200 to 299; redirects that OkHttp does not follow land in the
        // error branch.
        if (response.isSuccessful()) {
            try (ResponseBody body = response.body()) {
                T converted = this.converter.convert(body.byteStream());
                this.requestState.setLoaded(converted);
            } catch (Exception e) {
                // Rethrows as DoughParseException, so a conversion failure escapes onResponse on
                // the OkHttp dispatcher thread and the request state is never completed.
                OkHttpClientImpl.handleParseException(response, e);
            }
        } else {
            int statusCode = response.code();
            String statusMsg = response.message();

            // Try and include the response body when we return the exception
            try (ResponseBody body = response.body()) {
                // Error bodies are converted with the same converter; a body that does not parse
                // is dropped and only the status is reported.
                T converted = this.converter.convert(body.byteStream());
                this.requestState.setValue(converted);
            } catch (Exception e) {
                // ignored, we'll return the regular status code
            }

            // A 401 notifies the session handler before the error is recorded, so listeners
            // waiting on the state see the handler's effects first.
            if (HttpURLConnection.HTTP_UNAUTHORIZED == statusCode) {
                this.invalidSessionHandler.onInvalidSession();
            }

            this.requestState.setErrorMessage(statusMsg, statusCode);
        }
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        String fullMessage = ExceptionUtil.toString(exception);
        // -1 marks a transport failure with no HTTP status, distinct from any real status code.
        this.requestState.setErrorMessage(fullMessage, -1);
    }

}
