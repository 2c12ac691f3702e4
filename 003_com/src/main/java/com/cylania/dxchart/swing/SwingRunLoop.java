/*
 * Singleton RunLoop that runs work on the Swing event dispatch thread. Immediate tasks are posted
 * with SwingUtilities.invokeLater. Delayed tasks are timed on the shared JavaFxRunLoop scheduled
 * executor and posted to the EDT the same way when due. Tasks from next are wrapped so they can be
 * cancelled until they run, and wrap routes request-state completion through this loop.
 */
package com.cylania.dxchart.swing;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopCancellable;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.RunLoopRequestState;
import com.cylania.util.RequestState;

public enum SwingRunLoop implements RunLoop {
    INSTANCE;

    /**
     * Cancelling prevents the run only if it happens before the EDT takes the wrapper off its
     * queue; once delegate.run() has started, cancel has no effect.
     */
    private static class NextWrapper implements LoopCancellable, Runnable {

        private Runnable delegate;
        private boolean cancel;

        private NextWrapper(Runnable delegate) {
            this.delegate = delegate;
        }

        @Override
        public void run() {
            if (!cancel && null != delegate) {
                delegate.run();
            }
        }

        @Override
        public void cancel() {
            this.cancel = true;
        }

        public void tearDown() {
            this.cancel = true;
            // Also drops the delegate reference, so the captured task can be collected while the
            // wrapper is still queued.
            delegate = null;
        }
    }

    public LoopCancellable later(Runnable runnable, long wait) {
        // Overload with the arguments reversed that calls later(wait, runnable); wait is in
        // milliseconds.
        return this.later(wait, runnable);
    }

    public LoopCancellable later(long wait, Runnable runnable) {
        // Cancelling before the delay ends stops the post, but once the scheduled task has handed
        // the runnable to invokeLater, cancel(false) no longer stops it. tearDown on the returned
        // handle does nothing.
        ScheduledFuture<?> schedule = JavaFxRunLoop.EXECUTOR_SERVICE.schedule(() -> this.execute(runnable), wait, TimeUnit.MILLISECONDS);
        return new LoopCancellable() {
            public void cancel() {
                schedule.cancel(false);
            }

            public void tearDown() {
            }
        };
    }

    public LoopCancellable next(Runnable runnable) {
        NextWrapper wrapper = new NextWrapper(runnable);
        this.execute(wrapper);
        return wrapper;
    }

    @Override
    public void execute(Runnable command) {
        SwingUtilities.invokeLater(command);
    }

    /**
     * The state's completion listeners run on the EDT.
     */
    @Override
    public RequestState wrap(RequestState requestState) {
        // A state that is already a RunLoopRequestState is returned unchanged, so wrapping it
        // again adds no second layer.
        if (requestState instanceof RunLoopRequestState) {
            return requestState;
        }
        return new RunLoopRequestState(this, requestState);
    }
}
