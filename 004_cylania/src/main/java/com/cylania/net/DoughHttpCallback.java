/*
 * Writes HTTP callback results into a RequestState. A successful response is parsed into the
 * target, and a failure stores the message and status code. An exception goes to the handler,
 * whose result decides whether the target records the error.
 */
package com.cylania.net;

import com.cylania.mapping.RawAccessible;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

public class DoughHttpCallback<T extends RequestState, S extends RawAccessible> implements HttpClient.Callback<S> {

    protected final T target;
    protected final RequestStateParser<T, S> parser;
    protected final HttpExceptionHandler httpExceptionHandler;

    protected DoughHttpCallback(final T target, final RequestStateParser<T, S> parser, final HttpExceptionHandler httpExceptionHandler) {
        this.target = target;
        this.parser = parser;
        this.httpExceptionHandler = httpExceptionHandler;
    }

    @Override
    public void onSuccess(final S response) {
        // The parser may mark the target loaded or failed itself. Only if it did neither is the
        // target set loaded here, so a parse error is not overwritten.
        DoughParseException.runParse(parser, target, response);
        if (!target.isError() && !target.isLoaded()) {
            target.setLoaded();
        }
    }

    @Override
    public void onFailed(Object request, int responseStatusCode, String responseStatusMessage, String errorMessage) {
        target.setErrorMessage(errorMessage, responseStatusCode);
    }

    @Override
    public void onException(Object request, Object requestMetadata, String errorMessage) {
        // The target records the error only when the handler returns true. The default handler
        // throws instead, so in that case nothing is set.
        if (httpExceptionHandler.onException(request, requestMetadata, errorMessage)) {
            target.setErrorMessage(errorMessage);
        }
    }
}
