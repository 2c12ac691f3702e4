/*
 * Supplies MarketTimeManager for dependency injection from a run loop provider. Because the
 * constructor starts polling, every instance built here begins ticking at once.
 */
package tasty.ui;

import com.cylania.runloop.RunLoop;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for MarketTimeManager; each get() builds a new instance, scoping is left to the component.
 */
public final class MarketTimeManager_Factory implements Factory<MarketTimeManager> {
  private final Provider<RunLoop> runLoopProvider;

  public MarketTimeManager_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public MarketTimeManager get() {
    return newInstance(runLoopProvider.get());
  }

  public static MarketTimeManager_Factory create(Provider<RunLoop> runLoopProvider) {
    return new MarketTimeManager_Factory(runLoopProvider);
  }

  /**
   * Builds directly from a run loop, which also starts the new instance's interval.
   */
  public static MarketTimeManager newInstance(RunLoop runLoop) {
    return new MarketTimeManager(runLoop);
  }
}
