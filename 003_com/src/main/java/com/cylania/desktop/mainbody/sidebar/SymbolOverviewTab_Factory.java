package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.control.positiondetail.PositionDetailView;
import com.cylania.desktop.control.symboldetail.SymbolDetailView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.dxchart.MiniDxChartCollapsiblePanel;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.function.Supplier;
import javax.inject.Provider;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SymbolOverviewTab_Factory implements Factory<SymbolOverviewTab> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  private final Provider<MiniDxChartCollapsiblePanel> miniDxChartCollapsiblePanelProvider;

  private final Provider<SymbolDetailView> symbolDetailViewProvider;

  private final Provider<PositionDetailView> positionDetailViewProvider;

  private final Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider;

  public SymbolOverviewTab_Factory(Provider<OrderEntryController> orderEntryControllerProvider, Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider, Provider<MiniDxChartCollapsiblePanel> miniDxChartCollapsiblePanelProvider, Provider<SymbolDetailView> symbolDetailViewProvider, Provider<PositionDetailView> positionDetailViewProvider, Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.miniDxChartCollapsiblePanelProvider = miniDxChartCollapsiblePanelProvider;
    this.symbolDetailViewProvider = symbolDetailViewProvider;
    this.positionDetailViewProvider = positionDetailViewProvider;
    this.orderHistoryMiniViewProvider = orderHistoryMiniViewProvider;
  }

  @Override
  public SymbolOverviewTab get() {
    return newInstance(orderEntryControllerProvider.get(), desktopPreferencesProvider.get(), miniDxChartCollapsiblePanelProvider, symbolDetailViewProvider, positionDetailViewProvider, orderHistoryMiniViewProvider);
  }

  public static SymbolOverviewTab_Factory create(Provider<OrderEntryController> orderEntryControllerProvider, Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider, Provider<MiniDxChartCollapsiblePanel> miniDxChartCollapsiblePanelProvider, Provider<SymbolDetailView> symbolDetailViewProvider, Provider<PositionDetailView> positionDetailViewProvider, Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider) {
    return new SymbolOverviewTab_Factory(orderEntryControllerProvider, desktopPreferencesProvider, miniDxChartCollapsiblePanelProvider, symbolDetailViewProvider, positionDetailViewProvider, orderHistoryMiniViewProvider);
  }

  public static SymbolOverviewTab newInstance(OrderEntryController orderEntryController, Supplier<RemoteDesktopPreferences> desktopPreferences, Provider<MiniDxChartCollapsiblePanel> miniDxChartCollapsiblePanel, Provider<SymbolDetailView> symbolDetailView, Provider<PositionDetailView> positionDetailView, Provider<OrderHistoryMiniView> orderHistoryMiniView) {
    return new SymbolOverviewTab(orderEntryController, desktopPreferences, miniDxChartCollapsiblePanel, symbolDetailView, positionDetailView, orderHistoryMiniView);
  }
}
