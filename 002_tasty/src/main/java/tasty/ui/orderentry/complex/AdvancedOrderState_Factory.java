/*
 * Dagger factory for AdvancedOrderState. create wraps a RunLoop provider, and get() asks that
 * provider for a run loop on each call and passes it through newInstance to the injecting
 * constructor. newInstance can also be called directly when the run loop is already at hand.
 */
package tasty.ui.orderentry.complex;

import com.cylania.runloop.RunLoop;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds AdvancedOrderState from its providers; each get() constructs a new instance.
 */
public final class AdvancedOrderState_Factory implements Factory<AdvancedOrderState> {
  private final Provider<RunLoop> runLoopProvider;

  public AdvancedOrderState_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public AdvancedOrderState get() {
    return newInstance(runLoopProvider.get());
  }

  public static AdvancedOrderState_Factory create(Provider<RunLoop> runLoopProvider) {
    return new AdvancedOrderState_Factory(runLoopProvider);
  }

  public static AdvancedOrderState newInstance(RunLoop runLoop) {
    return new AdvancedOrderState(runLoop);
  }
}
