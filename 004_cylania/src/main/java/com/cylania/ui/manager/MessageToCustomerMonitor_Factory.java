/*
 * Gives a single shared factory whose get() builds a new monitor on every call.
 */
package com.cylania.ui.manager;

import dagger.internal.Factory;

public enum MessageToCustomerMonitor_Factory implements Factory<MessageToCustomerMonitor> {
  INSTANCE;

  @Override
  public MessageToCustomerMonitor get() {
    return new MessageToCustomerMonitor();
  }

  public static Factory<MessageToCustomerMonitor> create() {
    return INSTANCE;
  }
}
