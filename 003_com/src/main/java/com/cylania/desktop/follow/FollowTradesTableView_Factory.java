/*
 * Builds FollowTradesTableView instances for Dagger from two providers. Each get() resolves the
 * controller at that moment but passes the cell provider through unresolved, because the view's
 * constructor takes the provider itself.
 */
package com.cylania.desktop.follow;

import com.cylania.desktop.follow.control.FollowQuoteLastTickCell;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowTradesTableView_Factory implements Factory<FollowTradesTableView> {
  private final Provider<FollowController> followControllerProvider;

  private final Provider<FollowQuoteLastTickCell> followQuoteLastTickCellProvider;

  public FollowTradesTableView_Factory(Provider<FollowController> followControllerProvider,
      Provider<FollowQuoteLastTickCell> followQuoteLastTickCellProvider) {
    this.followControllerProvider = followControllerProvider;
    this.followQuoteLastTickCellProvider = followQuoteLastTickCellProvider;
  }

  @Override
  public FollowTradesTableView get() {
    // Only the controller is resolved here; resolving the cell provider would hand the view a
    // single cell instead of a source of cells.
    return newInstance(followControllerProvider.get(), followQuoteLastTickCellProvider);
  }

  public static FollowTradesTableView_Factory create(
      Provider<FollowController> followControllerProvider,
      Provider<FollowQuoteLastTickCell> followQuoteLastTickCellProvider) {
    return new FollowTradesTableView_Factory(followControllerProvider, followQuoteLastTickCellProvider);
  }

  /**
   * Builds the view directly from already resolved arguments, with no provider lookup for the
   * controller.
   */
  public static FollowTradesTableView newInstance(FollowController followController,
      Provider<FollowQuoteLastTickCell> followQuoteLastTickCellProvider) {
    return new FollowTradesTableView(followController, followQuoteLastTickCellProvider);
  }
}
