/*
 * Builds OrderEntryManager instances for dependency injection. The constructor stores one Provider
 * per manager dependency, and get() pulls a value from each provider and passes them positionally
 * to the OrderEntryManager constructor. Providers are resolved at every get() rather than when the
 * factory is built. Whether two managers share a collaborator therefore depends only on whether
 * that provider caches its value. create() is a static shortcut for the constructor that returns
 * the Factory interface type.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates an OrderEntryManager from twenty-one providers on each get().
 */
public final class OrderEntryManager_Factory implements Factory<OrderEntryManager> {
  /**
   * Each field holds a provider, never a resolved value. Nothing is constructed until get(), and
   * every field is final, so the dependency set is fixed for the factory's lifetime.
   */
  private final Provider<OrderEntryPricingState> pricingStateProvider;
  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  /**
   * get() calls this provider once per manager. OrderEntryLoadingState_Factory builds a new
   * loading state on every call, so each manager would get its own unless a caching provider is
   * passed instead.
   */
  private final Provider<OrderEntryLoadingState> loadingStateProvider;
  private final Provider<OrderEntryUndoRedoState> undoRedoStateProvider;
  private final Provider<OrderEntryLegHelper> legHelperProvider;
  private final Provider<OrderEntryTimeInForceState> timeInForceStateProvider;
  private final Provider<OrderEntryPriceStepHelper> priceStepHelperProvider;
  private final Provider<OrderEntryPreferenceHelper> preferenceHelperProvider;
  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;
  private final Provider<OrderEntryService> orderEntryServiceProvider;
  private final Provider<PositionClosingService> positionClosingServiceProvider;
  /**
   * The wildcard accepts a provider of any TradeSession subtype. get() passes the returned value
   * where the constructor expects a TradeSession, which widening allows.
   */
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider;
  private final Provider<OrderEntryStatusMonitor> orderEntryStatusMonitorProvider;
  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;
  private final Provider<FeatureFlagManager> featureFlagManagerProvider;
  private final Provider<OrderEntryReadinessManager> readinessManagerProvider;
  private final Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider;

  /**
   * The parameters follow the same order as the OrderEntryManager
   * constructor arguments. Reordering one without the other would hand a dependency to the wrong
   * parameter only where the types happen to match; otherwise compilation fails.
   */
  public OrderEntryManager_Factory(
      Provider<OrderEntryPricingState> pricingStateProvider, Provider<MarketChangedTracker> marketChangedTrackerProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<OrderEntryLoadingState> loadingStateProvider, Provider<OrderEntryUndoRedoState> undoRedoStateProvider, Provider<OrderEntryLegHelper> legHelperProvider, Provider<OrderEntryTimeInForceState> timeInForceStateProvider, Provider<OrderEntryPriceStepHelper> priceStepHelperProvider, Provider<OrderEntryPreferenceHelper> preferenceHelperProvider, Provider<OrderEntryOptionChainState> optionChainStateProvider, Provider<OrderEntryService> orderEntryServiceProvider, Provider<PositionClosingService> positionClosingServiceProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<AppSession> appSessionProvider, Provider<RunLoop> runLoopProvider, Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider, Provider<OrderEntryStatusMonitor> orderEntryStatusMonitorProvider, Provider<OrderStatusesMonitor> orderStatusesMonitorProvider, Provider<FeatureFlagManager> featureFlagManagerProvider, Provider<OrderEntryReadinessManager> readinessManagerProvider, Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider) {  
    // These checks run only when the JVM enables assertions. Without them a null provider is
    // stored silently and surfaces later as a NullPointerException on the first get(), far from
    // where it was passed.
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
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert orderEntryBuildHelperProvider != null;
    this.orderEntryBuildHelperProvider = orderEntryBuildHelperProvider;
    assert orderEntryStatusMonitorProvider != null;
    this.orderEntryStatusMonitorProvider = orderEntryStatusMonitorProvider;
    // The last four providers are assigned without an assert, so a null here is accepted even with
    // assertions enabled and is detected only when get() dereferences it.
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
    this.readinessManagerProvider = readinessManagerProvider;
    this.optionsTradingSessionsManagerProvider = optionsTradingSessionsManagerProvider;
  }

  /**
   * Produces a new manager from fresh provider results on each call. A provider that returns null
   * passes null straight into the manager constructor, because this method does no checking.
   */
  @Override
  public OrderEntryManager get() {
    // Java evaluates arguments left to right, so providers are queried in declared order. If one
    // throws, the providers after it are never called and no manager is built. That matters when a
    // provider creates or caches a shared instance as a side effect.
    return new OrderEntryManager(pricingStateProvider.get(), marketChangedTrackerProvider.get(), structureChangedTrackerProvider.get(), loadingStateProvider.get(), undoRedoStateProvider.get(), legHelperProvider.get(), timeInForceStateProvider.get(), priceStepHelperProvider.get(), preferenceHelperProvider.get(), optionChainStateProvider.get(), orderEntryServiceProvider.get(), positionClosingServiceProvider.get(), tradeSessionProvider.get(), appSessionProvider.get(), runLoopProvider.get(), orderEntryBuildHelperProvider.get(), orderEntryStatusMonitorProvider.get(), orderStatusesMonitorProvider.get(), featureFlagManagerProvider.get(), readinessManagerProvider.get(), optionsTradingSessionsManagerProvider.get());
  }

  /**
   * A static equivalent of the constructor with the same parameter order. It returns the interface
   * type, so callers depend only on Factory<OrderEntryManager> and not on this concrete class.
   */
  public static Factory<OrderEntryManager> create(
      Provider<OrderEntryPricingState> pricingStateProvider, Provider<MarketChangedTracker> marketChangedTrackerProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<OrderEntryLoadingState> loadingStateProvider, Provider<OrderEntryUndoRedoState> undoRedoStateProvider, Provider<OrderEntryLegHelper> legHelperProvider, Provider<OrderEntryTimeInForceState> timeInForceStateProvider, Provider<OrderEntryPriceStepHelper> priceStepHelperProvider, Provider<OrderEntryPreferenceHelper> preferenceHelperProvider, Provider<OrderEntryOptionChainState> optionChainStateProvider, Provider<OrderEntryService> orderEntryServiceProvider, Provider<PositionClosingService> positionClosingServiceProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<AppSession> appSessionProvider, Provider<RunLoop> runLoopProvider, Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider, Provider<OrderEntryStatusMonitor> orderEntryStatusMonitorProvider, Provider<OrderStatusesMonitor> orderStatusesMonitorProvider, Provider<FeatureFlagManager> featureFlagManagerProvider, Provider<OrderEntryReadinessManager> readinessManagerProvider, Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider) {  
    return new OrderEntryManager_Factory(pricingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, loadingStateProvider, undoRedoStateProvider, legHelperProvider, timeInForceStateProvider, priceStepHelperProvider, preferenceHelperProvider, optionChainStateProvider, orderEntryServiceProvider, positionClosingServiceProvider, tradeSessionProvider, appSessionProvider, runLoopProvider, orderEntryBuildHelperProvider, orderEntryStatusMonitorProvider, orderStatusesMonitorProvider, featureFlagManagerProvider, readinessManagerProvider, optionsTradingSessionsManagerProvider);
  }
}
