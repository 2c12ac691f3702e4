/*
 * Builds MessageCenterController for Dagger. The factory holds one Provider per constructor
 * dependency. Each get() pulls a value from every provider and passes them in constructor order.
 */
package com.cylania.desktop.messagecenter;

import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.ui.manager.MessageToCustomerMonitor;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.QuoteAlertsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Any single-instance behaviour for the controller has to be supplied around this factory, because
 * get() itself constructs a new object every time.
 */
public final class MessageCenterController_Factory
    implements Factory<MessageCenterController> {
  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;

  private final Provider<SoundEffectsManager> soundEffectsManagerProvider;

  private final Provider<MessageCenterNotifier> orderStatusNotiferProvider;

  private final Provider<MessageToCustomerMonitor>
      messageToCustomerMonitorProvider;

  private final Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  public MessageCenterController_Factory(
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<SoundEffectsManager> soundEffectsManagerProvider,
      Provider<MessageCenterNotifier> orderStatusNotiferProvider,
      Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider,
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // fails later, at get().
    assert orderStatusesMonitorProvider != null;
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
    assert soundEffectsManagerProvider != null;
    this.soundEffectsManagerProvider = soundEffectsManagerProvider;
    assert orderStatusNotiferProvider != null;
    this.orderStatusNotiferProvider = orderStatusNotiferProvider;
    assert messageToCustomerMonitorProvider != null;
    this.messageToCustomerMonitorProvider = messageToCustomerMonitorProvider;
    assert quoteAlertsManagerProvider != null;
    this.quoteAlertsManagerProvider = quoteAlertsManagerProvider;
    assert orderEntryControllerProvider != null;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
  }

  @Override
  public MessageCenterController get() {
    // Every call creates a new controller, and its constructor adds another full set of observers
    // to the monitors and the alert manager.
    return new MessageCenterController(
        orderStatusesMonitorProvider.get(),
        soundEffectsManagerProvider.get(),
        orderStatusNotiferProvider.get(),
        messageToCustomerMonitorProvider.get(),
        quoteAlertsManagerProvider.get(),
        orderEntryControllerProvider.get());
  }

  /**
   * Static entry point that is equivalent to the constructor. The arguments must stay in the same
   * order as the constructor's parameters.
   */
  public static Factory<MessageCenterController> create(
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<SoundEffectsManager> soundEffectsManagerProvider,
      Provider<MessageCenterNotifier> orderStatusNotiferProvider,
      Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider,
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider) {
    return new MessageCenterController_Factory(
        orderStatusesMonitorProvider,
        soundEffectsManagerProvider,
        orderStatusNotiferProvider,
        messageToCustomerMonitorProvider,
        quoteAlertsManagerProvider,
        orderEntryControllerProvider);
  }
}
