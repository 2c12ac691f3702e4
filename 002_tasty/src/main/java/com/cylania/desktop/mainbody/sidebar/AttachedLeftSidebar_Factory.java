/*
 * Provides AttachedLeftSidebar instances as a Dagger Factory, holding one Provider for each of the
 * sidebar's eleven constructor arguments. Calling get() resolves seven of them on the spot and
 * passes the other four through unresolved, so the sidebar decides itself when to call them. The
 * static create method builds the factory from providers, and newInstance calls the sidebar
 * constructor directly with arguments that are already resolved.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.control.recentsymbol.RecentSymbolView;
import com.cylania.desktop.control.statusheader.StatusHeaderView;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.service.WebViewService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.dashboard.DashboardController;
import tasty.desktop.handoff.WebHandoff;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AttachedLeftSidebar_Factory implements Factory<AttachedLeftSidebar> {
  /**
   * Each field holds the Provider handed in through the constructor or create, in the same order
   * as the sidebar constructor's parameters.
   */
  private final Provider<MessageCenterController> messageCenterControllerProvider;

  private final Provider<RecentSymbolView> recentSymbolViewProvider;

  private final Provider<StatusHeaderView> statusHeaderViewProvider;

  private final Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider;

  private final Provider<Logo> logoProvider;

  private final Provider<IgLogo> igLogoProvider;

  private final Provider<DashboardController> dashboardControllerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WebHandoff> webHandoffProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  public AttachedLeftSidebar_Factory(Provider<MessageCenterController> messageCenterControllerProvider,
      Provider<RecentSymbolView> recentSymbolViewProvider,
      Provider<StatusHeaderView> statusHeaderViewProvider,
      Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider,
      Provider<Logo> logoProvider, Provider<IgLogo> igLogoProvider,
      Provider<DashboardController> dashboardControllerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<WebHandoff> webHandoffProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.messageCenterControllerProvider = messageCenterControllerProvider;
    this.recentSymbolViewProvider = recentSymbolViewProvider;
    this.statusHeaderViewProvider = statusHeaderViewProvider;
    this.watchlistSidebarViewFactoryProvider = watchlistSidebarViewFactoryProvider;
    this.logoProvider = logoProvider;
    this.igLogoProvider = igLogoProvider;
    this.dashboardControllerProvider = dashboardControllerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.webHandoffProvider = webHandoffProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public AttachedLeftSidebar get() {
    // Resolves the message center, watchlist factory, dashboard controller, analytics manager, web
    // handoff, web view service and platform configuration on every call, even in admin mode where
    // the dashboard controller goes unused. The recent-symbol, status-header, logo and IG-logo
    // providers go through as providers, so the sidebar resolves only the logo type it picks.
    return newInstance(
        messageCenterControllerProvider.get(),
        recentSymbolViewProvider,
        statusHeaderViewProvider,
        watchlistSidebarViewFactoryProvider.get(),
        logoProvider,
        igLogoProvider,
        dashboardControllerProvider.get(),
        analyticsManagerProvider.get(),
        webHandoffProvider.get(),
        webViewServiceProvider.get(),
        platformConfigurationManagerProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor. Arguments must follow the sidebar
   * constructor's parameter order, since most neighbouring pairs share a type only in being
   * Providers.
   */
  public static AttachedLeftSidebar_Factory create(
      Provider<MessageCenterController> messageCenterControllerProvider,
      Provider<RecentSymbolView> recentSymbolViewProvider,
      Provider<StatusHeaderView> statusHeaderViewProvider,
      Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider,
      Provider<Logo> logoProvider,
      Provider<IgLogo> igLogoProvider,
      Provider<DashboardController> dashboardControllerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WebHandoff> webHandoffProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new AttachedLeftSidebar_Factory(
        messageCenterControllerProvider,
        recentSymbolViewProvider,
        statusHeaderViewProvider,
        watchlistSidebarViewFactoryProvider,
        logoProvider,
        igLogoProvider,
        dashboardControllerProvider,
        analyticsManagerProvider,
        webHandoffProvider,
        webViewServiceProvider,
        platformConfigurationManagerProvider);
  }

  /**
   * Calls the sidebar constructor directly, so callers that already hold the seven resolved
   * dependencies and the four providers can build a sidebar without a factory.
   */
  public static AttachedLeftSidebar newInstance(
      MessageCenterController messageCenterController,
      Provider<RecentSymbolView> recentSymbolViewProvider,
      Provider<StatusHeaderView> statusHeaderViewProvider,
      WatchlistSidebarView.Factory watchlistSidebarViewFactory,
      Provider<Logo> logoProvider,
      Provider<IgLogo> igLogoProvider,
      DashboardController dashboardController,
      AnalyticsManager analyticsManager,
      WebHandoff webHandoff,
      WebViewService webViewService,
      PlatformConfigurationManager platformConfigurationManager) {
    return new AttachedLeftSidebar(
        messageCenterController,
        recentSymbolViewProvider,
        statusHeaderViewProvider,
        watchlistSidebarViewFactory,
        logoProvider,
        igLogoProvider,
        dashboardController,
        analyticsManager,
        webHandoff,
        webViewService,
        platformConfigurationManager);
  }
}
