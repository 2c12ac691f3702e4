/*
 * Builds FollowView instances for Dagger from four providers. get() resolves only the controller;
 * the symbol search field, trade table and detail view providers are passed through so the view
 * obtains those parts itself in its constructor.
 */
package com.cylania.desktop.follow;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowView_Factory implements Factory<FollowView> {
  private final Provider<FollowController> followControllerProvider;

  private final Provider<SymbolSearchField> symbolSearchFieldProvider;

  private final Provider<FollowTradesTableView> followTradesTableViewProvider;

  private final Provider<FollowTradeDetailView> followTradeDetailViewProvider;

  public FollowView_Factory(Provider<FollowController> followControllerProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider,
      Provider<FollowTradesTableView> followTradesTableViewProvider,
      Provider<FollowTradeDetailView> followTradeDetailViewProvider) {
    this.followControllerProvider = followControllerProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
    this.followTradesTableViewProvider = followTradesTableViewProvider;
    this.followTradeDetailViewProvider = followTradeDetailViewProvider;
  }

  @Override
  public FollowView get() {
    // Each call resolves the controller again and builds a new view; any sharing of the controller
    // depends on how its provider is scoped.
    return newInstance(followControllerProvider.get(), symbolSearchFieldProvider, followTradesTableViewProvider, followTradeDetailViewProvider);
  }

  /**
   * Static entry point that stores the four providers for later get() calls without resolving any
   * of them.
   */
  public static FollowView_Factory create(Provider<FollowController> followControllerProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider,
      Provider<FollowTradesTableView> followTradesTableViewProvider,
      Provider<FollowTradeDetailView> followTradeDetailViewProvider) {
    return new FollowView_Factory(followControllerProvider, symbolSearchFieldProvider, followTradesTableViewProvider, followTradeDetailViewProvider);
  }

  /**
   * Builds the view from an already resolved controller; the view's constructor then draws on the
   * three providers.
   */
  public static FollowView newInstance(FollowController followController,
      Provider<SymbolSearchField> symbolSearchFieldProvider,
      Provider<FollowTradesTableView> followTradesTableViewProvider,
      Provider<FollowTradeDetailView> followTradeDetailViewProvider) {
    return new FollowView(followController, symbolSearchFieldProvider, followTradesTableViewProvider, followTradeDetailViewProvider);
  }
}
