/*
 * Collects Runnables and runs them in insertion order from a JVM shutdown hook that the
 * constructor registers. add and invokeAll share the instance lock.
 */
package tasty.desktop.util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ShutdownHooks {

    private List<Runnable> hooks = new ArrayList<>();

    @Inject public ShutdownHooks() {
        Runtime.getRuntime().addShutdownHook(new Thread(this::invokeAll, "DesktopShutdownHooks"));
    }

    public synchronized void add(Runnable hook) {
        hooks.add(hook);
    }

    public synchronized void invokeAll() {
        for (Runnable hook : hooks) {
            hook.run();
        }
        // Swapping in a fresh list means a second invokeAll does not rerun hooks that have already
        // run.
        hooks = new ArrayList<>();
    }
}
