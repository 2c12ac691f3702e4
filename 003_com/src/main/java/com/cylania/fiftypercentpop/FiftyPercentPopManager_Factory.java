/*
 * Supplies FiftyPercentPopManager instances for Dagger by combining a FiftyPercentPopCalculator,
 * the structure and market change trackers, the order-entry pricing state and a RunLoop. The
 * constructor or create stores the five providers. get pulls one object from each and passes them
 * to newInstance, which is the only place this class calls the manager constructor. The calculator
 * is requested through the FiftyPercentPopCalculator type, so the implementation that arrives
 * depends on the binding behind that provider, not on this class.
 */
package com.cylania.fiftypercentpop;

import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import com.cylania.runloop.RunLoop;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FiftyPercentPopManager_Factory implements Factory<FiftyPercentPopManager> {
  private final Provider<FiftyPercentPopCalculator> fiftyPercentPopCalculatorProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<RunLoop> runLoopProvider;

  public FiftyPercentPopManager_Factory(
      Provider<FiftyPercentPopCalculator> fiftyPercentPopCalculatorProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<RunLoop> runLoopProvider) {
    this.fiftyPercentPopCalculatorProvider = fiftyPercentPopCalculatorProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public FiftyPercentPopManager get() {
    // Each call fetches from all five providers in parameter order, calculator first and RunLoop
    // last, and returns a new manager. Nothing is cached in this method, so the Reusable scope
    // named in the annotation is not applied here.
    return newInstance(fiftyPercentPopCalculatorProvider.get(), structureChangedTrackerProvider.get(), marketChangedTrackerProvider.get(), orderEntryPricingStateProvider.get(), runLoopProvider.get());
  }

  public static FiftyPercentPopManager_Factory create(
      Provider<FiftyPercentPopCalculator> fiftyPercentPopCalculatorProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<RunLoop> runLoopProvider) {
    return new FiftyPercentPopManager_Factory(fiftyPercentPopCalculatorProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryPricingStateProvider, runLoopProvider);
  }

  // Skips the providers entirely, so tests or hand wiring can pass ready objects. Any change to
  // the parameter order has to match both the manager constructor and the call in get().
  public static FiftyPercentPopManager newInstance(
      FiftyPercentPopCalculator fiftyPercentPopCalculator,
      StructureChangedTracker structureChangedTracker, MarketChangedTracker marketChangedTracker,
      OrderEntryPricingState orderEntryPricingState, RunLoop runLoop) {
    return new FiftyPercentPopManager(fiftyPercentPopCalculator, structureChangedTracker, marketChangedTracker, orderEntryPricingState, runLoop);
  }
}
