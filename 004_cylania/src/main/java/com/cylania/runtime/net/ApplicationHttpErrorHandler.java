package com.cylania.runtime.net;

/**
 * Callback contract for HTTP failures and expired sessions; the two session methods are separate
 * hooks for two session kinds, and implementations decide what UI, if any, to show.
 */
public interface ApplicationHttpErrorHandler {

    /**
     * Handle an http status code that's in the 400 or 500 range
     *
     * @param requestState the request state that represents this request
     * @param statusCode   http status code
     * @param responseBody body of the response
     * @return true if this error has been handled, false to continue with default processing
     */
    boolean handleHttpFailure(Object requestState, int statusCode, String errorMessage, String responseBody);

    /**
     * Can be used to display a UI that the session has expired and ask the user to re-authenticate
     */
    void handleDoughInvalidSession();

    /**
     * Can be used to display a UI that the session has expired and ask the user to re-authenticate
     */
    void handleTdaInvalidSession();

}
