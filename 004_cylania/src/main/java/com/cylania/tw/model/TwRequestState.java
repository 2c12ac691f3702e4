/*
 * Request state that can also carry a detailed error container; error details count as present
 * exactly while a container is set, and setting null clears them.
 */
package com.cylania.tw.model;

import com.cylania.model.ErrorContainer;
import com.cylania.model.HasDetailedErrors;
import com.cylania.util.RequestState;

public class TwRequestState extends RequestState implements HasDetailedErrors {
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
