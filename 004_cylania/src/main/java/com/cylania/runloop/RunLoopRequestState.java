/*
 * Wraps a RequestState so that, once it completes, syncing it into the delegate is posted to the
 * run loop's next pass. Complete listeners are registered directly on the delegate.
 */
package com.cylania.runloop;

import com.cylania.util.RequestState;

import java.lang.ref.WeakReference;

public class RunLoopRequestState extends RequestState {

    /**
     * The loop is held weakly so that this state does not keep it reachable.
     */
    private final WeakReference<RunLoop> runLoop;
    private final RequestState delegate;

    public RunLoopRequestState(RunLoop runLoop, RequestState delegate) {
        this.runLoop = new WeakReference<>(runLoop);
        this.delegate = delegate;
    }

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            delegate.syncWithAnotherRequest(RunLoopRequestState.this);
        }
    };

    @Override
    protected void onComplete() {
        runLoop.get().next(runnable);
    }

    @Override
    public synchronized RequestState addCompleteListener(CompleteListener listener) {
        delegate.addCompleteListener(listener);
        return this;
    }
}
