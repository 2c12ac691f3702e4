/*
 * Builds TimeInForceComboBox instances for Dagger from three providers. Each get() pulls the
 * current controller and both session managers from their providers and passes them to the
 * constructor. The static create and newInstance methods let callers build the factory, or a box,
 * without the injector.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.OptionsTradingSessionsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TimeInForceComboBox_Factory implements Factory<TimeInForceComboBox> {
  /**
   * Asked anew on every get(), so each box receives whatever controller the provider returns at
   * that moment.
   */
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider;

  private final Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider;

  public TimeInForceComboBox_Factory(Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider,
      Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.equitiesOvernightTradingSessionsManagerProvider = equitiesOvernightTradingSessionsManagerProvider;
    this.optionsTradingSessionsManagerProvider = optionsTradingSessionsManagerProvider;
  }

  @Override
  public TimeInForceComboBox get() {
    // A new combo box is constructed on every call; the factory itself keeps no instance.
    return newInstance(orderEntryControllerProvider.get(), equitiesOvernightTradingSessionsManagerProvider.get(), optionsTradingSessionsManagerProvider.get());
  }

  public static TimeInForceComboBox_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider,
      Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider) {
    // Only stores the providers and does not call them, so nothing is resolved until get().
    return new TimeInForceComboBox_Factory(orderEntryControllerProvider, equitiesOvernightTradingSessionsManagerProvider, optionsTradingSessionsManagerProvider);
  }

  public static TimeInForceComboBox newInstance(OrderEntryController orderEntryController,
      EquitiesOvernightTradingSessionsManager equitiesOvernightTradingSessionsManager,
      OptionsTradingSessionsManager optionsTradingSessionsManager) {
    // Builds the box directly from ready values, skipping the providers.
    return new TimeInForceComboBox(orderEntryController, equitiesOvernightTradingSessionsManager, optionsTradingSessionsManager);
  }
}
