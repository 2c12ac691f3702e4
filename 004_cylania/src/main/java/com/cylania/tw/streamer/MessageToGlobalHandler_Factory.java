/*
 * Dagger factory for MessageToGlobalHandler that builds in two steps: get constructs the handler
 * with a monitor drawn from its provider, then passes the instance to the members injector. This
 * order is required because members injection works on an existing instance, so injected fields or
 * methods are set only after the constructor. Each get call yields a new handler, and the null
 * asserts run only with Java assertions enabled.
 */
package com.cylania.tw.streamer;

import com.cylania.ui.manager.MessageToCustomerMonitor;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final  class MessageToGlobalHandler_Factory implements Factory<MessageToGlobalHandler> {
  private final MembersInjector<MessageToGlobalHandler> messageToGlobalHandlerMembersInjector;
  private final Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider;

  public MessageToGlobalHandler_Factory(MembersInjector<MessageToGlobalHandler> messageToGlobalHandlerMembersInjector, Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider) {  
    assert messageToGlobalHandlerMembersInjector != null;
    this.messageToGlobalHandlerMembersInjector = messageToGlobalHandlerMembersInjector;
    assert messageToCustomerMonitorProvider != null;
    this.messageToCustomerMonitorProvider = messageToCustomerMonitorProvider;
  }

  @Override 
  public MessageToGlobalHandler get() {  
    final MessageToGlobalHandler instance = new MessageToGlobalHandler(messageToCustomerMonitorProvider.get());
    messageToGlobalHandlerMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MessageToGlobalHandler> create(MembersInjector<MessageToGlobalHandler> messageToGlobalHandlerMembersInjector, Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider) {  
    return new MessageToGlobalHandler_Factory(messageToGlobalHandlerMembersInjector, messageToCustomerMonitorProvider);
  }
}
