/*
 * Builds the Dividends date indicator from a run loop and a loading state, resolving both
 * providers on each get() and passing them through newInstance.
 */
package tasty.ui.orderentry.util;

import com.cylania.runloop.RunLoop;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds DateIndicatorModelAdapter.Dividends from its providers; each get() constructs a new instance.
 */
public final class DateIndicatorModelAdapter_Dividends_Factory implements Factory<DateIndicatorModelAdapter.Dividends> {
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  public DateIndicatorModelAdapter_Dividends_Factory(Provider<RunLoop> runLoopProvider, Provider<OrderEntryLoadingState> loadingStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.loadingStateProvider = loadingStateProvider;
  }

  @Override
  public DateIndicatorModelAdapter.Dividends get() {
    // No instance is kept between calls, so every get() yields a separate indicator.
    return newInstance(runLoopProvider.get(), loadingStateProvider.get());
  }

  public static DateIndicatorModelAdapter_Dividends_Factory create(Provider<RunLoop> runLoopProvider, Provider<OrderEntryLoadingState> loadingStateProvider) {
    return new DateIndicatorModelAdapter_Dividends_Factory(runLoopProvider, loadingStateProvider);
  }

  /**
   * The Dividends constructor registers an observer on the loading state and schedules a first
   * update, so every instance built adds a listener.
   */
  public static DateIndicatorModelAdapter.Dividends newInstance(RunLoop runLoop, OrderEntryLoadingState loadingState) {
    return new DateIndicatorModelAdapter.Dividends(runLoop, loadingState);
  }
}
