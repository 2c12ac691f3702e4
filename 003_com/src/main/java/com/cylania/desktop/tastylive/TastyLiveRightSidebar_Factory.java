/*
 * Builds TastyLiveRightSidebar objects for Dagger by forwarding three providers into the sidebar
 * constructor without resolving any of them: one for the position detail view, one for the order
 * history mini view and one for the video view. create wraps the providers in a factory, get()
 * builds a new sidebar on each call, and newInstance builds one directly from providers the caller
 * already holds.
 */
package com.cylania.desktop.tastylive;

import com.cylania.desktop.control.positiondetail.PositionDetailView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TastyLiveRightSidebar_Factory implements Factory<TastyLiveRightSidebar> {
  private final Provider<PositionDetailView> positionDetailViewProvider;

  private final Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider;

  private final Provider<TastyLiveVideoView> tastyLiveVideoViewProvider;

  // Stores the providers only; building the factory creates no views.
  public TastyLiveRightSidebar_Factory(Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      Provider<TastyLiveVideoView> tastyLiveVideoViewProvider) {
    this.positionDetailViewProvider = positionDetailViewProvider;
    this.orderHistoryMiniViewProvider = orderHistoryMiniViewProvider;
    this.tastyLiveVideoViewProvider = tastyLiveVideoViewProvider;
  }

  @Override
  public TastyLiveRightSidebar get() {
    // None of the providers is called here, so building a sidebar creates no child view, though
    // each call still returns a fresh sidebar.
    return newInstance(positionDetailViewProvider, orderHistoryMiniViewProvider, tastyLiveVideoViewProvider);
  }

  public static TastyLiveRightSidebar_Factory create(
      Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      Provider<TastyLiveVideoView> tastyLiveVideoViewProvider) {
    return new TastyLiveRightSidebar_Factory(positionDetailViewProvider, orderHistoryMiniViewProvider, tastyLiveVideoViewProvider);
  }

  // Arguments follow the constructor order: position detail, then order history, then video view.
  // Swapping two of them would not compile, because their Provider type arguments differ.
  public static TastyLiveRightSidebar newInstance(
      Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      Provider<TastyLiveVideoView> tastyLiveVideoViewProvider) {
    return new TastyLiveRightSidebar(positionDetailViewProvider, orderHistoryMiniViewProvider, tastyLiveVideoViewProvider);
  }
}
