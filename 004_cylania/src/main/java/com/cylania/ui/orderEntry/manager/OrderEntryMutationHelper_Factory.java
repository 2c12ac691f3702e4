/*
 * Builds OrderEntryMutationHelper instances for Dagger by holding one javax.inject Provider for
 * each constructor argument. Each get call asks every provider for a value and constructs a new
 * helper, which registers its own observers in its constructor. The static create method is an
 * alternative to calling the constructor directly.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so dependencies are resolved each time get is called, not
 * when the factory is built.
 */
public final class OrderEntryMutationHelper_Factory implements Factory<OrderEntryMutationHelper> {
  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;
  private final Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider;
  private final Provider<OrderEntryManager> orderEntryManagerProvider;
  private final Provider<OrderEntryUndoRedoState> undoRedoStateProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<OrderEntryPriceStepHelper> priceStepHelperProvider;
  private final Provider<OrderEntryPricingState> pricingStateProvider;
  private final Provider<OrderEntryTimeInForceState> timeInForceStateProvider;
  private final Provider<OrderEntryLegSelectionTracker> legSelectionTrackerProvider;
  /**
   * The wildcard accepts a provider of any TradeSession subtype.
   */
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<OrderEntryLegHelper> legHelperProvider;

  public OrderEntryMutationHelper_Factory(
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryUndoRedoState> undoRedoStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryPriceStepHelper> priceStepHelperProvider,
      Provider<OrderEntryPricingState> pricingStateProvider,
      Provider<OrderEntryTimeInForceState> timeInForceStateProvider,
      Provider<OrderEntryLegSelectionTracker> legSelectionTrackerProvider,
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<OrderEntryLegHelper> legHelperProvider) {
    // Assertions run only when the JVM enables them; otherwise a null provider surfaces as a
    // NullPointerException inside get.
    assert optionChainStateProvider != null;
    this.optionChainStateProvider = optionChainStateProvider;
    assert orderEntryMutatorServiceProvider != null;
    this.orderEntryMutatorServiceProvider = orderEntryMutatorServiceProvider;
    assert orderEntryManagerProvider != null;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    assert undoRedoStateProvider != null;
    this.undoRedoStateProvider = undoRedoStateProvider;
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    assert priceStepHelperProvider != null;
    this.priceStepHelperProvider = priceStepHelperProvider;
    assert legSelectionTrackerProvider != null;
    this.legSelectionTrackerProvider = legSelectionTrackerProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    this.pricingStateProvider = pricingStateProvider;
    this.timeInForceStateProvider = timeInForceStateProvider;
    this.legHelperProvider = legHelperProvider;
  }

  @Override
  public OrderEntryMutationHelper get() {
    // Arguments follow the helper constructor's parameter order exactly, and each call produces a
    // new helper with fresh observer registrations.
    return new OrderEntryMutationHelper(
        optionChainStateProvider.get(),
        orderEntryMutatorServiceProvider.get(),
        orderEntryManagerProvider.get(),
        undoRedoStateProvider.get(),
        structureChangedTrackerProvider.get(),
        priceStepHelperProvider.get(),
        pricingStateProvider.get(),
        timeInForceStateProvider.get(),
        legSelectionTrackerProvider.get(),
        tradeSessionProvider.get(),
        legHelperProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returned as the Factory interface type.
   */
  public static Factory<OrderEntryMutationHelper> create(
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryUndoRedoState> undoRedoStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryPriceStepHelper> priceStepHelperProvider,
      Provider<OrderEntryPricingState> pricingStateProvider,
      Provider<OrderEntryTimeInForceState> timeInForceStateProvider,
      Provider<OrderEntryLegSelectionTracker> legSelectionTrackerProvider,
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<OrderEntryLegHelper> legHelperProvider) {
    return new OrderEntryMutationHelper_Factory(
        optionChainStateProvider,
        orderEntryMutatorServiceProvider,
        orderEntryManagerProvider,
        undoRedoStateProvider,
        structureChangedTrackerProvider,
        priceStepHelperProvider,
        pricingStateProvider,
        timeInForceStateProvider,
        legSelectionTrackerProvider,
        tradeSessionProvider,
        legHelperProvider);
  }
}
