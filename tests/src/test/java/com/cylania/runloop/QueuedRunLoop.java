// A run loop for tests: work for later waits in a queue until settle() runs it; execute runs at once.
package com.cylania.runloop;

import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.List;

public class QueuedRunLoop implements RunLoop {

    /**
     * Holds pending work in the order it was queued. later, next and each handle's cancel share
     * this list, and settle drains it.
     */
    private final List<Runnable> queued = new ArrayList<>();

    @Override
    public LoopCancellable later(Runnable runnable, long delay) {
        // The delay is not stored. Every queued runnable waits for the next settle round, whatever
        // its value.
        queued.add(runnable);
        return new LoopCancellable() {
            @Override
            public void cancel() {
                // List.remove drops only the first equal entry. Once settle has run the runnable,
                // the handle finds nothing left to remove.
                queued.remove(runnable);
            }

            @Override
            public void tearDown() {
                cancel();
            }
        };
    }

    @Override
    public LoopCancellable later(long delay, Runnable runnable) {
        return later(runnable, delay);
    }

    @Override
    public LoopCancellable next(Runnable runnable) {
        return later(runnable, 0);
    }

    @Override
    public RequestState wrap(RequestState requestState) {
        return requestState;
    }

    @Override
    public void execute(Runnable runnable) {
        // Runs synchronously on the caller's thread, so a test sees the effects as soon as the
        // call returns.
        runnable.run();
    }

    /** Runs the debounced work once its delay has passed, until none is left. */
    public void settle() throws InterruptedException {
        while (!queued.isEmpty()) {
            Thread.sleep(250);
            // The list is copied and cleared before anything runs, so running work can queue more
            // work without changing the list mid-iteration. Such work runs in the next round, and
            // settle returns only after a round queues nothing.
            List<Runnable> due = new ArrayList<>(queued);
            queued.clear();
            due.forEach(Runnable::run);
        }
    }
}
