/*
 * Shared failure handling for HTTP callbacks that write their outcome into a target object.
 * Subclasses supply onSuccess, which parses the response into the target with the stored parser.
 * Failures and exceptions are recorded on the target only when it is a RequestState; any other
 * target gets no error state.
 */
package com.cylania.tw.net;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.parser.TwErrorParser;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;
import com.cylania.util.StringUtil;

public abstract class BaseTwHttpCallback<R, T> implements HttpClient.Callback<SourceHelper> {
    protected final R target;
    protected final RequestStateParser<T, SourceHelper> parser;
    private final InvalidSessionHandler invalidSessionHandler;
    protected final HttpExceptionHandler httpExceptionHandler;
    protected final JsonResponseConverter jsonResponseConverter;

    public BaseTwHttpCallback(R target, RequestStateParser<T, SourceHelper> parser,
                              InvalidSessionHandler invalidSessionHandler,
                              HttpExceptionHandler httpExceptionHandler,
                              JsonResponseConverter jsonResponseConverter) {
        this.target = target;
        this.parser = parser;
        this.invalidSessionHandler = invalidSessionHandler;
        this.httpExceptionHandler = httpExceptionHandler;
        this.jsonResponseConverter = jsonResponseConverter;
    }

    @Override
    public void onFailed(Object request, int statusCode, String status, String body) {
        // A 401 notifies the invalid-session handler first, and the status and message are still
        // recorded below.
        if (statusCode == 401) {
            invalidSessionHandler.onInvalidSession();
        }

        if (target instanceof RequestState) {
            RequestState requestState = (RequestState) target;
            requestState.setStatusCode(statusCode);

            // Any status of 500 or above gets the fixed message and the body is not read; for
            // example, a 503 with a JSON body still yields Server unavailable.
            if (statusCode >= 500) {
                requestState.setErrorMessage("Server unavailable");
            } else if (StringUtil.isPresent(body)) {
                SourceHelper errorResponse = jsonResponseConverter.convert(body);
                TwErrorParser.INSTANCE.parse(requestState, errorResponse);
            } else {
                requestState.setErrorMessage(body, statusCode);
            }
        }
    }

    @Override
    public void onException(Object request, Object exception, String error) {
        // The error text reaches the target only when the exception handler returns true.
        if (httpExceptionHandler.onException(request, exception, error)) {
            if (target instanceof RequestState) {
                ((RequestState) target).setErrorMessage(error);
            }
        }

    }
}
