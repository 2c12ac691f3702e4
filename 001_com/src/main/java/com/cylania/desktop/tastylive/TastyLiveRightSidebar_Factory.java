/*
 * Stores the position detail, order history and video view providers and hands all three,
 * unresolved, to a new sidebar on each get() call. The sidebar constructor calls get() once on
 * each provider, so whether those views are shared elsewhere depends on how the providers are
 * scoped.
 */
package com.cylania.desktop.tastylive;

import com.cylania.desktop.control.positiondetail.PositionDetailView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TastyLiveRightSidebar_Factory implements Factory<TastyLiveRightSidebar> {
  private final Provider<PositionDetailView> positionDetailViewProvider;

  private final Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider;

  private final Provider<TastyLiveVideoView> tastyLiveVideoViewProvider;

  public TastyLiveRightSidebar_Factory(
      Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      Provider<TastyLiveVideoView> tastyLiveVideoViewProvider) {
    this.positionDetailViewProvider = positionDetailViewProvider;
    this.orderHistoryMiniViewProvider = orderHistoryMiniViewProvider;
    this.tastyLiveVideoViewProvider = tastyLiveVideoViewProvider;
  }

  @Override
  public TastyLiveRightSidebar get() {
    return newInstance(
        positionDetailViewProvider, orderHistoryMiniViewProvider, tastyLiveVideoViewProvider);
  }

  /**
   * create only wraps the providers; no sidebar is built until get() or newInstance runs.
   */
  public static TastyLiveRightSidebar_Factory create(
      Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      Provider<TastyLiveVideoView> tastyLiveVideoViewProvider) {
    return new TastyLiveRightSidebar_Factory(
        positionDetailViewProvider,
        orderHistoryMiniViewProvider,
        tastyLiveVideoViewProvider);
  }

  /**
   * newInstance lets a caller that already holds the providers build a sidebar without a factory
   * instance.
   */
  public static TastyLiveRightSidebar newInstance(
      Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      Provider<TastyLiveVideoView> tastyLiveVideoViewProvider) {
    return new TastyLiveRightSidebar(
        positionDetailViewProvider,
        orderHistoryMiniViewProvider,
        tastyLiveVideoViewProvider);
  }
}
