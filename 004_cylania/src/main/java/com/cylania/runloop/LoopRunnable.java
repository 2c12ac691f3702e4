package com.cylania.runloop;

/**
 * A loop task that can be scheduled many times under its own firing rule.
 */
public interface LoopRunnable extends LoopCancellable {

    /**
     * Schedules the runnable
     * May or may not be scheduled depending on options
     */
    void schedule();

}
