/*
 * Runs work on a background ExecutorService, hands results back to a RunLoop and routes failures
 * to an ErrorListener. inBackground runs a task on the pool. The backgroundCallable variants
 * compute a value on the pool and deliver it through runLoop.next, while onRunLoop queues straight
 * onto the loop. Each background path records the submitting thread's name first and passes it as
 * the context of any error report. The remaining methods build run-loop helpers such as promises,
 * throttles, debounces and one-shot schedules around the same loop and listener.
 */
package com.cylania.util;

import com.cylania.runloop.Debounce;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.RunLoopRequestState;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.runloop.Throttle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class AsyncTaskService {
    /**
     * Listener that drops every error report.
     */
    public static final ErrorListener NULL = new ErrorListener() {
        @Override
        public void onError(Object context, Object target, Throwable e) {

        }

        @Override
        public void onError(Object context, RequestState state) {

        }
    };
    /**
     * Listener that prints each report to standard error, with the stack trace for thrown errors.
     */
    public static final ErrorListener SYS_ERR = new ErrorListener() {
        @Override
        public void onError(Object context, Object target, Throwable e) {
            System.err.println("Error happened on " + target + ", context: " + context);
            e.printStackTrace(System.err);
        }

        @Override
        public void onError(Object context, RequestState state) {
            System.err.println("Error happened on " + state + ", msg: " + state.getErrorMessage() + ", context: " + context);
        }
    };
    private final ExecutorService executorService;
    private final RunLoop runLoop;
    private final ErrorListener errorListener;

    /**
     * For a component that binds only the run loop: background work then runs on daemon threads
     * of this service's own pool, and its errors are printed by {@link #SYS_ERR}.
     */
    @Inject
    public AsyncTaskService(RunLoop runLoop) {
        this(createBackgroundExecutor(), runLoop, SYS_ERR);
    }

    private static ExecutorService createBackgroundExecutor() {
        final SimpleThreadFactory threadFactory = new SimpleThreadFactory("async-task");
        // A cached pool creates threads on demand and reuses idle ones; marking them daemon means
        // pending background work does not keep the JVM from exiting.
        return Executors.newCachedThreadPool(runnable -> {
            final Thread thread = threadFactory.newThread(runnable);
            thread.setDaemon(true);
            return thread;
        });
    }

    public AsyncTaskService(ExecutorService executorService, RunLoop runLoop, ErrorListener errorListener) {
        this.executorService = executorService;
        this.runLoop = runLoop;
        this.errorListener = errorListener;
    }

    public void inBackground(final Runnable runnable) {
        // Read on the calling thread before submission, so an error report names the thread that
        // queued the work rather than the pool thread that ran it.
        final String context = Thread.currentThread().getName();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    errorListener.onError(context, runnable, e);
                }
            }
        });
    }

    public void onRunLoop(final Runnable runnable) {
        runLoop.next(runnable);
    }

    public <T extends RequestState, R> RequestStatePromise<T, R> withPromise(T target, WrappedRequestState<R> async, Object context) {
        // Hands this service and its error listener to the promise along with the caller's
        // context.
        return new RequestStatePromise<T, R>(target, async, this, errorListener, context);
    }

    /**
     * Primitive double form of backgroundCallable, so the result is never boxed on its way to the
     * run loop.
     */
    public void backgroundCallable(final DoubleSupplier inBackground, final DoubleConsumer onRunLoop) {
        final String context = Thread.currentThread().getName();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The value is computed on the pool thread, and only its delivery happens on
                    // the run loop; if get throws, onRunLoop is not called.
                    double result = inBackground.get();
                    runLoop.next(new Runnable() {
                        @Override
                        public void run() {
                            onRunLoop.accept(result);
                        }
                    });
                } catch (Exception e) {
                    // Only Exception is caught here, unlike inBackground; the reported target is
                    // this wrapping pool task, and the exception is then rethrown wrapped.
                    errorListener.onError(context, this, e);
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Generic form: the result of type T is passed unchanged, null included, to onRunLoop.
     */
    public <T> void backgroundCallable(final Supplier<T> inBackground, final Consumer<T> onRunLoop) {
        final String context = Thread.currentThread().getName();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = inBackground.get();
                    runLoop.next(new Runnable() {
                        @Override
                        public void run() {
                            onRunLoop.accept(result);
                        }
                    });
                } catch (Exception e) {
                    errorListener.onError(context, this, e);
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public RunLoop getRunLoop() {
        return runLoop;
    }

    public ScheduleOnce createScheduleOnce(Runnable task) {
        return new ScheduleOnce(runLoop, task);
    }

    public Throttle createThrottle(long timeout, Runnable task) {
        return new Throttle(runLoop, timeout, task);
    }

    public Debounce createDebounce(long timeout, Runnable task) {
        return new Debounce(runLoop, timeout, task);
    }

    public RequestState wrap(RequestState target) {
        return new RunLoopRequestState(runLoop, target);
    }

    /**
     * Minimal functional interfaces for backgroundCallable; the double pair keeps the value
     * primitive.
     */
    public interface DoubleConsumer {
        void accept(double value);
    }

    public interface Consumer<T> {
        void accept(T value);
    }

    public interface DoubleSupplier {
        double get();
    }

    public interface Supplier<T> {
        T get();
    }

    /**
     * Two report forms: one for a thrown exception with the object that failed, one for a
     * RequestState carrying an error message.
     */
    public interface ErrorListener {
        void onError(Object context, Object target, Throwable e);

        void onError(Object context, RequestState state);
    }
}
