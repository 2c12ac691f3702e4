/*
 * An Executor that can also run tasks after a delay or on the next pass, and returns cancellable
 * handles for them. Its default methods build the ScheduleOnce, Debounce, Throttle and Interval
 * helpers bound to this loop.
 */
package com.cylania.runloop;

import com.cylania.util.RequestState;

import java.util.concurrent.Executor;

public interface RunLoop extends Executor {

    /**
     * These are frame lengths in milliseconds after integer division: 1000/60 gives 16 and 1000/30
     * gives 33.
     */
    long FPS_60 = 1000 / 60;
    long FPS_30 = 1000 / 30;

    LoopCancellable later(Runnable runnable, long delay);

    LoopCancellable later(long delay, Runnable runnable);

    LoopCancellable next(Runnable runnable);

    RequestState wrap(RequestState requestState);

    /**
     * The time this run loop works with, in milliseconds since the epoch.
     */
    default long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    default ScheduleOnce scheduleOnce(Runnable runnable) {
        return new ScheduleOnce(this, runnable);
    }

    default Debounce debounce(long delay, Runnable runnable) {
        return new Debounce(this, delay, runnable);
    }

    default Throttle throttle(long wait, Runnable runnable) {
        return new Throttle(this, wait, runnable);
    }

    default Interval interval(long interval, Runnable runnable) {
        return new Interval(this, interval, runnable);
    }
}
