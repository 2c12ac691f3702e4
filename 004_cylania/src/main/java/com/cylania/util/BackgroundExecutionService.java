/*
 * Runs work on the injected executor and reports any throwable to the error listener, together
 * with the name of the thread that submitted the work. inBackground is fire-and-forget.
 * backgroundCallable returns a future whose completion, with a value or a failure, is posted
 * through runLoop.next, so stages chained onto it without an explicit executor run on the run loop
 * rather than on a worker thread.
 */
package com.cylania.util;

import com.cylania.runloop.RunLoop;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * Runs work on the background executor. Results of {@link #backgroundCallable} are handed back on
 * the run loop, so what the caller chains onto the returned future runs there.
 */
public class BackgroundExecutionService {

    private final ExecutorService executorService;
    private final RunLoop runLoop;
    private final AsyncTaskService.ErrorListener errorListener;

    @Inject
    public BackgroundExecutionService(ExecutorService executorService, RunLoop runLoop, AsyncTaskService.ErrorListener errorListener) {
        this.executorService = executorService;
        this.runLoop = runLoop;
        this.errorListener = errorListener;
    }

    /**
     * Runs the task in the background; a failure goes to the error listener.
     */
    public void inBackground(final Runnable runnable) {
        // Read on the caller's thread before the hand-off, because inside the lambda the current
        // thread is an executor thread.
        final String context = Thread.currentThread().getName();
        executorService.execute(() -> {
            try {
                runnable.run();
            } catch (Throwable e) {
                errorListener.onError(context, runnable, e);
            }
        });
    }

    /**
     * Computes the value in the background; the returned future completes on the run loop, with
     * the value or with the failure (which also goes to the error listener).
     */
    public <T> CompletableFuture<T> backgroundCallable(final Callable<T> callable) {
        final String context = Thread.currentThread().getName();
        final CompletableFuture<T> future = new CompletableFuture<>();
        executorService.execute(() -> {
            try {
                final T result = callable.call();
                // The value is captured on the worker, but the future is completed on the run
                // loop.
                runLoop.next(() -> future.complete(result));
            } catch (Throwable e) {
                errorListener.onError(context, callable, e);
                // A failure is both reported and passed on: the listener sees it, and the caller's
                // future completes exceptionally with the same throwable.
                runLoop.next(() -> future.completeExceptionally(e));
            }
        });
        // Returned at once and still incomplete; it completes only after the task has run and the
        // run loop has processed the posted completion.
        return future;
    }

    public RunLoop getRunLoop() {
        return runLoop;
    }
}
