package com.cylania.desktop.messagecenter;

import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.ui.manager.MessageToCustomerMonitor;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.QuoteAlertsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new controller on each get(), taking one fresh value from every provider in constructor
 * order.
 */
public final class MessageCenterController_Factory implements Factory<MessageCenterController> {
  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;

  private final Provider<SoundEffectsManager> soundEffectsManagerProvider;

  private final Provider<MessageCenterNotifier> orderStatusNotiferProvider;

  private final Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider;

  private final Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  public MessageCenterController_Factory(
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<SoundEffectsManager> soundEffectsManagerProvider,
      Provider<MessageCenterNotifier> orderStatusNotiferProvider,
      Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider,
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider) {
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
    this.soundEffectsManagerProvider = soundEffectsManagerProvider;
    this.orderStatusNotiferProvider = orderStatusNotiferProvider;
    this.messageToCustomerMonitorProvider = messageToCustomerMonitorProvider;
    this.quoteAlertsManagerProvider = quoteAlertsManagerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
  }

  /**
   * The argument order must match the controller constructor: monitor, sounds, notifier, message
   * monitor, alerts, order entry.
   */
  @Override
  public MessageCenterController get() {
    return newInstance(
        orderStatusesMonitorProvider.get(),
        soundEffectsManagerProvider.get(),
        orderStatusNotiferProvider.get(),
        messageToCustomerMonitorProvider.get(),
        quoteAlertsManagerProvider.get(),
        orderEntryControllerProvider.get());
  }

  /**
   * Wraps the providers without calling them; nothing is resolved until get().
   */
  public static MessageCenterController_Factory create(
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

  /**
   * Builds the controller directly from resolved dependencies, bypassing the providers.
   */
  public static MessageCenterController newInstance(
      OrderStatusesMonitor orderStatusesMonitor,
      SoundEffectsManager soundEffectsManager,
      MessageCenterNotifier orderStatusNofifer,
      MessageToCustomerMonitor messageToCustomerMonitor,
      QuoteAlertsManager quoteAlertsManager,
      OrderEntryController orderEntryController) {
    return new MessageCenterController(
        orderStatusesMonitor,
        soundEffectsManager,
        orderStatusNofifer,
        messageToCustomerMonitor,
        quoteAlertsManager,
        orderEntryController);
  }
}
