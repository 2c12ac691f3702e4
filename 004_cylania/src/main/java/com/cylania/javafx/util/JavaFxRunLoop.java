/*
 * Implements the RunLoop on the JavaFX application thread. Immediate work goes straight to
 * Platform.runLater. Delayed work waits on a shared two-thread scheduler and is only then handed
 * to runLater, so delegates run on the FX thread on both paths. The static factories build the run
 * loop's throttle, debounce, interval and schedule-once helpers on the single INSTANCE. Cancelling
 * works differently on each path: next returns a flag checked when the task runs, while later
 * returns the scheduled future.
 */
package com.cylania.javafx.util;

import com.cylania.runloop.Debounce;
import com.cylania.runloop.Interval;
import com.cylania.runloop.LoopCancellable;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.RunLoopRequestState;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.runloop.Throttle;
import com.cylania.util.RequestState;
import com.cylania.util.SimpleThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import tasty.javafx.util.JavaFxLoopRunnable;

public final class JavaFxRunLoop implements RunLoop {
    private JavaFxRunLoop() {
    }

    /**
     * The scheduler that delays wait on; shared so other scheduled work can use the same threads.
     */
    public static final ScheduledExecutorService EXECUTOR_SERVICE = Executors.newScheduledThreadPool(2, new SimpleThreadFactory("java-fx-run-loop-scheduler"));

    public static final RunLoop INSTANCE = new JavaFxRunLoop();

    public static ScheduleOnce createScheduleOnce(Runnable delegate) {
        return new ScheduleOnce(INSTANCE, delegate);
    }

    public static Throttle createThrottle(long interval, Runnable delegate) {
        return new Throttle(INSTANCE, interval, delegate);
    }

    /**
     * A throttle that JavaFX observables can schedule through on(...).
     */
    public static JavaFxLoopRunnable createThrottleWrap(long interval, Runnable delegate) {
        return JavaFxLoopRunnable.wrap(createThrottle(interval, delegate));
    }

    public static Debounce createDebounce(long delay, Runnable delegate) {
        return new Debounce(INSTANCE, delay, delegate);
    }

    public static RequestState createWrap(RequestState requestState) {
        return INSTANCE.wrap(requestState);
    }

    public static Interval createInterval(long interval, Runnable delegate) {
        return new Interval(INSTANCE, interval, delegate);
    }

    /**
     * Cancelling only sets a flag: the runLater already queued still fires, then returns without
     * calling the delegate. Cancelling after the task has run changes nothing.
     */
    public static class SimpleCancelable implements LoopCancellable, Runnable {
        private Runnable delegate;
        private boolean cancelled = false;

        public SimpleCancelable(Runnable delegate) {
            this.delegate = delegate;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }

            delegate.run();
            // The reference is dropped after the single run, so this object no longer keeps the
            // delegate reachable.
            delegate = null;
        }

        public void cancel() {
            cancelled = true;
        }

        public void tearDown() {
            cancel();
            delegate = null;
        }
    }

    private final ScheduledExecutorService scheduledExecutorService = EXECUTOR_SERVICE;

    // Waits off the FX thread, then hands the delegate over to the FX thread.
    private static class Next implements Runnable {
        private Runnable delegate;

        private Next(Runnable delegate) {
            this.delegate = delegate;
        }

        @Override
        public void run() {
            // This runs on a scheduler thread, so it only hands the delegate over to the FX thread
            // and then clears its own reference.
            Platform.runLater(delegate);
            this.delegate = null;
        }
    }

    static class FutureLoopCancellable implements LoopCancellable {
        private ScheduledFuture<?> scheduled;

        FutureLoopCancellable(ScheduledFuture<?> scheduled) {
            this.scheduled = scheduled;
        }

        public void cancel() {
            // Passing false lets a task already under way finish. Once the wait has passed, Next
            // has already queued the delegate with runLater, so cancelling no longer stops it.
            scheduled.cancel(false);
        }

        public void tearDown() {
            // The future is dropped here but not cancelled.
            this.scheduled = null;
        }
    }

    @Override
    public LoopCancellable later(Runnable runnable, long wait) {
        ScheduledFuture<?> schedule = scheduledExecutorService.schedule(new Next(runnable), wait, TimeUnit.MILLISECONDS);
        return new FutureLoopCancellable(schedule);
    }

    @Override
    public LoopCancellable later(long wait, Runnable runnable) {
        return later(runnable, wait);
    }

    public LoopCancellable next(Runnable runnable) {
        SimpleCancelable cancelable = new SimpleCancelable(runnable);
        Platform.runLater(cancelable);
        return cancelable;
    }

    /**
     * Lets the loop accept plain commands; the cancellable is discarded, so these cannot be
     * cancelled.
     */
    public void execute(Runnable command) {
        next(command);
    }

    @Override
    public RequestState wrap(RequestState requestState) {
        // A state that is already wrapped is returned as it is, so wrapping twice does not nest
        // wrappers.
        if (requestState instanceof RunLoopRequestState) {
            return requestState;
        }

        return new RunLoopRequestState(this, requestState);
    }
}
