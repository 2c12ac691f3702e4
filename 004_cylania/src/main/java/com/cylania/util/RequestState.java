/*
 * Tracks one request's outcome as three flags (error, loaded, completed) and publishes each change
 * through the inherited willTrigger and trigger calls. Setting error or loaded to true also
 * completes the state. Once the state is completed, both setters do nothing until
 * resetRequestState clears it. Completion runs the queued complete listeners once and then drops
 * them, while a listener added later runs at once on the adding thread. The static factories
 * return states that are already completed.
 */
package com.cylania.util;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

import java.util.LinkedList;
import java.util.List;

public class RequestState extends BouleObject {

    final private List<CompleteListener> completeListeners = new LinkedList<>();

    /**
     * Adapter for listeners that care only about failure: onError runs only when the completed
     * state has its error flag set, and a successful completion is ignored.
     */
    public static abstract class ErrorListener implements CompleteListener {
        abstract protected void onError(RequestState requestState);
        @Override
        public void onComplete(RequestState requestState) {
            if (requestState.isError()) {
                onError(requestState);
            }
        }
    }

    public static RequestState success() {
        RequestState requestState = new RequestState();
        requestState.setLoaded();
        return requestState;
    }

    public static RequestState error(String errorMessage) {
        RequestState requestState = new RequestState();
        requestState.setErrorMessage(errorMessage);
        return requestState;
    }

    public static RequestState error(String errorMessage, int statusCode) {
        RequestState requestState = new RequestState();
        requestState.setErrorMessage(errorMessage, statusCode);
        return requestState;
    }

    public interface CompleteListener {
        public void onComplete(RequestState requestState);
    }

    public enum Property implements Key {
        isError,
        isLoaded,
        isCompleted
    }

    private boolean isError = false;

    private boolean isLoaded = false;
    private boolean isCompleted = false;

    private String errorMessage = null;
    private int statusCode = -1;

    public boolean isError() {
        return isError;
    }

    public void setError(boolean isError) {
        if (isCompleted) {
            return;
        }

        ChangeEvent willTrigger = willTrigger(Property.isError, this.isError, isError);

        this.isError = isError;

        trigger(willTrigger);

        if (isError) {
            setCompleted(true);
        }
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded() {
        setLoaded(true);
    }

    public void setLoaded(boolean isLoaded) {
        if (isCompleted) {
            return;
        }
        ChangeEvent willTrigger = willTrigger(Property.isLoaded, this.isLoaded, isLoaded);

        this.isLoaded = isLoaded;
        trigger(willTrigger);

        if (isLoaded) {
            setCompleted(true);
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The message is stored even after completion. Only a non-null message goes on to raise the
     * error flag, and setError ignores that after completion.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        if (null != errorMessage) {
            setError(true);
        }
    }

    public void setErrorMessage(String errorMessage, int statusCode) {
        // The status is stored first because setting the message can complete the state, and
        // complete listeners should already see the code.
        setStatusCode(statusCode);
        setErrorMessage(errorMessage);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    /**
     * Completion is cleared first because setLoaded and setError return early while completed, so
     * in any other order the flags would keep their values. The null message resets message and
     * status without raising the error again.
     */
    public void resetRequestState() {
        setCompleted(false);
        setLoaded(false);
        setError(false);
        setErrorMessage(null, -1);
    }

    /**
     * Synchronized together with addCompleteListener, so a listener is either queued before the
     * listeners run or sees the completed flag and runs at once. Listeners run before the
     * completed-flag event fires.
     */
    synchronized public void setCompleted(boolean isCompleted) {
        ChangeEvent willTrigger = willTrigger(Property.isCompleted, this.isCompleted, isCompleted);
        this.isCompleted = isCompleted;

        if (isCompleted()) {
            onComplete();
        }

        trigger(willTrigger);
    }

    protected void onComplete() {
        for (CompleteListener completeListener : completeListeners) {
            completeListener.onComplete(this);
        }
        completeListeners.clear();
    }

    synchronized public RequestState addCompleteListener(CompleteListener completeListener) {
        if (isCompleted()) {
            completeListener.onComplete(this);
        }
        else {
            completeListeners.add(completeListener);
        }

        return this;
    }

    /**
     * Copies another state's outcome by checking, in order: a non-empty error message with its
     * status, then the error flag, then the loaded flag, and otherwise only the completed flag.
     * For example, a loaded source with no message makes this state loaded and therefore
     * completed.
     */
    public void syncWithAnotherRequest(RequestState requestState) {
        if (requestState == this) {
            throw new IllegalStateException("Cannot sync with self");
        }

        if (StringUtil.isPresent(requestState.getErrorMessage())) {
            setErrorMessage(requestState.getErrorMessage(), requestState.getStatusCode());
        }
        else if (requestState.isError()) {
            setError(requestState.isError());
        }
        else if (requestState.isLoaded()) {
            setLoaded(requestState.isLoaded());
        }
        else {
            setCompleted(requestState.isCompleted());
        }
    }

    public String getDetailedStatus() {
        if (isCompleted()) {
            return isLoaded() ?
                    "LOADED" :
                    "ERROR code: " + getStatusCode() + ", msg: " + getErrorMessage();
        }

        return "INCOMPLETE";
    }
}
