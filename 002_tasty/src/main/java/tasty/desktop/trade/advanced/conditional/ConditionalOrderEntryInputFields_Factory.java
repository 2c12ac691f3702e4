/*
 * Dagger Factory that creates a ConditionalOrderEntryInputFields on each get(). It draws one
 * instance from each of six providers and passes them to the constructor in parameter order.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.LockButton;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import com.cylania.runloop.RunLoop;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

/**
 * No scope is recorded, and get() always reaches a new constructor call, so this factory never
 * returns a cached view.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConditionalOrderEntryInputFields_Factory implements Factory<ConditionalOrderEntryInputFields> {
  /**
   * Providers are stored unresolved; none is called until get(), and get() calls each of them once
   * per view it builds.
   */
  private final Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<LockButton> lockButtonProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TwAmarginationDryRunManager> dryRunManagerProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  public ConditionalOrderEntryInputFields_Factory(
      Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<LockButton> lockButtonProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TwAmarginationDryRunManager> dryRunManagerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider) {
    this.conditionalOrderEntryManagerProvider = conditionalOrderEntryManagerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.lockButtonProvider = lockButtonProvider;
    this.runLoopProvider = runLoopProvider;
    this.dryRunManagerProvider = dryRunManagerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
  }

  /**
   * The arguments follow the constructor's parameter order exactly. Each provider's get() runs on
   * every call, so what repeated views share depends on those providers' own bindings.
   */
  @Override
  public ConditionalOrderEntryInputFields get() {
    return newInstance(conditionalOrderEntryManagerProvider.get(), orderEntryControllerProvider.get(), lockButtonProvider.get(), runLoopProvider.get(), dryRunManagerProvider.get(), orderEntryPricingStateProvider.get());
  }

  /**
   * Only wraps the given providers and calls none of them, so building the factory creates no
   * dependencies yet.
   */
  public static ConditionalOrderEntryInputFields_Factory create(
      Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<LockButton> lockButtonProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TwAmarginationDryRunManager> dryRunManagerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider) {
    return new ConditionalOrderEntryInputFields_Factory(conditionalOrderEntryManagerProvider, orderEntryControllerProvider, lockButtonProvider, runLoopProvider, dryRunManagerProvider, orderEntryPricingStateProvider);
  }

  /**
   * Builds the view straight from instances the caller already holds, with no provider lookups.
   * get() delegates here so both paths share one constructor call.
   */
  public static ConditionalOrderEntryInputFields newInstance(
      ConditionalOrderEntryManager conditionalOrderEntryManager,
      OrderEntryController orderEntryController, LockButton lockButton, RunLoop runLoop,
      TwAmarginationDryRunManager dryRunManager, OrderEntryPricingState orderEntryPricingState) {
    return new ConditionalOrderEntryInputFields(conditionalOrderEntryManager, orderEntryController, lockButton, runLoop, dryRunManager, orderEntryPricingState);
  }
}
