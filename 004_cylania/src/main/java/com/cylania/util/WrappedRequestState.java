package com.cylania.util;

import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;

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
     * A state that completes with the function's result of this state's value once this state is
     * loaded; a failure of this state, or an exception from the function, fails it instead.
     */
    public <R> WrappedRequestState<R> thenApply(final Function<? super T, ? extends R> function) {
        final WrappedRequestState<R> result = new WrappedRequestState<>();
        addCompleteListener(state -> {
            if (isLoaded()) {
                final R mapped;
                try {
                    mapped = function.apply(getValue());
                } catch (RuntimeException e) {
                    result.setErrorMessage(ExceptionUtil.toString(e));
                    return;
                }
                result.setLoaded(mapped);
            } else {
                result.failLike(this);
            }
        });
        return result;
    }

    /**
     * A state that completes like the state the function returns for this state's value, once
     * this state is loaded; a failure of this state, an exception from the function, or a null
     * state from it fails it instead.
     */
    public <R> WrappedRequestState<R> thenCompose(final Function<? super T, ? extends WrappedRequestState<R>> function) {
        final WrappedRequestState<R> result = new WrappedRequestState<>();
        addCompleteListener(state -> {
            if (!isLoaded()) {
                result.failLike(this);
                return;
            }
            final WrappedRequestState<R> next;
            try {
                next = function.apply(getValue());
            } catch (RuntimeException e) {
                result.setErrorMessage(ExceptionUtil.toString(e));
                return;
            }
            if (null == next) {
                result.setErrorMessage("No result");
                return;
            }
            next.addCompleteListener(nextState -> {
                if (next.isLoaded()) {
                    result.setLoaded(next.getValue());
                } else {
                    result.failLike(next);
                }
            });
        });
        return result;
    }

    /**
     * Passes the value to the consumer once this state is loaded (at once when it already is).
     * Returns this state, so onError and addCompleteListener can follow.
     */
    public WrappedRequestState<T> thenAccept(final Consumer<? super T> consumer) {
        addCompleteListener(state -> {
            if (isLoaded()) {
                consumer.accept(getValue());
            }
        });
        return this;
    }

    /**
     * Like thenAccept, with the consumer run by the executor.
     */
    public WrappedRequestState<T> thenAcceptAsync(final Consumer<? super T> consumer, final Executor executor) {
        addCompleteListener(state -> {
            if (isLoaded()) {
                final T value = getValue();
                executor.execute(() -> consumer.accept(value));
            }
        });
        return this;
    }

    /**
     * Calls the handler with this state once it completes without being loaded.
     */
    public WrappedRequestState<T> onError(final Consumer<? super RequestState> handler) {
        addCompleteListener(state -> {
            if (!isLoaded()) {
                handler.accept(this);
            }
        });
        return this;
    }

    /**
     * Like onError, with the handler run by the executor.
     */
    public WrappedRequestState<T> onErrorAsync(final Consumer<? super RequestState> handler, final Executor executor) {
        addCompleteListener(state -> {
            if (!isLoaded()) {
                executor.execute(() -> handler.accept(this));
            }
        });
        return this;
    }

    private void failLike(final RequestState failed) {
        if (StringUtil.isPresent(failed.getErrorMessage())) {
            setErrorMessage(failed.getErrorMessage(), failed.getStatusCode());
        } else {
            setError(true);
        }
    }

    /**
     * Factory for a state that has already failed with the given message.
     */
    public static <T> WrappedRequestState<T> wrappedError(String errorMessage) {
        WrappedRequestState<T> requestState = new WrappedRequestState<T>();
        requestState.setErrorMessage(errorMessage);
        return requestState;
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
