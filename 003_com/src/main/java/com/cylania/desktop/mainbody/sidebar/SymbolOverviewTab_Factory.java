package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.control.positiondetail.PositionDetailView;
import com.cylania.desktop.control.symboldetail.SymbolDetailView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;
import com.cylania.dxchart.MiniDxChartCollapsiblePanel;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

/**
 * Builds SymbolOverviewTab; only the preferences supplier is resolved here, the view providers
 * pass through unresolved.
 */
public final class SymbolOverviewTab_Factory implements Factory<SymbolOverviewTab> {
  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  private final Provider<MiniDxChartCollapsiblePanel> miniDxChartCollapsiblePanelProvider;

  private final Provider<SymbolDetailView> symbolDetailViewProvider;

  private final Provider<PositionDetailView> positionDetailViewProvider;

  private final Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider;

  public SymbolOverviewTab_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<MiniDxChartCollapsiblePanel> miniDxChartCollapsiblePanelProvider,
      Provider<SymbolDetailView> symbolDetailViewProvider,
      Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider) {
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.miniDxChartCollapsiblePanelProvider = miniDxChartCollapsiblePanelProvider;
    this.symbolDetailViewProvider = symbolDetailViewProvider;
    this.positionDetailViewProvider = positionDetailViewProvider;
    this.orderHistoryMiniViewProvider = orderHistoryMiniViewProvider;
  }

  @Override
  public SymbolOverviewTab get() {
    // The tab itself calls each view provider once in its constructor, so every tab gets its own
    // chart, detail and history views.
    return newInstance(desktopPreferencesProvider.get(), miniDxChartCollapsiblePanelProvider, symbolDetailViewProvider, positionDetailViewProvider, orderHistoryMiniViewProvider);
  }

  public static SymbolOverviewTab_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<MiniDxChartCollapsiblePanel> miniDxChartCollapsiblePanelProvider,
      Provider<SymbolDetailView> symbolDetailViewProvider,
      Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider) {
    return new SymbolOverviewTab_Factory(desktopPreferencesProvider, miniDxChartCollapsiblePanelProvider, symbolDetailViewProvider, positionDetailViewProvider, orderHistoryMiniViewProvider);
  }

  /**
   * Static entry that constructs the tab from an already resolved preferences supplier and the raw
   * view providers.
   */
  public static SymbolOverviewTab newInstance(
      Supplier<RemoteDesktopPreferences> desktopPreferences,
      Provider<MiniDxChartCollapsiblePanel> miniDxChartCollapsiblePanelProvider,
      Provider<SymbolDetailView> symbolDetailViewProvider,
      Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider) {
    return new SymbolOverviewTab(desktopPreferences, miniDxChartCollapsiblePanelProvider, symbolDetailViewProvider, positionDetailViewProvider, orderHistoryMiniViewProvider);
  }
}
