/*
 * Wraps a value with request state and an optional detailed error container. It reports error
 * details only while a container is set, and setting null clears them.
 */
package com.cylania.tw.model;

import com.cylania.model.ErrorContainer;
import com.cylania.model.HasDetailedErrors;
import com.cylania.util.WrappedRequestState;

public class WrappedTwResponse<T> extends WrappedRequestState<T> implements HasDetailedErrors {
    private ErrorContainer errorContainer;

    @Override
    public boolean hasErrorDetails() {
        return null != this.errorContainer;
    }

    @Override
    public ErrorContainer getErrorContainer() {
        return this.errorContainer;
    }

    @Override
    public void setErrorContainer(final ErrorContainer errorContainer) {
        this.errorContainer = errorContainer;
    }
}
