/*
 * The scheduled handle is the only state. It is non-null while a run is armed and cleared just
 * before the delegate runs, so a schedule() from inside the delegate starts a new full wait.
 */
package tasty.runloop;

import com.cylania.runloop.BaseLoopRunnable;
import com.cylania.runloop.LoopCancellable;
import com.cylania.runloop.RunLoop;

/**
 * A throttle whose first run also waits: the first schedule() arms a run wait milliseconds later,
 * and further calls until then are folded into that run. So the delegate runs at most once per
 * wait, never at once.
 */
public class InitialDelayThrottle extends BaseLoopRunnable {

    private final long wait;
    private LoopCancellable scheduled;

    private final Runnable later = new Runnable() {
        @Override
        public void run() {
            // Ignores a run that arrives with no armed handle, such as one after cancel().
            if (null == scheduled) {
                return;
            }
            scheduled = null;
            delegate.run();
        }
    };

    public InitialDelayThrottle(RunLoop runLoop, long wait, Runnable delegate) {
        super(runLoop, delegate);
        this.wait = wait;
    }

    @Override
    public void schedule() {
        // Later calls do not push the run back. For example, calls at 0, 100 and 300 ms with wait
        // 500 give one run at 500 ms.
        if (null == scheduled) {
            scheduled = getRunLoop().later(later, wait);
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
