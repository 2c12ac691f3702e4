package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.FuturesContractsService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates an OrderEntryManager from nineteen providers on each get(). The members injector is
 * applied afterwards and is not a constructor argument.
 */
public final class OrderEntryManager_Factory implements Factory<OrderEntryManager> {
  private final MembersInjector<OrderEntryManager> orderEntryManagerMembersInjector;
  private final Provider<OrderEntryPricingState> pricingStateProvider;
  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<OrderEntryLoadingState> loadingStateProvider;
  private final Provider<OrderEntryUndoRedoState> undoRedoStateProvider;
  private final Provider<OrderEntryLegHelper> legHelperProvider;
  private final Provider<OrderEntryTimeInForceState> timeInForceStateProvider;
  private final Provider<OrderEntryPriceStepHelper> priceStepHelperProvider;
  private final Provider<OrderEntryPreferenceHelper> preferenceHelperProvider;
  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;
  private final Provider<OrderEntryService> orderEntryServiceProvider;
  private final Provider<PositionClosingService> positionClosingServiceProvider;
  private final Provider<JournalIntegrationHelper> journalIntegrationHelperProvider;
  private final Provider<TradeSession> tradeSessionProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider;
  private final Provider<OrderEntryStatusMonitor> orderEntryStatusMonitorProvider;
  private final Provider<FuturesContractsService> futuresContractsServiceProvider;

  /**
   * The parameters after the members injector follow the same order as the OrderEntryManager
   * constructor arguments. Reordering one without the other would hand a dependency to the wrong
   * parameter only where the types happen to match; otherwise compilation fails.
   */
  public OrderEntryManager_Factory(
      MembersInjector<OrderEntryManager> orderEntryManagerMembersInjector, Provider<OrderEntryPricingState> pricingStateProvider, Provider<MarketChangedTracker> marketChangedTrackerProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<OrderEntryLoadingState> loadingStateProvider, Provider<OrderEntryUndoRedoState> undoRedoStateProvider, Provider<OrderEntryLegHelper> legHelperProvider, Provider<OrderEntryTimeInForceState> timeInForceStateProvider, Provider<OrderEntryPriceStepHelper> priceStepHelperProvider, Provider<OrderEntryPreferenceHelper> preferenceHelperProvider, Provider<OrderEntryOptionChainState> optionChainStateProvider, Provider<OrderEntryService> orderEntryServiceProvider, Provider<PositionClosingService> positionClosingServiceProvider, Provider<JournalIntegrationHelper> journalIntegrationHelperProvider, Provider<TradeSession> tradeSessionProvider, Provider<AppSession> appSessionProvider, Provider<AsyncTaskService> asyncTaskServiceProvider, Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider, Provider<OrderEntryStatusMonitor> orderEntryStatusMonitorProvider, Provider<FuturesContractsService> futuresContractsServiceProvider) {  
    // Each check runs only when JVM assertions are enabled. Without them a null provider is stored
    // and the failure surfaces as a NullPointerException on the first get().
    assert orderEntryManagerMembersInjector != null;
    this.orderEntryManagerMembersInjector = orderEntryManagerMembersInjector;
    assert pricingStateProvider != null;
    this.pricingStateProvider = pricingStateProvider;
    assert marketChangedTrackerProvider != null;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
    assert undoRedoStateProvider != null;
    this.undoRedoStateProvider = undoRedoStateProvider;
    assert legHelperProvider != null;
    this.legHelperProvider = legHelperProvider;
    assert timeInForceStateProvider != null;
    this.timeInForceStateProvider = timeInForceStateProvider;
    assert priceStepHelperProvider != null;
    this.priceStepHelperProvider = priceStepHelperProvider;
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
    assert optionChainStateProvider != null;
    this.optionChainStateProvider = optionChainStateProvider;
    assert orderEntryServiceProvider != null;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    assert positionClosingServiceProvider != null;
    this.positionClosingServiceProvider = positionClosingServiceProvider;
    assert journalIntegrationHelperProvider != null;
    this.journalIntegrationHelperProvider = journalIntegrationHelperProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert orderEntryBuildHelperProvider != null;
    this.orderEntryBuildHelperProvider = orderEntryBuildHelperProvider;
    assert orderEntryStatusMonitorProvider != null;
    this.orderEntryStatusMonitorProvider = orderEntryStatusMonitorProvider;
    assert futuresContractsServiceProvider != null;
    this.futuresContractsServiceProvider = futuresContractsServiceProvider;
  }

  @Override
  public OrderEntryManager get() {
    // Every provider is asked for a value on each call, in constructor order. Any scoping such as
    // the singleton on OrderEntryLoadingState comes from the provider passed in, not from this
    // factory.
    return MembersInjectors.injectMembers(orderEntryManagerMembersInjector, new OrderEntryManager(pricingStateProvider.get(), marketChangedTrackerProvider.get(), structureChangedTrackerProvider.get(), loadingStateProvider.get(), undoRedoStateProvider.get(), legHelperProvider.get(), timeInForceStateProvider.get(), priceStepHelperProvider.get(), preferenceHelperProvider.get(), optionChainStateProvider.get(), orderEntryServiceProvider.get(), positionClosingServiceProvider.get(), journalIntegrationHelperProvider.get(), tradeSessionProvider.get(), appSessionProvider.get(), asyncTaskServiceProvider.get(), orderEntryBuildHelperProvider.get(), orderEntryStatusMonitorProvider.get(), futuresContractsServiceProvider.get()));
  }

  /**
   * Static form of the constructor with the identical parameter list, kept in step with it.
   */
  public static Factory<OrderEntryManager> create(
      MembersInjector<OrderEntryManager> orderEntryManagerMembersInjector, Provider<OrderEntryPricingState> pricingStateProvider, Provider<MarketChangedTracker> marketChangedTrackerProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<OrderEntryLoadingState> loadingStateProvider, Provider<OrderEntryUndoRedoState> undoRedoStateProvider, Provider<OrderEntryLegHelper> legHelperProvider, Provider<OrderEntryTimeInForceState> timeInForceStateProvider, Provider<OrderEntryPriceStepHelper> priceStepHelperProvider, Provider<OrderEntryPreferenceHelper> preferenceHelperProvider, Provider<OrderEntryOptionChainState> optionChainStateProvider, Provider<OrderEntryService> orderEntryServiceProvider, Provider<PositionClosingService> positionClosingServiceProvider, Provider<JournalIntegrationHelper> journalIntegrationHelperProvider, Provider<TradeSession> tradeSessionProvider, Provider<AppSession> appSessionProvider, Provider<AsyncTaskService> asyncTaskServiceProvider, Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider, Provider<OrderEntryStatusMonitor> orderEntryStatusMonitorProvider, Provider<FuturesContractsService> futuresContractsServiceProvider) {  
    return new OrderEntryManager_Factory(orderEntryManagerMembersInjector, pricingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, loadingStateProvider, undoRedoStateProvider, legHelperProvider, timeInForceStateProvider, priceStepHelperProvider, preferenceHelperProvider, optionChainStateProvider, orderEntryServiceProvider, positionClosingServiceProvider, journalIntegrationHelperProvider, tradeSessionProvider, appSessionProvider, asyncTaskServiceProvider, orderEntryBuildHelperProvider, orderEntryStatusMonitorProvider, futuresContractsServiceProvider);
  }
}
