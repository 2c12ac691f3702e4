package com.cylania.ui.orderEntry;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds the selection tracker from the structure tracker provider, then runs member injection on
 * it.
 */
public final class OrderEntryLegSelectionTracker_Factory implements Factory<OrderEntryLegSelectionTracker> {
  private final MembersInjector<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerMembersInjector;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  public OrderEntryLegSelectionTracker_Factory(
      MembersInjector<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerMembersInjector,
      Provider<StructureChangedTracker> structureChangedTrackerProvider) {  
    // These asserts only guard when assertions are enabled.
    assert orderEntryLegSelectionTrackerMembersInjector != null;
    this.orderEntryLegSelectionTrackerMembersInjector = orderEntryLegSelectionTrackerMembersInjector;
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
  }

  @Override
  public OrderEntryLegSelectionTracker get() {  
    // A new instance each call; the constructor registers an observer on the structure tracker it
    // is given.
    return MembersInjectors.injectMembers(orderEntryLegSelectionTrackerMembersInjector, new OrderEntryLegSelectionTracker(structureChangedTrackerProvider.get()));
  }

  public static Factory<OrderEntryLegSelectionTracker> create(
      MembersInjector<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerMembersInjector,
      Provider<StructureChangedTracker> structureChangedTrackerProvider) {  
    // Static creator for the component; it passes the providers through unchanged.
    return new OrderEntryLegSelectionTracker_Factory(orderEntryLegSelectionTrackerMembersInjector, structureChangedTrackerProvider);
  }
}
