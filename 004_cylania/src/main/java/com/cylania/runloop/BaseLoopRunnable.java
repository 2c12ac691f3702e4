/*
 * Shared base for the run-loop schedulers: it holds the loop and the delegate, and tearDown
 * cancels any pending run before dropping both references.
 */
package com.cylania.runloop;

public abstract class BaseLoopRunnable implements LoopRunnable {

    private RunLoop runLoop;
    protected Runnable delegate;

    public BaseLoopRunnable(RunLoop runLoop, Runnable delegate) {
        this.runLoop = runLoop;
        this.delegate = delegate;
    }

    protected RunLoop getRunLoop() {
        return runLoop;
    }

    @Override
    public void tearDown() {
        cancel();
        delegate = null;
        runLoop = null;
    }
}
