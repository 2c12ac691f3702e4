/*
 * Supplies TwAmarginationDryRunManager to the dependency injector, keeping one provider for each
 * of its seven dependencies and resolving all of them whenever a manager is requested. The empty
 * scope metadata marks the manager as unscoped, so every get yields a new manager built from
 * whatever the providers give at that moment.
 */
package com.cylania.tw.amargination;

import com.cylania.runloop.RunLoop;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata()
@QualifierMetadata
@DaggerGenerated
public final class TwAmarginationDryRunManager_Factory implements Factory<TwAmarginationDryRunManager> {
  /**
   * One provider per constructor parameter, in constructor order; the field names mirror the
   * parameter names of newInstance.
   */
  private final Provider<TwAmarginationService> amarginationServiceProvider;
  /**
   * The wildcard accepts a provider of any AppTwSession subtype; the value is passed on as
   * AppTwSession.
   */
  private final Provider<? extends AppTwSession> appTwSessionProvider;
  private final Provider<OrderEntryManager> orderEntryManagerProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;
  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  /**
   * Only stores the providers; nothing is resolved until get, so building the factory creates none
   * of the dependencies.
   */
  public TwAmarginationDryRunManager_Factory(Provider<TwAmarginationService> amarginationServiceProvider,
      Provider<? extends AppTwSession> appTwSessionProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider) {
    this.amarginationServiceProvider = amarginationServiceProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
  }

  @Override
  public TwAmarginationDryRunManager get() {
    // Calls each provider's get once, left to right in parameter order, on every call, so any work
    // a provider does is repeated each time a manager is requested.
    return newInstance(amarginationServiceProvider.get(), appTwSessionProvider.get(), orderEntryManagerProvider.get(), runLoopProvider.get(), structureChangedTrackerProvider.get(), marketChangedTrackerProvider.get(), orderEntryPricingStateProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, for callers that wire factories by method.
   */
  public static TwAmarginationDryRunManager_Factory create(Provider<TwAmarginationService> amarginationServiceProvider,
      Provider<? extends AppTwSession> appTwSessionProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider) {
    return new TwAmarginationDryRunManager_Factory(amarginationServiceProvider, appTwSessionProvider, orderEntryManagerProvider, runLoopProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryPricingStateProvider);
  }

  /**
   * Usable without providers to build a manager from dependencies already at hand, passing them to
   * the constructor in the same order.
   */
  public static TwAmarginationDryRunManager newInstance(TwAmarginationService amarginationService, AppTwSession appTwSession, OrderEntryManager orderEntryManager, RunLoop runLoop, StructureChangedTracker structureChangedTracker, MarketChangedTracker marketChangedTracker, OrderEntryPricingState orderEntryPricingState) {
    return new TwAmarginationDryRunManager(amarginationService, appTwSession, orderEntryManager, runLoop, structureChangedTracker, marketChangedTracker, orderEntryPricingState);
  }
}
