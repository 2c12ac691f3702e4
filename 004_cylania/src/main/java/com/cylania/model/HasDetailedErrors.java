/*
 * Contract for objects that can carry and expose an ErrorContainer.
 */
package com.cylania.model;

public interface HasDetailedErrors {
    boolean hasErrorDetails();

    ErrorContainer getErrorContainer();

    void setErrorContainer(ErrorContainer errorDetails);
}
