/*
 * Supplies OrderEntryTimeInForceState to Dagger. It stores five providers, and on each get call it
 * pulls one value from each and hands them to the constructor in this order: tracker, run loop,
 * order types calculator, equities overnight sessions manager, options sessions manager.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryTimeInForceState_Factory implements Factory<OrderEntryTimeInForceState> {
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

  private final Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider;

  private final Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider;

  /**
   * Only the tracker and run-loop providers pass through an assert, which acts only with
   * assertions enabled; the other three providers are stored as given.
   */
  public OrderEntryTimeInForceState_Factory(Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<RunLoop> runLoopProvider, Provider<OrderTypesCalculator> orderTypesCalculatorProvider, Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider, Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider) {  

    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    this.orderTypesCalculatorProvider = orderTypesCalculatorProvider;
    this.equitiesOvernightTradingSessionsManagerProvider = equitiesOvernightTradingSessionsManagerProvider;
    this.optionsTradingSessionsManagerProvider = optionsTradingSessionsManagerProvider;
  }

  /**
   * Constructs the object and returns it.
   */
  @Override public OrderEntryTimeInForceState get() {  
    // The factory keeps no instance, so each call builds a new state object. That constructor at
    // once registers observers on the tracker and on both session managers it receives.
    return new OrderEntryTimeInForceState(
        structureChangedTrackerProvider.get(), 
        runLoopProvider.get(), 
        orderTypesCalculatorProvider.get(), 
        equitiesOvernightTradingSessionsManagerProvider.get(), 
        optionsTradingSessionsManagerProvider.get());
  }

  /**
   * Static way to obtain the same factory as the constructor. The five providers pass through by
   * position, so their order must match the constructor's parameters.
   */
  public static Factory<OrderEntryTimeInForceState> create(Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<RunLoop> runLoopProvider, Provider<OrderTypesCalculator> orderTypesCalculatorProvider, Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider, Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider) {  
    return new OrderEntryTimeInForceState_Factory(structureChangedTrackerProvider, runLoopProvider, orderTypesCalculatorProvider, equitiesOvernightTradingSessionsManagerProvider, optionsTradingSessionsManagerProvider);
  }
}
