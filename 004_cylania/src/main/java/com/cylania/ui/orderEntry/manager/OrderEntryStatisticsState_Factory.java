package com.cylania.ui.orderEntry.manager;

import com.cylania.pop.PopService;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that builds the statistics state from providers; each get call constructs a new
 * instance and then runs member injection on it.
 */
public final class OrderEntryStatisticsState_Factory implements Factory<OrderEntryStatisticsState> {
  private final MembersInjector<OrderEntryStatisticsState> orderEntryStatisticsStateMembersInjector;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<MarketChangedTracker> marketChangeTrackerProvider;
  private final Provider<TradeSession> tradeSessionProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<ProfitabilityService> profitabilityServiceProvider;
  private final Provider<PopService> popServiceProvider;
  private final Provider<ExtrinsicValueService> extrinsicValueServiceProvider;
  private final Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

  public OrderEntryStatisticsState_Factory(
      MembersInjector<OrderEntryStatisticsState> orderEntryStatisticsStateMembersInjector,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangeTrackerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<ProfitabilityService> profitabilityServiceProvider,
      Provider<PopService> popServiceProvider,
      Provider<ExtrinsicValueService> extrinsicValueServiceProvider,
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider) {
    // Assertions only fire when the JVM runs with assertions enabled; otherwise null providers
    // pass through here and fail later on use.
    assert orderEntryStatisticsStateMembersInjector != null;
    this.orderEntryStatisticsStateMembersInjector = orderEntryStatisticsStateMembersInjector;
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    assert marketChangeTrackerProvider != null;
    this.marketChangeTrackerProvider = marketChangeTrackerProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert profitabilityServiceProvider != null;
    this.profitabilityServiceProvider = profitabilityServiceProvider;
    assert popServiceProvider != null;
    this.popServiceProvider = popServiceProvider;
    assert extrinsicValueServiceProvider != null;
    this.extrinsicValueServiceProvider = extrinsicValueServiceProvider;
    assert quotePriceRangeStateProvider != null;
    this.quotePriceRangeStateProvider = quotePriceRangeStateProvider;
  }

  @Override
  public OrderEntryStatisticsState get() {
    // Constructor injection happens first, then member injection on the finished object, so
    // injected members are not yet set while the constructor registers its observers.
    return MembersInjectors.injectMembers(
        orderEntryStatisticsStateMembersInjector,
        new OrderEntryStatisticsState(
            structureChangedTrackerProvider.get(),
            marketChangeTrackerProvider.get(),
            tradeSessionProvider.get(),
            asyncTaskServiceProvider.get(),
            profitabilityServiceProvider.get(),
            popServiceProvider.get(),
            extrinsicValueServiceProvider.get(),
            quotePriceRangeStateProvider.get()));
  }

  /**
   * Static entry point used to wire the factory; it only forwards the injector and providers to
   * the constructor.
   */
  public static Factory<OrderEntryStatisticsState> create(
      MembersInjector<OrderEntryStatisticsState> orderEntryStatisticsStateMembersInjector,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangeTrackerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<ProfitabilityService> profitabilityServiceProvider,
      Provider<PopService> popServiceProvider,
      Provider<ExtrinsicValueService> extrinsicValueServiceProvider,
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider) {
    return new OrderEntryStatisticsState_Factory(
        orderEntryStatisticsStateMembersInjector,
        structureChangedTrackerProvider,
        marketChangeTrackerProvider,
        tradeSessionProvider,
        asyncTaskServiceProvider,
        profitabilityServiceProvider,
        popServiceProvider,
        extrinsicValueServiceProvider,
        quotePriceRangeStateProvider);
  }
}
