/*
 * Runs the delegate every interval milliseconds on the run loop. schedule queues looper once, and
 * each looper pass runs the delegate and then queues itself again. lastTask holds the newest
 * handle and also serves as the running flag that cancel clears.
 */
package com.cylania.runloop;

public class Interval extends BaseLoopRunnable{

    private final long interval;

    public Interval(RunLoop runLoop, long interval, Runnable runnable) {
        super(runLoop, runnable);
        this.interval = interval;
    }

    private final Runnable looper = new Runnable() {
        @Override
        public void run() {
            if (!isRunning()) {
                return;
            }

            Interval.this.delegate.run();
            // The delegate may cancel or tear this down while it runs, so the state is checked
            // again before another tick is queued.
            if (!isRunning() || getRunLoop() == null) {
                return;
            }
            lastTask = getRunLoop().later(looper, interval);
        }
    };

    private LoopCancellable lastTask = null;

    public boolean isRunning() {
        return null != lastTask;
    }

    @Override
    public void schedule() {
        if (isRunning()) {
            return;
        }

        lastTask = getRunLoop().later(looper, interval);
    }

    @Override
    public void cancel() {
        if (!isRunning()) {
            return;
        }

        lastTask.cancel();
        lastTask = null;

    }
}
