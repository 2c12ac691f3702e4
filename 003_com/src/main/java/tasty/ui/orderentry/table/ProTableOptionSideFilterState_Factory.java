/*
 * Builds ProTableOptionSideFilterState from a run loop and an order entry manager, resolving both
 * providers on each get() and delegating to newInstance.
 */
package tasty.ui.orderentry.table;

import com.cylania.runloop.RunLoop;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds ProTableOptionSideFilterState from its providers; each get() constructs a new instance.
 */
public final class ProTableOptionSideFilterState_Factory implements Factory<ProTableOptionSideFilterState> {
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  public ProTableOptionSideFilterState_Factory(Provider<RunLoop> runLoopProvider, Provider<OrderEntryManager> orderEntryManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
  }

  @Override
  public ProTableOptionSideFilterState get() {
    // Nothing is cached here, so the class's singleton annotation has effect only if the provider
    // handed to this factory scopes it.
    return newInstance(runLoopProvider.get(), orderEntryManagerProvider.get());
  }

  public static ProTableOptionSideFilterState_Factory create(Provider<RunLoop> runLoopProvider, Provider<OrderEntryManager> orderEntryManagerProvider) {
    return new ProTableOptionSideFilterState_Factory(runLoopProvider, orderEntryManagerProvider);
  }

  /**
   * Each instance registers its own observer on the given OrderEntryManager in its constructor, so
   * every call adds another listener.
   */
  public static ProTableOptionSideFilterState newInstance(RunLoop runLoop, OrderEntryManager orderEntryManager) {
    return new ProTableOptionSideFilterState(runLoop, orderEntryManager);
  }
}
