/*
 * Builds MessageToUserHandler objects for dagger in two steps. get() first takes a
 * MessageToCustomerMonitor from its provider and passes it to the constructor. It then hands the
 * new object to the members injector, which fills its injectable fields before the object is
 * returned. create() only forwards its two arguments to the constructor.
 */
package com.cylania.tw.streamer;

import com.cylania.ui.manager.MessageToCustomerMonitor;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageToUserHandler_Factory implements Factory<MessageToUserHandler> {
  private final MembersInjector<MessageToUserHandler> messageToUserHandlerMembersInjector;

  private final Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider;

  public MessageToUserHandler_Factory(
      MembersInjector<MessageToUserHandler> messageToUserHandlerMembersInjector,
      Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider) {
    // These asserts run only when the JVM has assertions enabled; without them a null is stored
    // here and fails later, at the first get().
    assert messageToUserHandlerMembersInjector != null;
    this.messageToUserHandlerMembersInjector = messageToUserHandlerMembersInjector;
    assert messageToCustomerMonitorProvider != null;
    this.messageToCustomerMonitorProvider = messageToCustomerMonitorProvider;
  }

  @Override
  public MessageToUserHandler get() {
    // Each call builds a new handler and asks the provider again, so the monitor passed in is
    // whatever the provider gives at that moment.
    final MessageToUserHandler instance = new MessageToUserHandler(messageToCustomerMonitorProvider.get());
    // Field injection needs an existing instance, so it must come after the constructor and before
    // the handler is handed out.
    messageToUserHandlerMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MessageToUserHandler> create(
      MembersInjector<MessageToUserHandler> messageToUserHandlerMembersInjector,
      Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider) {
    return new MessageToUserHandler_Factory(
        messageToUserHandlerMembersInjector, messageToCustomerMonitorProvider);
  }
}
