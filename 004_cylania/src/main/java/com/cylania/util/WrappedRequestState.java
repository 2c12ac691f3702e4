package com.cylania.util;

public class WrappedRequestState<T> extends RequestState {
    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setLoaded(T value) {
        setValue(value);
        setLoaded();
    }

    /**
     * Copies another request's state with priority error message, then error flag, then loaded
     * value, then completed flag. Syncing with itself throws.
     */
    public void syncWithAnotherRequest(WrappedRequestState<T> state) {
        if (state == this) {
            throw new IllegalStateException("Cannot sync with self");
        }
        if (StringUtil.isPresent(state.getErrorMessage())) {
            setErrorMessage(state.getErrorMessage());
        } else if (state.isError()) {
            setError(state.isError());
        } else if (state.isLoaded()) {
            setLoaded(state.getValue());
        } else {
            setCompleted(state.isCompleted());
        }
    }

    @Override
    public String toString() {
        return "WrappedRequestState{" +
            value +
            '}';
    }

    /**
     * Factory for a state that is already loaded with the given value.
     */
    public static <T> WrappedRequestState<T> wrappedSuccess(T value) {
        WrappedRequestState<T> requestState = new WrappedRequestState<T>();
        requestState.setLoaded(value);
        return requestState;
    }
}
