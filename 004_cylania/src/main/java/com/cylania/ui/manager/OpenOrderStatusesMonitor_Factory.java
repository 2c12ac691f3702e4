/*
 * Dagger factory for the monitor. get asks the provider for the orders manager, builds the monitor
 * through its manager-taking constructor, and then lets the members injector fill any injected
 * fields before returning it. create only wraps the two arguments in a new factory.
 */
package com.cylania.ui.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OpenOrderStatusesMonitor_Factory implements Factory<OpenOrderStatusesMonitor>
{
  private final MembersInjector<OpenOrderStatusesMonitor> openOrderStatusesMonitorMembersInjector;

  private final Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider;

  public OpenOrderStatusesMonitor_Factory(
      MembersInjector<OpenOrderStatusesMonitor> openOrderStatusesMonitorMembersInjector,
      Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider)
  {
    // These asserts reject null arguments only when Java assertions are enabled.
    assert openOrderStatusesMonitorMembersInjector != null;
    this.openOrderStatusesMonitorMembersInjector = openOrderStatusesMonitorMembersInjector;
    assert orderStatusesManagerProvider != null;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
  }

  @Override
  public OpenOrderStatusesMonitor get()
  {
    OpenOrderStatusesMonitor instance = new OpenOrderStatusesMonitor(orderStatusesManagerProvider.get());
    // Member injection runs after the constructor, so the constructor cannot rely on injected
    // fields.
    openOrderStatusesMonitorMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OpenOrderStatusesMonitor> create(
      MembersInjector<OpenOrderStatusesMonitor> openOrderStatusesMonitorMembersInjector,
      Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider)
  {
    return new OpenOrderStatusesMonitor_Factory(
        openOrderStatusesMonitorMembersInjector, orderStatusesManagerProvider);
  }
}
