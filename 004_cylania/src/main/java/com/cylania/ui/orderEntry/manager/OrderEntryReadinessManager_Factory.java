/*
 * Builds OrderEntryReadinessManager for Dagger from four providers: the loading state, the
 * equities and options session managers, and the run loop. get() calls the constructor directly,
 * taking a value from each provider in the order of the constructor's parameters. The providers
 * are stored once and asked again on every get(), so anything that should be shared has to come
 * from how those providers are bound.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.runloop.RunLoop;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory of the order entry readiness manager.
 */
public final class OrderEntryReadinessManager_Factory implements Factory<OrderEntryReadinessManager> {
  /**
   * One provider per constructor parameter, each kept for the factory's lifetime.
   */
  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider;

  private final Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public OrderEntryReadinessManager_Factory(
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider,
      Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    // These asserts run only when the JVM has assertions enabled; without them a null provider
    // shows up only later, as a NullPointerException in get().
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
    assert equitiesOvernightTradingSessionsManagerProvider != null;
    this.equitiesOvernightTradingSessionsManagerProvider = equitiesOvernightTradingSessionsManagerProvider;
    assert optionsTradingSessionsManagerProvider != null;
    this.optionsTradingSessionsManagerProvider = optionsTradingSessionsManagerProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public OrderEntryReadinessManager get() {
    // Argument order must match the constructor: loading state, equities manager, options manager,
    // run loop.
    return new OrderEntryReadinessManager(
        loadingStateProvider.get(),
        equitiesOvernightTradingSessionsManagerProvider.get(),
        optionsTradingSessionsManagerProvider.get(),
        runLoopProvider.get());
  }

  /**
   * Declared to return the Factory interface rather than this class, so callers depend only on
   * get().
   */
  public static Factory<OrderEntryReadinessManager> create(
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider,
      Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new OrderEntryReadinessManager_Factory(loadingStateProvider, equitiesOvernightTradingSessionsManagerProvider, optionsTradingSessionsManagerProvider, runLoopProvider);
  }
}
