/*
 * Builds FiftyPercentPopManager instances for Dagger from four providers: a pop service,
 * structure-change and market-change trackers, and an async task service. The factory is made once
 * through create or the constructor and keeps the providers. Each get() call then asks every
 * provider for a value and passes them to a new manager, so whether those dependencies are shared
 * depends on the providers' own scoping.
 */
package com.cylania.desktop.trade;

import com.cylania.fiftypercentpop.FiftyPercentPopService;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiftyPercentPopManager_Factory implements Factory<FiftyPercentPopManager> {
  private final Provider<FiftyPercentPopService> fiftyPercentPopServiceProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public FiftyPercentPopManager_Factory(
      Provider<FiftyPercentPopService> fiftyPercentPopServiceProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // These checks only run when the JVM has assertions enabled (-ea); without that, nothing here
    // rejects a null provider.
    assert fiftyPercentPopServiceProvider != null;
    this.fiftyPercentPopServiceProvider = fiftyPercentPopServiceProvider;
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    assert marketChangedTrackerProvider != null;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public FiftyPercentPopManager get() {
    // Returns a fresh manager on every call, querying the providers in constructor-argument order.
    return new FiftyPercentPopManager(
        fiftyPercentPopServiceProvider.get(),
        structureChangedTrackerProvider.get(),
        marketChangedTrackerProvider.get(),
        asyncTaskServiceProvider.get());
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface.
   */
  public static Factory<FiftyPercentPopManager> create(
      Provider<FiftyPercentPopService> fiftyPercentPopServiceProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    return new FiftyPercentPopManager_Factory(fiftyPercentPopServiceProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, asyncTaskServiceProvider);
  }
}
