/*
 * Supplies OrderEntryPricingState instances through the injection framework. The constructor
 * stores seven providers, one for each parameter of the state's constructor, and get takes a value
 * from each in that parameter order to build a new state; create is a static shortcut to the
 * constructor.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.runloop.RunLoop;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the pricing state.
 */
public final class OrderEntryPricingState_Factory implements Factory<OrderEntryPricingState> {
  /**
   * These fields are declared in the same order as the state's constructor parameters, which get
   * follows.
   */
  private final Provider<MarketChangedTracker> marketChangeTrackerProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<OrderEntryTimeInForceState> timeInForceStateProvider;
  private final Provider<OrderEntryPreferenceHelper> preferenceHelperProvider;
  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public OrderEntryPricingState_Factory(
      Provider<MarketChangedTracker> marketChangeTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider,
      Provider<OrderEntryTimeInForceState> timeInForceStateProvider,
      Provider<OrderEntryPreferenceHelper> preferenceHelperProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    // Only the first four providers are checked, and only when assertions are enabled; the last
    // three are kept as given, so a null one fails on the first get rather than here.
    assert marketChangeTrackerProvider != null;
    this.marketChangeTrackerProvider = marketChangeTrackerProvider;
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    this.timeInForceStateProvider = timeInForceStateProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public OrderEntryPricingState get() {
    // No instance is kept here, so each call yields a separate state that registers its own
    // observers on the trackers and the time in force state and reads the order types once during
    // construction.
    return new OrderEntryPricingState(
        marketChangeTrackerProvider.get(),
        structureChangedTrackerProvider.get(),
        runLoopProvider.get(),
        appSessionProvider.get(),
        timeInForceStateProvider.get(),
        preferenceHelperProvider.get(),
        featureFlagManagerProvider.get());
  }

  /**
   * Equivalent to calling the constructor directly; it adds no checks or caching of its own.
   */
  public static Factory<OrderEntryPricingState> create(
      Provider<MarketChangedTracker> marketChangeTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider,
      Provider<OrderEntryTimeInForceState> timeInForceStateProvider,
      Provider<OrderEntryPreferenceHelper> preferenceHelperProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new OrderEntryPricingState_Factory(
        marketChangeTrackerProvider,
        structureChangedTrackerProvider,
        runLoopProvider,
        appSessionProvider,
        timeInForceStateProvider,
        preferenceHelperProvider,
        featureFlagManagerProvider);
  }
}
