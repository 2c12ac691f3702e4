/*
 * Builds the InvalidSessionHandler for Dagger. Each get first resolves an event Bus from its
 * provider, then passes it to the module's provideDoughHttpInvalidSessionHandler. The Bus is
 * fetched on every call rather than at construction, so the Bus binding is only touched when a
 * handler is actually requested.
 */
package com.cylania.desktop.config;

import com.cylania.net.InvalidSessionHandler;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DesktopAppModule_ProvideDoughHttpInvalidSessionHandlerFactory
    implements Factory<InvalidSessionHandler> {
  private final DesktopAppModule module;
  private final Provider<Bus> eventBusProvider;

  public DesktopAppModule_ProvideDoughHttpInvalidSessionHandlerFactory(
      DesktopAppModule module, Provider<Bus> eventBusProvider) {
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public InvalidSessionHandler get() {
    // A null result from the module throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideDoughHttpInvalidSessionHandler(eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvalidSessionHandler> create(
      DesktopAppModule module, Provider<Bus> eventBusProvider) {
    return new DesktopAppModule_ProvideDoughHttpInvalidSessionHandlerFactory(
        module, eventBusProvider);
  }
}
