/*
 * Dagger factory for AnalysisSecurityEntriesState that stores one provider per constructor
 * dependency. get asks each provider for a value in constructor order and passes the values to
 * newInstance, which calls the constructor directly. create wraps the three providers, and
 * newInstance can also be called on its own with ready-made dependencies.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalysisSecurityEntriesState_Factory implements Factory<AnalysisSecurityEntriesState> {
  private final Provider<UnifiedAccountsController> unifiedAccountsManagerProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  public AnalysisSecurityEntriesState_Factory(
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider) {
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
  }

  @Override
  public AnalysisSecurityEntriesState get() {
    // Every call builds a new instance and queries the providers again, so whatever they return at
    // that moment is used.
    return newInstance(unifiedAccountsManagerProvider.get(), orderEntryManagerProvider.get(), structureChangedTrackerProvider.get());
  }

  public static AnalysisSecurityEntriesState_Factory create(
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider) {
    return new AnalysisSecurityEntriesState_Factory(unifiedAccountsManagerProvider, orderEntryManagerProvider, structureChangedTrackerProvider);
  }

  /**
   * The arguments follow the constructor's order: accounts controller, order entry manager, then
   * structure tracker.
   */
  public static AnalysisSecurityEntriesState newInstance(UnifiedAccountsController unifiedAccountsManager, OrderEntryManager orderEntryManager, StructureChangedTracker structureChangedTracker) {
    return new AnalysisSecurityEntriesState(unifiedAccountsManager, orderEntryManager, structureChangedTracker);
  }
}
