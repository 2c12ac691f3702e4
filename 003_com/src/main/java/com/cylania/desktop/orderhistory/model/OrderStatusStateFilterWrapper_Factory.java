/*
 * Builds OrderStatusStateFilterWrapper instances for dependency injection: the two Providers are
 * stored at construction, and each get() call pulls one value from each and passes them to
 * newInstance, which calls the wrapper's constructor.
 */
package com.cylania.desktop.orderhistory.model;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.runloop.RunLoop;

public final class OrderStatusStateFilterWrapper_Factory implements Factory<OrderStatusStateFilterWrapper> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  public OrderStatusStateFilterWrapper_Factory(Provider<RunLoop> runLoopProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider) {
    this.runLoopProvider = runLoopProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
  }

  @Override
  public OrderStatusStateFilterWrapper get() {
    // Both providers are asked again on every call, so each call returns a new wrapper with its
    // own filter and selected set.
    return newInstance(runLoopProvider.get(), desktopPreferencesProvider.get());
  }

  public static OrderStatusStateFilterWrapper_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider) {
    return new OrderStatusStateFilterWrapper_Factory(runLoopProvider, desktopPreferencesProvider);
  }

  /**
   * Lets callers that already hold both values build a wrapper without providers.
   */
  public static OrderStatusStateFilterWrapper newInstance(RunLoop runLoop,
      Supplier<RemoteDesktopPreferences> desktopPreferences) {
    return new OrderStatusStateFilterWrapper(runLoop, desktopPreferences);
  }
}
