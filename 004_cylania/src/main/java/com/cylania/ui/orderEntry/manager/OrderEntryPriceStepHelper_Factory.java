package com.cylania.ui.orderEntry.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new helper on every get(); the singleton scope comes from whatever component holds this
 * factory.
 */
public final class OrderEntryPriceStepHelper_Factory implements Factory<OrderEntryPriceStepHelper> {
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<RunLoop> runLoopProvider;

  public OrderEntryPriceStepHelper_Factory(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<RunLoop> runLoopProvider) {
    // These checks only run with assertions enabled; otherwise a null provider fails later in
    // get().
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public OrderEntryPriceStepHelper get() {
    // Providers are resolved per call, so each helper receives whatever instances they currently
    // supply.
    return new OrderEntryPriceStepHelper(
        structureChangedTrackerProvider.get(), runLoopProvider.get());
  }

  public static Factory<OrderEntryPriceStepHelper> create(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new OrderEntryPriceStepHelper_Factory(
        structureChangedTrackerProvider, runLoopProvider);
  }
}
