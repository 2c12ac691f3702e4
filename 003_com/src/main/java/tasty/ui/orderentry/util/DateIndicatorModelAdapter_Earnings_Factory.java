/*
 * Supplies DateIndicatorModelAdapter.Earnings objects. create wraps a RunLoop provider and an
 * OrderEntryLoadingState provider. Each get draws one value from both and hands them to
 * newInstance, which runs the Earnings constructor. newInstance is static, so code that already
 * holds both dependencies can build the adapter without a factory.
 */
package tasty.ui.orderentry.util;

import com.cylania.runloop.RunLoop;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds DateIndicatorModelAdapter.Earnings from its providers; each get() constructs a new instance.
 */
public final class DateIndicatorModelAdapter_Earnings_Factory implements Factory<DateIndicatorModelAdapter.Earnings> {
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  public DateIndicatorModelAdapter_Earnings_Factory(Provider<RunLoop> runLoopProvider, Provider<OrderEntryLoadingState> loadingStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.loadingStateProvider = loadingStateProvider;
  }

  @Override
  public DateIndicatorModelAdapter.Earnings get() {
    // Providers are read in constructor-argument order: run loop first, then loading state.
    return newInstance(runLoopProvider.get(), loadingStateProvider.get());
  }

  public static DateIndicatorModelAdapter_Earnings_Factory create(Provider<RunLoop> runLoopProvider, Provider<OrderEntryLoadingState> loadingStateProvider) {
    return new DateIndicatorModelAdapter_Earnings_Factory(runLoopProvider, loadingStateProvider);
  }

  public static DateIndicatorModelAdapter.Earnings newInstance(RunLoop runLoop, OrderEntryLoadingState loadingState) {
    return new DateIndicatorModelAdapter.Earnings(runLoop, loadingState);
  }
}
