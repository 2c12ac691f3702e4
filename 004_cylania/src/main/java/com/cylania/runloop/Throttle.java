/*
 * Limits the delegate to at most one run per wait milliseconds, with previous recording the last
 * run. schedule either posts the delegate to the next pass or queues a single trailing run for the
 * time that remains.
 */
package com.cylania.runloop;

public class Throttle extends BaseLoopRunnable {

    private final long wait;
    private long previous = 0;

    private LoopCancellable scheduled;

    public Throttle(RunLoop runLoop, long wait, Runnable delegate) {
        super(runLoop, delegate);

        this.wait = wait;
    }

    private final Runnable later = new Runnable() {
        @Override
        public void run() {
            if (null == scheduled) {
                return;
            }

            delegate.run();
            previous = System.currentTimeMillis();
            scheduled = null;
        }
    };

    @Override
    public void schedule() {

        long now = System.currentTimeMillis();
        // For example, with wait 100 and a last run 30 ms ago, remaining is 70, so a trailing run
        // is queued 70 ms later.
        long remaining = wait - (now - previous);

        // A remaining above wait only happens when now is earlier than previous, and it takes the
        // immediate path just as an elapsed wait does.
        if (remaining > 0 && remaining <= wait) {
            if (null == scheduled) {
                scheduled = getRunLoop().later(later, remaining);
            }
        } else {
            if (null != scheduled) {
                scheduled.cancel();
                scheduled = null;
            }

            getRunLoop().next(delegate);
            previous = System.currentTimeMillis();
        }
    }

    @Override
    public void cancel() {
        if (null == scheduled) {
            return;
        }

        scheduled.cancel();
        scheduled = null;
    }
}
