/*
 * Builds AttachedLeftSidebar instances for Dagger from five providers. get resolves the message
 * center controller and the watchlist view factory right away. It passes the recent-symbol,
 * status-header and logo providers through unresolved, so the constructor calls them itself.
 * create and newInstance are static forms of the same two steps.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.control.recentsymbol.RecentSymbolView;
import com.cylania.desktop.control.statusheader.StatusHeaderView;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView;
import com.cylania.desktop.messagecenter.MessageCenterController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachedLeftSidebar_Factory implements Factory<AttachedLeftSidebar> {
  /**
   * Each field holds one provider handed in at construction; a single factory instance reuses them
   * on every get call.
   */
  private final Provider<MessageCenterController> messageCenterControllerProvider;

  private final Provider<RecentSymbolView> recentSymbolViewProvider;

  private final Provider<StatusHeaderView> statusHeaderViewProvider;

  private final Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider;

  private final Provider<Logo> logoProvider;

  public AttachedLeftSidebar_Factory(
      Provider<MessageCenterController> messageCenterControllerProvider,
      Provider<RecentSymbolView> recentSymbolViewProvider,
      Provider<StatusHeaderView> statusHeaderViewProvider,
      Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider,
      Provider<Logo> logoProvider) {
    this.messageCenterControllerProvider = messageCenterControllerProvider;
    this.recentSymbolViewProvider = recentSymbolViewProvider;
    this.statusHeaderViewProvider = statusHeaderViewProvider;
    this.watchlistSidebarViewFactoryProvider = watchlistSidebarViewFactoryProvider;
    this.logoProvider = logoProvider;
  }

  @Override
  public AttachedLeftSidebar get() {
    // Only two providers are resolved here. The other three go through as Provider objects because
    // the constructor calls get on them itself. That keeps the Logo provider lazy: the constructor
    // never calls it in admin builds, so no Logo is created there.
    return newInstance(
        messageCenterControllerProvider.get(),
        recentSymbolViewProvider,
        statusHeaderViewProvider,
        watchlistSidebarViewFactoryProvider.get(),
        logoProvider);
  }

  /**
   * A static builder of the factory that does the same as its constructor, taking the providers
   * unchanged.
   */
  public static AttachedLeftSidebar_Factory create(
      Provider<MessageCenterController> messageCenterControllerProvider,
      Provider<RecentSymbolView> recentSymbolViewProvider,
      Provider<StatusHeaderView> statusHeaderViewProvider,
      Provider<WatchlistSidebarView.Factory> watchlistSidebarViewFactoryProvider,
      Provider<Logo> logoProvider) {
    return new AttachedLeftSidebar_Factory(
        messageCenterControllerProvider,
        recentSymbolViewProvider,
        statusHeaderViewProvider,
        watchlistSidebarViewFactoryProvider,
        logoProvider);
  }

  /**
   * Takes the same mix of resolved values and raw providers as get passes, and hands them
   * unchanged to the sidebar constructor.
   */
  public static AttachedLeftSidebar newInstance(
      MessageCenterController messageCenterController,
      Provider<RecentSymbolView> recentSymbolViewProvider,
      Provider<StatusHeaderView> statusHeaderViewProvider,
      WatchlistSidebarView.Factory watchlistSidebarViewFactory,
      Provider<Logo> logoProvider) {
    return new AttachedLeftSidebar(
        messageCenterController,
        recentSymbolViewProvider,
        statusHeaderViewProvider,
        watchlistSidebarViewFactory,
        logoProvider);
  }
}
