/*
 * Collects Runnables and runs them in the order they were added. The constructor registers a JVM
 * shutdown thread that calls invokeAll, which can also be called directly and then empties the
 * list.
 */
package tasty.desktop.util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ShutdownHooks {

  private List<Runnable> hooks = new ArrayList<>();

  @Inject
  public ShutdownHooks() {
    Runtime.getRuntime().addShutdownHook(new Thread(this::invokeAll, "DesktopShutdownHooks"));
  }

  public void add(Runnable hook) {
    hooks.add(hook);
  }

  public synchronized void invokeAll() {
    for (Runnable hook : hooks) {
      hook.run();
    }
    hooks = new ArrayList<>();
  }
}
