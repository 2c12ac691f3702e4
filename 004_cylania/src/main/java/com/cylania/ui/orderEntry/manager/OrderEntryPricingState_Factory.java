package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;
import com.cylania.service.OrderEntryPricingService;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds the pricing state and then applies member injection to the new instance.
 */
public final class OrderEntryPricingState_Factory implements Factory<OrderEntryPricingState> {
  private final MembersInjector<OrderEntryPricingState> orderEntryPricingStateMembersInjector;
  private final Provider<OrderEntryPricingService> orderEntryPricingServiceProvider;
  private final Provider<MarketChangedTracker> marketChangeTrackerProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<BrokerDetails> brokerDetailsProvider;
  private final Provider<AppSession> appSessionProvider;

  public OrderEntryPricingState_Factory(
      MembersInjector<OrderEntryPricingState> orderEntryPricingStateMembersInjector,
      Provider<OrderEntryPricingService> orderEntryPricingServiceProvider,
      Provider<MarketChangedTracker> marketChangeTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<BrokerDetails> brokerDetailsProvider,
      Provider<AppSession> appSessionProvider) {
    // These checks only run with assertions enabled; otherwise a null dependency fails later in
    // get().
    assert orderEntryPricingStateMembersInjector != null;
    this.orderEntryPricingStateMembersInjector = orderEntryPricingStateMembersInjector;
    assert orderEntryPricingServiceProvider != null;
    this.orderEntryPricingServiceProvider = orderEntryPricingServiceProvider;
    assert marketChangeTrackerProvider != null;
    this.marketChangeTrackerProvider = marketChangeTrackerProvider;
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert brokerDetailsProvider != null;
    this.brokerDetailsProvider = brokerDetailsProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public OrderEntryPricingState get() {
    // Constructor injection runs first, then member injection, so the constructor must not rely on
    // injected fields.
    return MembersInjectors.injectMembers(
        orderEntryPricingStateMembersInjector,
        new OrderEntryPricingState(
            orderEntryPricingServiceProvider.get(),
            marketChangeTrackerProvider.get(),
            structureChangedTrackerProvider.get(),
            asyncTaskServiceProvider.get(),
            brokerDetailsProvider.get(),
            appSessionProvider.get()));
  }

  /**
   * Static entry point that wires the members injector and the six providers into a new factory.
   */
  public static Factory<OrderEntryPricingState> create(
      MembersInjector<OrderEntryPricingState> orderEntryPricingStateMembersInjector,
      Provider<OrderEntryPricingService> orderEntryPricingServiceProvider,
      Provider<MarketChangedTracker> marketChangeTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<BrokerDetails> brokerDetailsProvider,
      Provider<AppSession> appSessionProvider) {
    return new OrderEntryPricingState_Factory(
        orderEntryPricingStateMembersInjector,
        orderEntryPricingServiceProvider,
        marketChangeTrackerProvider,
        structureChangedTrackerProvider,
        asyncTaskServiceProvider,
        brokerDetailsProvider,
        appSessionProvider);
  }
}
