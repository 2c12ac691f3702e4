/*
 * Bridges an OkHttp response to an HttpClient.Callback. A 2xx body is read fully, converted with a
 * ResponseConverter and passed to onSuccess. A conversion failure goes to onException and is then
 * rethrown as a DoughParseException. Other statuses pass the code, message and body text to
 * onFailed, with this object as the tag. Transport errors go to onException. The public url and
 * params fields let whoever receives the tag see which request failed.
 */
package com.cylania.runtime.net;

import com.cylania.net.HttpClient;
import com.cylania.net.ResponseConverter;
import com.cylania.util.ExceptionUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DefaultOkHttpCallback<T, RequestBodyType> implements Callback {

    public final String url;
    public final RequestBodyType params;
    public final ResponseConverter<T> converter;
    public final HttpClient.Callback<T> callback;

    public byte[] responseBody;
    public Throwable error;

    public DefaultOkHttpCallback(String url, RequestBodyType params,
                                 ResponseConverter<T> converter,
                                 HttpClient.Callback<T> callback) {
        this.url = url;
        this.params = params;
        this.converter = converter;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            byte[] body = response.body().bytes();

            try {
                T converted = this.converter.convert(body);
                this.callback.onSuccess(converted);
            } catch (Exception e) {
                this.callback.onException(call, e, ExceptionUtil.toString(e));
                // The callback is told first; handleParseException then always throws, which ends
                // onResponse here.
                OkHttpClientImpl.handleParseException(response, e);
            }

        } else {
            int statusCode = response.code();
            String statusMsg = response.message();
            // string() reads the whole error body into memory as text; it is not passed through
            // the converter.
            String body = response.body().string();

            this.callback.onFailed(this, statusCode, statusMsg, body);
        }

        // Reached after the success branch and after onFailed.
        response.close();
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        String fullMessage = ExceptionUtil.toString(exception);
        this.callback.onException(call, exception, fullMessage);
    }
}
