/*
 * Supplies SymbolOverviewTab instances to dependency injection, keeping one provider per
 * constructor argument. get() delegates to newInstance, which calls the constructor directly, and
 * create wraps a set of providers into a new factory. The tab's constructor asks each view
 * provider for one object, once, and reads the preferences supplier once to set up its
 * collapsed-state bindings.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.control.positiondetail.PositionDetailView;
import com.cylania.desktop.control.symboldetail.SymbolDetailView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.dxchart.MiniDxChartCollapsiblePanel;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

/**
 * Builds SymbolOverviewTab; only the order entry controller and the preferences supplier are
 * resolved here, the view providers pass through unresolved.
 */
public final class SymbolOverviewTab_Factory implements Factory<SymbolOverviewTab> {
  /**
   * Resolved on every get(), unlike RightSidebarController_Factory, which wraps the order entry
   * controller in a Lazy; the tab uses the controller at once, for its animation listener and in
   * layout.
   */
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  /**
   * Yields a Supplier rather than the preferences themselves; the tab calls it once in its
   * constructor to read the collapsed states.
   */
  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  /**
   * Passed on as it is, and the tab asks it for a single chart panel.
   */
  private final Provider<MiniDxChartCollapsiblePanel> miniDxChartCollapsiblePanelProvider;

  private final Provider<SymbolDetailView> symbolDetailViewProvider;

  private final Provider<PositionDetailView> positionDetailViewProvider;

  private final Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider;

  public SymbolOverviewTab_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<MiniDxChartCollapsiblePanel> miniDxChartCollapsiblePanelProvider,
      Provider<SymbolDetailView> symbolDetailViewProvider,
      Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.miniDxChartCollapsiblePanelProvider = miniDxChartCollapsiblePanelProvider;
    this.symbolDetailViewProvider = symbolDetailViewProvider;
    this.positionDetailViewProvider = positionDetailViewProvider;
    this.orderHistoryMiniViewProvider = orderHistoryMiniViewProvider;
  }

  @Override
  public SymbolOverviewTab get() {
    // Builds a new tab on each call, so two calls give two separate nodes, each with its own
    // preference bindings and listeners.
    return newInstance(orderEntryControllerProvider.get(), desktopPreferencesProvider.get(), miniDxChartCollapsiblePanelProvider, symbolDetailViewProvider, positionDetailViewProvider, orderHistoryMiniViewProvider);
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static SymbolOverviewTab_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<MiniDxChartCollapsiblePanel> miniDxChartCollapsiblePanelProvider,
      Provider<SymbolDetailView> symbolDetailViewProvider,
      Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider) {
    return new SymbolOverviewTab_Factory(orderEntryControllerProvider, desktopPreferencesProvider, miniDxChartCollapsiblePanelProvider, symbolDetailViewProvider, positionDetailViewProvider, orderHistoryMiniViewProvider);
  }

  /**
   * Static entry that constructs the tab from an already resolved order entry controller and
   * preferences supplier and the raw view providers.
   */
  public static SymbolOverviewTab newInstance(
      OrderEntryController orderEntryController,
      Supplier<RemoteDesktopPreferences> desktopPreferences,
      Provider<MiniDxChartCollapsiblePanel> miniDxChartCollapsiblePanelProvider,
      Provider<SymbolDetailView> symbolDetailViewProvider,
      Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider) {
    return new SymbolOverviewTab(orderEntryController, desktopPreferences, miniDxChartCollapsiblePanelProvider, symbolDetailViewProvider, positionDetailViewProvider, orderHistoryMiniViewProvider);
  }
}
