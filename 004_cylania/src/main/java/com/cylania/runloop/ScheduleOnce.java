/*
 * Folds repeated schedule calls into a single delegate run on the next loop pass. The scheduled
 * flag controls both the queuing and the run.
 */
package com.cylania.runloop;

public class ScheduleOnce extends BaseLoopRunnable {

    private boolean scheduled = false;

    public ScheduleOnce(RunLoop runLoop, Runnable delegate) {
        super(runLoop, delegate);
    }

    private final Runnable later = new Runnable() {
        @Override
        public void run() {
            if (scheduled) {
                scheduled = false;
                delegate.run();
            }
        }
    };


    @Override
    public void schedule() {
        if (!scheduled) {
            scheduled = true;
            getRunLoop().next(later);
        }
    }

    @Override
    public void cancel() {
        if (!scheduled) {
            return;
        }

        // The queued runnable stays on the loop, but it sees the cleared flag and does nothing.
        scheduled = false;
    }
}
