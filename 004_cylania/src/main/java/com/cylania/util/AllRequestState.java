/*
 * Combines several request states into one that turns loaded once every child has completed
 * without error, and turns to error as soon as any child fails. It registers itself as the
 * complete listener of each child and counts completions in onComplete.
 */
package com.cylania.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AllRequestState<T extends RequestState> extends RequestState implements RequestState.CompleteListener {
    private final Collection<T> requestStates;
    private final Map<RequestState, String> errorMessages;
    private int numLoaded;

    public AllRequestState(Collection<T> requestStates) {
        if (null == requestStates) {
            throw new IllegalArgumentException("Request state array passed to AllRequestState must not be null.");
        }
        // With no children no callback will ever arrive, so the state is marked loaded at once.
        if (requestStates.size() == 0) {
            setLoaded();
        }
        this.requestStates = requestStates;
        numLoaded = 0;
        errorMessages = new HashMap<>();
        for (T requestState : requestStates) {
            requestState.addCompleteListener(this);
        }
    }

    public AllRequestState(T ... requestStates) {
        this(Arrays.asList(requestStates));
    }

    public int getNumLoaded() {
        return numLoaded;
    }

    public Map<RequestState, String> getErrorMessages() {
        return errorMessages;
    }

    @Override
    public String getErrorMessage() {
        // Messages come from the failed children in the hash map's iteration order and are joined
        // through StringUtil.join.
        return errorMessages.isEmpty() ? null : StringUtil.join(errorMessages.values());
    }

    @Override
    synchronized public void onComplete(RequestState requestState) {
        if (requestState.isError()) {
            // Error in one or more request states.  Indicate error immediately.
            errorMessages.put(requestState, requestState.getErrorMessage());
            setStatusCode(requestState.getStatusCode());
            setError(true);
        } else {
            // numLoaded counts only successes, and once any child has failed the error flag keeps
            // this state from turning loaded. With three children, one failure and two successes
            // leave it in error with numLoaded at 2.
            ++numLoaded;
            if (!isError() && numLoaded >= getRequestStates().size()) {
                setLoaded();
            }
        }
    }

    public Collection<T> getRequestStates() {
        return requestStates;
    }
}
