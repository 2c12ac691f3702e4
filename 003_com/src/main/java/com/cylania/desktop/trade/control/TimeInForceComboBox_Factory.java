/*
 * Dagger-generated factory for TimeInForceComboBox. It keeps providers for the
 * OrderEntryController and RunLoop and, on each get(), takes one instance from each and passes
 * both to the constructor through newInstance. The static create method builds the factory from
 * the two providers.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import com.cylania.runloop.RunLoop;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TimeInForceComboBox_Factory implements Factory<TimeInForceComboBox> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public TimeInForceComboBox_Factory(Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public TimeInForceComboBox get() {
    // Each call asks both providers again, so every get() constructs a new combo box.
    return newInstance(orderEntryControllerProvider.get(), runLoopProvider.get());
  }

  public static TimeInForceComboBox_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new TimeInForceComboBox_Factory(orderEntryControllerProvider, runLoopProvider);
  }

  public static TimeInForceComboBox newInstance(OrderEntryController orderEntryController,
      RunLoop runLoop) {
    return new TimeInForceComboBox(orderEntryController, runLoop);
  }
}
