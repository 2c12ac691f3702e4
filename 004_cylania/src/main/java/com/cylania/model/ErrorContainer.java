/*
 * An error code and message that also carries a list of detail errors.
 */
package com.cylania.model;

import java.util.Collections;
import java.util.List;

public class ErrorContainer extends ErrorDetailMessage {
    private final List<ErrorDetailMessage> details;

    public ErrorContainer(String code, String message, List<ErrorDetailMessage> details) {
        super(code, message);
        // Null details become an empty, unmodifiable list.
        this.details = null == details ? Collections.emptyList() : details;
    }

    public List<ErrorDetailMessage> getDetails() {
        return details;
    }
}
