/*
 * Dagger-style factory that creates an OrderStatusStateFilterWrapper through its injectable
 * constructor, pulling a RunLoop and DesktopPreferences from the held providers on each get, so
 * each call yields a new wrapper with its own state filter. The null checks are Java asserts and
 * run only when assertions are enabled.
 */
package com.cylania.desktop.orderhistory.model;

import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.runloop.RunLoop;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class OrderStatusStateFilterWrapper_Factory implements Factory<OrderStatusStateFilterWrapper>{
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<DesktopPreferences> desktopPreferencesProvider;
  
  public OrderStatusStateFilterWrapper_Factory(Provider<RunLoop> runLoopProvider, Provider<DesktopPreferences> desktopPreferencesProvider) {  
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
  }
  
  @Override
  public OrderStatusStateFilterWrapper get() {  
    return new OrderStatusStateFilterWrapper(runLoopProvider.get(), desktopPreferencesProvider.get());
  }
  
  public static Factory<OrderStatusStateFilterWrapper> create(Provider<RunLoop> runLoopProvider, Provider<DesktopPreferences> desktopPreferencesProvider) {
    return new OrderStatusStateFilterWrapper_Factory(runLoopProvider, desktopPreferencesProvider);
  }
}
