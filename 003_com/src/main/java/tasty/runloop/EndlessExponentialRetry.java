/*
 * Runs a delegate on the run loop after growing, jittered delays, for retrying until the caller
 * stops scheduling. schedule() arms a single pending run and advances the base interval. The
 * internal runnable clears the pending handle before calling the delegate, so the delegate may
 * call schedule() again to retry. cancel() drops any pending run and resets the interval.
 */
package tasty.runloop;

import com.cylania.runloop.BaseLoopRunnable;
import com.cylania.runloop.LoopCancellable;
import com.cylania.runloop.RunLoop;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Retries with exponential backoff and never gives up: each schedule() arms one run after the
 * current interval, randomized by +/- half, and doubles the interval for the next attempt up to
 * a maximum. cancel() drops a pending run and starts the backoff over.
 */
public class EndlessExponentialRetry extends BaseLoopRunnable {

    public static final long DEFAULT_INITIAL_INTERVAL = 1000L;
    public static final long DEFAULT_MAX_INTERVAL = 30000L;
    public static final double MULTIPLIER = 2.0;
    public static final double RANDOMIZATION_FACTOR = 0.5;

    private final long initialInterval;
    private final long maxInterval;
    /**
     * Base delay for the next schedule(). It grows by MULTIPLIER after each one, is capped at
     * maxInterval, and returns to initialInterval on cancel().
     */
    private long interval;
    private long randomizedInterval;
    private LoopCancellable scheduled;

    private final Runnable later = new Runnable() {
        @Override
        public void run() {
            // Ignores a run that arrives when no attempt is pending, such as one that was
            // cancelled.
            if (null == scheduled) {
                return;
            }
            // Cleared before the delegate runs, so a schedule() from inside the delegate arms the
            // next attempt instead of returning early.
            scheduled = null;
            delegate.run();
        }
    };

    public EndlessExponentialRetry(RunLoop runLoop, Runnable delegate) {
        this(runLoop, delegate, DEFAULT_INITIAL_INTERVAL, DEFAULT_MAX_INTERVAL);
    }

    public EndlessExponentialRetry(RunLoop runLoop, Runnable delegate, long initialInterval, long maxInterval) {
        super(runLoop, delegate);
        this.initialInterval = initialInterval;
        this.maxInterval = maxInterval;
        this.interval = initialInterval;
    }

    /**
     * Arms the next attempt unless one is already pending.
     */
    @Override
    public void schedule() {
        if (null != scheduled) {
            return;
        }
        double random = ThreadLocalRandom.current().nextDouble(-RANDOMIZATION_FACTOR, RANDOMIZATION_FACTOR);
        // The factor lies between 0.5 and 1.5 times the interval. For example, interval 1000 with
        // random -0.3 gives 700 ms. The floor of 1 keeps the delay positive for tiny intervals.
        randomizedInterval = Math.max(1L, Math.round(interval * (1.0 + random)));
        scheduled = getRunLoop().later(later, randomizedInterval);
        // Advanced after arming, so the first attempt uses initialInterval. With the defaults the
        // bases go 1000, 2000, 4000, 8000, 16000, then 30000 from then on, because 32000 is
        // capped.
        interval = Math.min(maxInterval, Math.round(interval * MULTIPLIER));
    }

    @Override
    public void cancel() {
        if (null != scheduled) {
            scheduled.cancel();
            scheduled = null;
        }
        // Resets even when nothing was pending, so the next schedule() always starts again from
        // initialInterval.
        interval = initialInterval;
    }

    /**
     * The delay, in milliseconds, of the attempt armed last.
     */
    public long getRandomizedInterval() {
        return randomizedInterval;
    }

    public long getInterval() {
        return interval;
    }
}
