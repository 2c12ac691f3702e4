/*
 * Turns every HTTP exception report into a thrown RuntimeException. Metadata that is already one
 * is rethrown, other exceptions are wrapped, and anything else gets a new exception built from the
 * error message. No path returns.
 */
package com.cylania.net;

import javax.inject.Singleton;

@Singleton
public class DefaultHttpExceptionHandler implements HttpExceptionHandler {

    @Override
    public boolean onException(Object request, Object requestMetadata, String errorMessage) {
        if (requestMetadata instanceof RuntimeException) {
            throw (RuntimeException) requestMetadata;
        } else if (requestMetadata instanceof Exception) {
            throw new RuntimeException((Exception) requestMetadata);
        } else {
            throw new RuntimeException(errorMessage);
        }
    }
}
