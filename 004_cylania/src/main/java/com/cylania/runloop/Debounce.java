package com.cylania.runloop;

/**
 * Debounce runnable
 *
 * Delay running method until the delay has ended
 */
public class Debounce extends BaseLoopRunnable {

    private final long delay;
    private long timestamp;

    private LoopCancellable scheduled;

    public Debounce(RunLoop runLoop, long delay, Runnable delegate) {
        super(runLoop, delegate);
        this.delay = delay;
    }

    /**
     * Runs after the delay. If schedule() was called again since, it re-arms for only the time
     * left, so the delegate fires once the calls have been quiet for a full delay.
     */
    private final Runnable later = new Runnable() {
        @Override
        public void run() {
            long last = System.currentTimeMillis() - timestamp;

            // A negative value means the clock went backwards. In that case it fires at once
            // rather than waiting.
            if (last < delay && last >= 0) {
                // Example: delay 300, last call 100 ms ago, so it re-arms for 200 ms.
                scheduled = getRunLoop().later(later, delay - last);
            } else {
                scheduled = null;
                Debounce.this.delegate.run();
            }
        }
    };

    @Override
    public void schedule() {
        // just update the timestamp
        timestamp = System.currentTimeMillis();

        // if it's already scheduled, we just updated the timestamp
        if (null == scheduled) {
            // otherwise we need to schedule the event
            scheduled = getRunLoop().later(later, delay);
        }
    }

    /**
     * True while a run is pending.
     */
    public boolean isScheduled() {
        return null != scheduled;
    }

    @Override
    public void cancel() {
        // Calling cancel with nothing pending does nothing.
        if (null == scheduled) {
            return;
        }

        if (null != scheduled) {
            scheduled.cancel();
            scheduled = null;
        }
    }
}
