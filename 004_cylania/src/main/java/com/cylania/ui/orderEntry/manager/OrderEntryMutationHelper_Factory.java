package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;
import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new helper on each get(). Provider order must match the constructor
 * parameter order: price step helper comes before leg selection tracker.
 */
public final class OrderEntryMutationHelper_Factory implements Factory<OrderEntryMutationHelper> {
  private final MembersInjector<OrderEntryMutationHelper> orderEntryMutationHelperMembersInjector;
  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;
  private final Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider;
  private final Provider<OrderEntryManager> orderEntryManagerProvider;
  private final Provider<OrderEntryUndoRedoState> undoRedoStateProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<OrderEntryPriceStepHelper> priceStepHelperProvider;
  private final Provider<OrderEntryLegSelectionTracker> legSelectionTrackerProvider;
  private final Provider<TradeSession> tradeSessionProvider;
  private final Provider<AppSession> appSessionProvider;

  public OrderEntryMutationHelper_Factory(
      MembersInjector<OrderEntryMutationHelper> orderEntryMutationHelperMembersInjector,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryUndoRedoState> undoRedoStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryPriceStepHelper> priceStepHelperProvider,
      Provider<OrderEntryLegSelectionTracker> legSelectionTrackerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<AppSession> appSessionProvider) {
    // These checks only run when assertions are enabled; otherwise null providers are accepted and
    // fail later inside get().
    assert orderEntryMutationHelperMembersInjector != null;
    this.orderEntryMutationHelperMembersInjector = orderEntryMutationHelperMembersInjector;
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
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public OrderEntryMutationHelper get() {
    // The helper is constructed first, so its observers are registered inside the constructor
    // before member injection runs.
    return MembersInjectors.injectMembers(
        orderEntryMutationHelperMembersInjector,
        new OrderEntryMutationHelper(
            optionChainStateProvider.get(),
            orderEntryMutatorServiceProvider.get(),
            orderEntryManagerProvider.get(),
            undoRedoStateProvider.get(),
            structureChangedTrackerProvider.get(),
            priceStepHelperProvider.get(),
            legSelectionTrackerProvider.get(),
            tradeSessionProvider.get(),
            appSessionProvider.get()));
  }

  /**
   * Static entry point used by the generated component; it does no work beyond the constructor.
   */
  public static Factory<OrderEntryMutationHelper> create(
      MembersInjector<OrderEntryMutationHelper> orderEntryMutationHelperMembersInjector,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryUndoRedoState> undoRedoStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryPriceStepHelper> priceStepHelperProvider,
      Provider<OrderEntryLegSelectionTracker> legSelectionTrackerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<AppSession> appSessionProvider) {
    return new OrderEntryMutationHelper_Factory(
        orderEntryMutationHelperMembersInjector,
        optionChainStateProvider,
        orderEntryMutatorServiceProvider,
        orderEntryManagerProvider,
        undoRedoStateProvider,
        structureChangedTrackerProvider,
        priceStepHelperProvider,
        legSelectionTrackerProvider,
        tradeSessionProvider,
        appSessionProvider);
  }
}
