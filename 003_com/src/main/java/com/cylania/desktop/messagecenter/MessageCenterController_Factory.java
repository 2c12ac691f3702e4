/*
 * Dependency-injection factory that builds MessageCenterController from eight providers. The
 * constructor only stores the providers. Nothing is resolved until get(), which asks seven of them
 * for a value, forwards the message-view provider as is, and hands all eight to newInstance.
 * create wraps the same eight providers in a new factory, and newInstance calls the controller
 * constructor with its arguments in the order received.
 */
package com.cylania.desktop.messagecenter;

import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.orderhistory.control.OrderStatusMessageView;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.ui.manager.MessageToCustomerMonitor;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.QuoteAlertsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;

public final class MessageCenterController_Factory implements Factory<MessageCenterController> {
  /**
   * Each dependency is held as a provider and not resolved, so no value is fetched until get()
   * runs.
   */
  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;

  private final Provider<SoundEffectsManager> soundEffectsManagerProvider;

  private final Provider<MessageCenterNotifier> orderStatusNotiferProvider;

  private final Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider;

  private final Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  /**
   * Unlike the others, this provider is never asked for a value here and is handed on as a
   * Provider.
   */
  private final Provider<OrderStatusMessageView> orderStatusMessageViewProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  /**
   * Only stores the providers, so building the factory does not require any dependency to exist
   * yet.
   */
  public MessageCenterController_Factory(
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<SoundEffectsManager> soundEffectsManagerProvider,
      Provider<MessageCenterNotifier> orderStatusNotiferProvider,
      Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider,
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderStatusMessageView> orderStatusMessageViewProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
    this.soundEffectsManagerProvider = soundEffectsManagerProvider;
    this.orderStatusNotiferProvider = orderStatusNotiferProvider;
    this.messageToCustomerMonitorProvider = messageToCustomerMonitorProvider;
    this.quoteAlertsManagerProvider = quoteAlertsManagerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.orderStatusMessageViewProvider = orderStatusMessageViewProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
  }

  /**
   * The argument order must match the controller constructor: monitor, sounds, notifier, message
   * monitor, alerts, order entry, message view provider (passed unresolved), accounts manager.
   */
  @Override
  public MessageCenterController get() {
    // Every call constructs a new controller and this factory keeps no instance, so any reuse has
    // to come from whatever holds the factory. Each call also asks the seven resolved providers
    // for their values again.
    return newInstance(
        orderStatusesMonitorProvider.get(),
        soundEffectsManagerProvider.get(),
        orderStatusNotiferProvider.get(),
        messageToCustomerMonitorProvider.get(),
        quoteAlertsManagerProvider.get(),
        orderEntryControllerProvider.get(),
        orderStatusMessageViewProvider,
        unifiedAccountsManagerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, with the parameter order that get()
   * relies on.
   */
  public static MessageCenterController_Factory create(
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<SoundEffectsManager> soundEffectsManagerProvider,
      Provider<MessageCenterNotifier> orderStatusNotiferProvider,
      Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider,
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderStatusMessageView> orderStatusMessageViewProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    return new MessageCenterController_Factory(
        orderStatusesMonitorProvider,
        soundEffectsManagerProvider,
        orderStatusNotiferProvider,
        messageToCustomerMonitorProvider,
        quoteAlertsManagerProvider,
        orderEntryControllerProvider,
        orderStatusMessageViewProvider,
        unifiedAccountsManagerProvider);
  }

  /**
   * Builds a controller directly from ready values without going through the providers, except the
   * message-view one, which stays a Provider.
   */
  public static MessageCenterController newInstance(
      OrderStatusesMonitor orderStatusesMonitor,
      SoundEffectsManager soundEffectsManager,
      MessageCenterNotifier orderStatusNofifer,
      MessageToCustomerMonitor messageToCustomerMonitor,
      QuoteAlertsManager quoteAlertsManager,
      OrderEntryController orderEntryController,
      Provider<OrderStatusMessageView> orderStatusMessageViewProvider,
      UnifiedAccountsManager unifiedAccountsManager) {
    // Arguments are forwarded unchanged and in the order received.
    return new MessageCenterController(
        orderStatusesMonitor,
        soundEffectsManager,
        orderStatusNofifer,
        messageToCustomerMonitor,
        quoteAlertsManager,
        orderEntryController,
        orderStatusMessageViewProvider,
        unifiedAccountsManager);
  }
}
