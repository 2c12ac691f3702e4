/*
 * Supplies SessionKeepAliveManager instances for Dagger, fetching the session service and event
 * bus from their providers on each get(). Only the two-argument constructor is used, so managers
 * built here always run at the default five-minute period.
 */
package com.cylania.desktop.manager;

import com.cylania.trade.service.SessionService;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionKeepAliveManager_Factory implements Factory<SessionKeepAliveManager> {
  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<Bus> eventBusProvider;

  public SessionKeepAliveManager_Factory(
      Provider<SessionService> sessionServiceProvider, Provider<Bus> eventBusProvider) {
    // The null checks run only with assertions enabled.
    assert sessionServiceProvider != null;
    this.sessionServiceProvider = sessionServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SessionKeepAliveManager get() {
    return new SessionKeepAliveManager(sessionServiceProvider.get(), eventBusProvider.get());
  }

  public static Factory<SessionKeepAliveManager> create(
      Provider<SessionService> sessionServiceProvider, Provider<Bus> eventBusProvider) {
    return new SessionKeepAliveManager_Factory(sessionServiceProvider, eventBusProvider);
  }
}
