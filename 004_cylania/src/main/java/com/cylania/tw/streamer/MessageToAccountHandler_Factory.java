/*
 * Dagger factory for MessageToAccountHandler that builds in two steps: get constructs the handler
 * with a monitor drawn from its provider, then hands the instance to the members injector. The
 * order matters, since members injection needs an existing instance, so anything injected into
 * fields or methods is set only after the constructor has run. Each get call yields a new handler,
 * and the null asserts run only with Java assertions enabled.
 */
package com.cylania.tw.streamer;

import com.cylania.ui.manager.MessageToCustomerMonitor;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final  class MessageToAccountHandler_Factory implements Factory<MessageToAccountHandler> {
  private final MembersInjector<MessageToAccountHandler> messageToAccountHandlerMembersInjector;
  private final Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider;

  public MessageToAccountHandler_Factory(MembersInjector<MessageToAccountHandler> messageToAccountHandlerMembersInjector, Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider) {  
    assert messageToAccountHandlerMembersInjector != null;
    this.messageToAccountHandlerMembersInjector = messageToAccountHandlerMembersInjector;
    assert messageToCustomerMonitorProvider != null;
    this.messageToCustomerMonitorProvider = messageToCustomerMonitorProvider;
  }

  @Override 
  public MessageToAccountHandler get() {  
    final MessageToAccountHandler instance = new MessageToAccountHandler(messageToCustomerMonitorProvider.get());
    messageToAccountHandlerMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MessageToAccountHandler> create(MembersInjector<MessageToAccountHandler> messageToAccountHandlerMembersInjector, Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider) {  
    return new MessageToAccountHandler_Factory(messageToAccountHandlerMembersInjector, messageToCustomerMonitorProvider);
  }
}
