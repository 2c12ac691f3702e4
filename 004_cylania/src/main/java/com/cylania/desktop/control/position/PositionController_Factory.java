/*
 * Builds PositionController instances for Dagger injection. The constructor, or the static create
 * method, stores one Provider per controller dependency. Each get() call asks every provider for a
 * value and passes the eight results to the PositionController constructor in a fixed order. The
 * factory keeps no other state, so whether two controllers share a dependency depends only on what
 * the providers return.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.service.QuoteService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so a component can obtain a PositionController through get(). The
 * eight provider fields are set once in the constructor and never change afterwards.
 */
public final class PositionController_Factory implements Factory<PositionController> {
  /**
   * Each field feeds the get() argument at the same position and is read nowhere else.
   */
  private final Provider<UnderlyingPositionEntriesMapManager>
      underlyingPositionEntriesMapManagerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager>
      underlyingWorkingOrderStatusesManagerProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<AppTwSession> twSessionProvider;

  public PositionController_Factory(
      Provider<UnderlyingPositionEntriesMapManager>
          underlyingPositionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager>
          underlyingWorkingOrderStatusesManagerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<AppTwSession> twSessionProvider) {
    // Each assert runs only when the JVM has assertions enabled. Without them, a null provider is
    // stored and fails with a NullPointerException on the first get() call.
    assert underlyingPositionEntriesMapManagerProvider != null;
    this.underlyingPositionEntriesMapManagerProvider =
        underlyingPositionEntriesMapManagerProvider;
    assert underlyingWorkingOrderStatusesManagerProvider != null;
    this.underlyingWorkingOrderStatusesManagerProvider =
        underlyingWorkingOrderStatusesManagerProvider;
    assert selectedSecurityManagerProvider != null;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert accountStatisticsUpdateManagerProvider != null;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    assert twSessionProvider != null;
    this.twSessionProvider = twSessionProvider;
  }

  @Override
  public PositionController get() {
    // Arguments follow the exact order of the PositionController constructor parameters. Adding,
    // removing or reordering a controller dependency needs the same change to the fields, to both
    // parameter lists and to this call. A new controller is created on every call.
    return new PositionController(
        underlyingPositionEntriesMapManagerProvider.get(),
        underlyingWorkingOrderStatusesManagerProvider.get(),
        selectedSecurityManagerProvider.get(),
        asyncTaskServiceProvider.get(),
        desktopPreferencesProvider.get(),
        quoteServiceProvider.get(),
        accountStatisticsUpdateManagerProvider.get(),
        twSessionProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. It returns the result typed as
   * Factory, so callers depend only on the interface.
   */
  public static Factory<PositionController> create(
      Provider<UnderlyingPositionEntriesMapManager>
          underlyingPositionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager>
          underlyingWorkingOrderStatusesManagerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<AppTwSession> twSessionProvider) {
    return new PositionController_Factory(
        underlyingPositionEntriesMapManagerProvider,
        underlyingWorkingOrderStatusesManagerProvider,
        selectedSecurityManagerProvider,
        asyncTaskServiceProvider,
        desktopPreferencesProvider,
        quoteServiceProvider,
        accountStatisticsUpdateManagerProvider,
        twSessionProvider);
  }
}
