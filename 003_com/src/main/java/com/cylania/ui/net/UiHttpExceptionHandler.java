/*
 * Handles HTTP request failures by logging them and, for network errors, scheduling a throttled
 * notice to the user. Subclasses supply the logging, the request address and the two notices. This
 * class picks which one to call from the exception's type.
 */
package com.cylania.ui.net;

import com.cylania.net.HttpExceptionHandler;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.Throttle;

import java.io.IOException;

/**
 * Logs failed HTTP requests and tells the user about network trouble. A network-level failure
 * (an IOException from java.net) is checked against the internet connection: with no connection
 * the user hears of a network issue, with a working one the failure points to the server refusing
 * this address, a possible IP ban. Each notice shows at most once per 20 seconds, on the run loop.
 * Every exception counts as handled.
 */
public abstract class UiHttpExceptionHandler implements HttpExceptionHandler {

    /**
     * Tells whether the internet can be reached at all; it may block on a request.
     */
    public interface InternetChecker {
        boolean isInternetConnectionOkay();
    }

    /**
     * Milliseconds between two notices of one kind, given to both throttles.
     */
    public static final long NOTIFY_INTERVAL = 20_000;

    private final InternetChecker internetChecker;
    private final Throttle networkIssueThrottle;
    private final Throttle possibleIpBanThrottle;

    public UiHttpExceptionHandler(RunLoop runLoop, InternetChecker internetChecker) {
        this.internetChecker = internetChecker;
        // Each kind has its own throttle, so a network-issue notice never holds back an IP-ban
        // notice, and the reverse.
        this.networkIssueThrottle = new Throttle(runLoop, NOTIFY_INTERVAL, this::notifyUserOfNetWorkIssue);
        this.possibleIpBanThrottle = new Throttle(runLoop, NOTIFY_INTERVAL, this::notifyUserOfPossibleIpBan);
    }

    @Override
    public boolean onException(Object request, Object exception, String error) {
        // Runtime exceptions are logged through their own method and never lead to a notice.
        if (exception instanceof RuntimeException) {
            logRuntimeException("Error: " + error + ", request: " + extractRequestUrl(request), (RuntimeException) exception);
        } else if (exception instanceof IOException && exception.getClass().getName().startsWith("java.net")) {
            logWarning("Request: " + extractRequestUrl(request), (IOException) exception);
            // The connectivity check runs on the calling thread and may block it.
            if (internetChecker.isInternetConnectionOkay()) {
                possibleIpBanThrottle.schedule();
            } else {
                networkIssueThrottle.schedule();
            }
        } else if (exception instanceof Throwable) {
            logWarning("Error: " + error + ", request: " + extractRequestUrl(request), (Throwable) exception);
        } else {
            // exception is typed Object, so a value that is not a Throwable is logged with the
            // error text only.
            logWarning("Error: " + error + ", request: " + extractRequestUrl(request), null);
        }
        return true;
    }

    protected abstract void logWarning(String message, Throwable exception);

    protected abstract void logRuntimeException(String message, RuntimeException exception);

    /**
     * The address of the failed request, for the log.
     */
    protected abstract String extractRequestUrl(Object request);

    protected abstract void notifyUserOfNetWorkIssue();

    protected abstract void notifyUserOfPossibleIpBan();
}
