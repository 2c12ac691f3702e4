/*
 * Builds an OrderEntryLegSelectionTracker for Dagger, fetching the structure tracker from its
 * provider on each get.
 */
package com.cylania.ui.orderEntry;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the selection tracker from the structure tracker provider.
 */
public final class OrderEntryLegSelectionTracker_Factory implements Factory<OrderEntryLegSelectionTracker> {
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  public OrderEntryLegSelectionTracker_Factory(
      Provider<StructureChangedTracker> structureChangedTrackerProvider) {  
    // Checked only when assertions are enabled.
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
  }

  @Override
  public OrderEntryLegSelectionTracker get() {  
    // Each call constructs a new tracker, which registers as an observer of the structure tracker
    // it receives.
    return new OrderEntryLegSelectionTracker(structureChangedTrackerProvider.get());
  }

  public static Factory<OrderEntryLegSelectionTracker> create(
      Provider<StructureChangedTracker> structureChangedTrackerProvider) {  
    return new OrderEntryLegSelectionTracker_Factory(structureChangedTrackerProvider);
  }
}
