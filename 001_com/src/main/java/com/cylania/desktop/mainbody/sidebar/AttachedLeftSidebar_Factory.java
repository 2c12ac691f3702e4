/*
 * Implements Dagger's Factory for AttachedLeftSidebar. It holds one Provider for each constructor
 * argument. get() resolves three of them at once and passes the Logo, RecentSymbolView and
 * StatusHeaderView providers through unresolved, so the sidebar's constructor decides when, and
 * whether, to call them. create only stores providers, and newInstance calls the constructor with
 * values the caller already has.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.control.recentsymbol.RecentSymbolView;
import com.cylania.desktop.control.statusheader.StatusHeaderView;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView;
import com.cylania.desktop.messagecenter.MessageCenterController;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.dashboard.DashboardController;

public final class AttachedLeftSidebar_Factory
    implements Factory<AttachedLeftSidebar> {
  /**
   * These fields match the constructor parameters one for one and are kept in the same order as
   * the constructor arguments.
   */
  private final Provider<MessageCenterController> messageCenterControllerProvider;

  private final Provider<RecentSymbolView> recentSymbolViewProvider;

  private final Provider<StatusHeaderView> statusHeaderViewProvider;

  private final Provider<WatchlistSidebarView.Factory>
      watchlistSidebarViewFactoryProvider;

  private final Provider<Logo> logoProvider;

  private final Provider<DashboardController> dashboardControllerProvider;

  public AttachedLeftSidebar_Factory(
      Provider<MessageCenterController> messageCenterControllerProvider,
      Provider<RecentSymbolView> recentSymbolViewProvider,
      Provider<StatusHeaderView> statusHeaderViewProvider,
      Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider,
      Provider<Logo> logoProvider,
      Provider<DashboardController> dashboardControllerProvider) {
    this.messageCenterControllerProvider = messageCenterControllerProvider;
    this.recentSymbolViewProvider = recentSymbolViewProvider;
    this.statusHeaderViewProvider = statusHeaderViewProvider;
    this.watchlistSidebarViewFactoryProvider = watchlistSidebarViewFactoryProvider;
    this.logoProvider = logoProvider;
    this.dashboardControllerProvider = dashboardControllerProvider;
  }

  /**
   * Each call builds a new sidebar. The message center controller, the watchlist view factory and
   * the dashboard controller are resolved here. The other three providers are handed over
   * unresolved, so the Logo provider is never called in admin mode.
   */
  @Override
  public AttachedLeftSidebar get() {
    return newInstance(
        messageCenterControllerProvider.get(),
        recentSymbolViewProvider,
        statusHeaderViewProvider,
        watchlistSidebarViewFactoryProvider.get(),
        logoProvider,
        dashboardControllerProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() runs.
   */
  public static AttachedLeftSidebar_Factory create(
      Provider<MessageCenterController> messageCenterControllerProvider,
      Provider<RecentSymbolView> recentSymbolViewProvider,
      Provider<StatusHeaderView> statusHeaderViewProvider,
      Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider,
      Provider<Logo> logoProvider,
      Provider<DashboardController> dashboardControllerProvider) {
    return new AttachedLeftSidebar_Factory(
        messageCenterControllerProvider,
        recentSymbolViewProvider,
        statusHeaderViewProvider,
        watchlistSidebarViewFactoryProvider,
        logoProvider,
        dashboardControllerProvider);
  }

  /**
   * Skips the providers for the three directly resolved arguments, so a caller can pass concrete
   * instances while keeping the constructor's provider parameters.
   */
  public static AttachedLeftSidebar newInstance(
      MessageCenterController messageCenterController,
      Provider<RecentSymbolView> recentSymbolViewProvider,
      Provider<StatusHeaderView> statusHeaderViewProvider,
      WatchlistSidebarView.Factory watchlistSidebarViewFactory,
      Provider<Logo> logoProvider,
      DashboardController dashboardController) {
    return new AttachedLeftSidebar(
        messageCenterController,
        recentSymbolViewProvider,
        statusHeaderViewProvider,
        watchlistSidebarViewFactory,
        logoProvider,
        dashboardController);
  }
}
