/*
 * Chains asynchronous steps whose results arrive as request states, and reports the chain's
 * outcome on one target state. Each promise watches a single wrapped step. When that step
 * succeeds, the next handler runs in the background or on the run loop through the shared
 * AsyncTaskService. A failure, whether a failed step or a thrown exception, goes to the error
 * listener and is then written onto the target on the run loop. onSuccessBackground returns a new
 * promise over the next step, while the onEmptySuccess methods and parseSuccess end the chain.
 */
package com.cylania.util;

public class RequestStatePromise<TargetType extends RequestState, ResponseType> {
    private final TargetType target;
    private final WrappedRequestState<ResponseType> wrapped;
    private final AsyncTaskService asyncTaskService;
    private final AsyncTaskService.ErrorListener errorListener;
    /**
     * Passed to every error listener call. The four-argument constructor fills it with the name of
     * the thread that builds the promise.
     */
    private final Object context;

    public RequestStatePromise(final TargetType target,
                               final WrappedRequestState<ResponseType> wrapped,
                               final AsyncTaskService asyncTaskService,
                               final AsyncTaskService.ErrorListener errorListener)
    {
        this(target, wrapped, asyncTaskService, errorListener, Thread.currentThread().getName());
    }

    public RequestStatePromise(final TargetType target,
                               final WrappedRequestState<ResponseType> wrapped,
                               final AsyncTaskService asyncTaskService,
                               final AsyncTaskService.ErrorListener errorListener,
                               final Object context)
    {
        this.target = target;
        this.wrapped = wrapped;
        this.asyncTaskService = asyncTaskService;
        this.errorListener = errorListener;
        this.context = context;
    }

    public <ReturnType> RequestStatePromise<TargetType, ReturnType> onSuccessBackground(final WrappedSuccess<ResponseType, ReturnType> successHandler) {
        // Receives only successful results. On failure it never completes, so steps chained on the
        // returned promise don't run and the failure reaches the target once, directly.
        final WrappedRequestState<ReturnType> next = new WrappedRequestState<>();

        // If the wrapped step has already completed, addCompleteListener runs this listener at
        // once on the calling thread.
        wrapped.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState requestState) {
                if (wrapped.isLoaded()) {
                    asyncTaskService.inBackground(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The handler starts the next step from this step's value. Its
                                // result is awaited through a listener instead of blocking the
                                // background task.
                                WrappedRequestState<ReturnType> successResponse = successHandler.next(wrapped.getValue());

                                successResponse.addCompleteListener(new RequestState.CompleteListener() {
                                    @Override
                                    public void onComplete(RequestState requestState) {
                                        if (successResponse.isLoaded()) {
                                            next.setLoaded(successResponse.getValue());
                                        }
                                        else {
                                            onError(successResponse);
                                        }
                                    }
                                });
                            }
                            catch (Exception e) {
                                // Covers only exceptions thrown while starting the next step. A
                                // later failure of that step arrives through successResponse and
                                // onError(RequestState).
                                onError(target, e);
                            }
                        }
                    });
                }
                else {
                    onError(wrapped);
                }
            }
        });

        // Same target, task service, error listener and context, so every step of the chain
        // reports to the same place.
        return new RequestStatePromise<>(target, next, asyncTaskService, errorListener, context);
    }

    /**
     * The error listener is told at once on the current thread, but the target is changed only
     * from the run loop. syncWithAnotherRequest copies the message and status when present, or
     * else the flags.
     */
    protected void onError(final RequestState errorState) {
        errorListener.onError(context, errorState);
        asyncTaskService.onRunLoop(new Runnable() {
            @Override
            public void run() {
                target.syncWithAnotherRequest(errorState);
            }
        });
    }

    private void onError(final TargetType target, final Exception e) {
        errorListener.onError(context, target, e);
        // The text is built now on the current thread, so only the string is handed to the run
        // loop; status -1 is the value a state holds when no status was set.
        final String msg = ExceptionUtil.toString(e);

        asyncTaskService.onRunLoop(new Runnable() {
            @Override
            public void run() {
                target.setErrorMessage(msg, -1);
            }
        });
    }

    /**
     * Ends the chain, and the handler runs on the run loop. successRunLoopHandler runs from the
     * listener on the returned state: on the run loop if that state is already completed,
     * otherwise on the thread that completes it. The target is not marked loaded on success.
     */
    public void onEmptySuccessRunLoop(final EmptySuccess<ResponseType> responseHandler, final Runnable successRunLoopHandler) {
        wrapped.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState requestState) {
                if (wrapped.isLoaded()) {
                    asyncTaskService.onRunLoop(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                RequestState successResponse = responseHandler.next(wrapped.getValue());

                                successResponse.addCompleteListener(new RequestState.CompleteListener() {
                                    @Override
                                    public void onComplete(RequestState requestState) {
                                        if (successResponse.isLoaded()) {
                                            successRunLoopHandler.run();
                                        }
                                        else {
                                            onError(successResponse);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                onError(target, e);
                            }
                        }
                    });
                }
                else {
                    onError(wrapped);
                }
            }
        });
    }

    /**
     * Like onEmptySuccessRunLoop, except that the handler runs in the background and
     * successRunLoopHandler is posted to the run loop on success; the target again stays unchanged
     * on success.
     */
    public void onEmptySuccessBackground(final EmptySuccess<ResponseType> responseHandler, final Runnable successRunLoopHandler) {
        wrapped.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState requestState) {
                if (wrapped.isLoaded()) {
                    asyncTaskService.inBackground(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                RequestState successResponse = responseHandler.next(wrapped.getValue());

                                successResponse.addCompleteListener(new RequestState.CompleteListener() {
                                    @Override
                                    public void onComplete(RequestState requestState) {
                                        if (successResponse.isLoaded()) {
                                            asyncTaskService.onRunLoop(successRunLoopHandler);
                                        }
                                        else {
                                            onError(successResponse);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                onError(target, e);
                            }
                        }
                    });
                }
                else {
                    onError(wrapped);
                }
            }
        });
    }

    /**
     * Ends the chain by letting the parser fill the target in the background from the step's
     * value. The target is marked loaded only when the parser's returned state is loaded, and only
     * from the run loop.
     */
    public void parseSuccess(final AsyncParser<TargetType, ResponseType> parser) {
        wrapped.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState requestState) {
                if (wrapped.isLoaded()) {

                    asyncTaskService.inBackground(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final RequestState parse = parser.parse(target, wrapped.getValue());
                                parse.addCompleteListener(new RequestState.CompleteListener() {
                                    @Override
                                    public void onComplete(RequestState requestState) {
                                        if (parse.isLoaded()) {
                                            asyncTaskService.onRunLoop(new Runnable() {
                                                @Override
                                                public void run() {
                                                    target.setLoaded();
                                                }
                                            });
                                        }
                                        else {
                                            onError(parse);
                                        }
                                    }
                                });
                            }
                            catch (Exception e) {
                                onError(target, e);
                            }
                        }
                    });
                }
                else {
                    onError(wrapped);
                }
            }
        });
    }

    /**
     * Handler for onSuccessBackground that turns one step's value into the next asynchronous step.
     */
    public interface WrappedSuccess<ResponseType, ReturnType>{
        WrappedRequestState<ReturnType> next(ResponseType responseValue);
    }

    /**
     * Handler whose returned state only signals success or failure; no value is carried further.
     */
    public interface EmptySuccess<ResponseType>{
        RequestState next(ResponseType responseValue);
    }
}
