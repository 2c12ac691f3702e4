/*
 * Builds OrderEntryStrategyState objects for Dagger. It holds one provider for each constructor
 * argument, and on each get call it takes a value from every provider and passes the three to the
 * constructor in a fixed order.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryStrategyState_Factory implements Factory<OrderEntryStrategyState> {
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * The asserts reject null providers only when the JVM runs with assertions enabled. Without
   * them, a null provider fails later, at the first get call.
   */
  public OrderEntryStrategyState_Factory(Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider, Provider<RunLoop> runLoopProvider) {  

    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    assert strategyPlayDetectionServiceProvider != null;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
  }

  /**
   * Draws a fresh value from each provider on every call. Whether the tracker, detection service
   * and run loop are shared objects depends on how those providers are bound, not on this factory.
   */
  @Override public OrderEntryStrategyState get() {  
    return new OrderEntryStrategyState(
        structureChangedTrackerProvider.get(), 
        strategyPlayDetectionServiceProvider.get(), 
        runLoopProvider.get());
  }

  /**
   * Static way to obtain the same factory the constructor makes. The three providers must be
   * passed in constructor order, tracker first and run loop last.
   */
  public static Factory<OrderEntryStrategyState> create(Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider, Provider<RunLoop> runLoopProvider) {  
    return new OrderEntryStrategyState_Factory(structureChangedTrackerProvider, strategyPlayDetectionServiceProvider, runLoopProvider);
  }
}
