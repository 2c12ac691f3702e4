/*
 * Supplies OrderEntryUndoRedoState to Dagger. On each get call it pulls the run loop, tracker and
 * feature flag manager from their providers and passes them to the constructor in that order.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.permission.FeatureFlagManager;
import com.cylania.runloop.RunLoop;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryUndoRedoState_Factory implements Factory<OrderEntryUndoRedoState> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  /**
   * The run-loop and tracker providers are asserted non-null, which acts only with assertions
   * enabled; the feature flag provider is stored as given.
   */
  public OrderEntryUndoRedoState_Factory(Provider<RunLoop> runLoopProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<FeatureFlagManager> featureFlagManagerProvider) {  

    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  /**
   * Builds the instance with the run loop, tracker and feature flag manager.
   */
  @Override public OrderEntryUndoRedoState get() {  
    return new OrderEntryUndoRedoState(
        runLoopProvider.get(), 
        structureChangedTrackerProvider.get(), 
        featureFlagManagerProvider.get());
  }

  /**
   * Static way to obtain the factory, taking the three providers in constructor order.
   */
  public static Factory<OrderEntryUndoRedoState> create(Provider<RunLoop> runLoopProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<FeatureFlagManager> featureFlagManagerProvider) {  
    return new OrderEntryUndoRedoState_Factory(runLoopProvider, structureChangedTrackerProvider, featureFlagManagerProvider);
  }
}
