/*
 * Builds a vertical tab pane with four lazily created tabs: overview, watchlist, orders and quote
 * alerts, each built from a provider or factory. The selected index is restored from and saved to
 * the trading-window preferences. The content of the selected tab receives focus after each
 * selection change and once after construction. The skin draws the tab headers vertically.
 */
package com.cylania.desktop.mainbody.sidebar.detached;

import com.cylania.desktop.control.VerticalTabHeadersPane;
import com.cylania.desktop.control.VerticalTabPaneSkin;
import com.cylania.desktop.control.quotealert.QuoteAlertsTab;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView;
import com.cylania.desktop.mainbody.sidebar.SymbolOverviewTab;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.preferences.TradingWindowPreferences;
import com.cylania.javafx.control.LazyTabPane;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.scene.Node;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Skin;
import javafx.scene.control.Tab;

import javax.inject.Provider;

import tasty.desktop.preference.remote.WatchlistsPreference;

public class DetachedTabPane extends LazyTabPane {
  public static final String TAB_CSS = "detached-sidebar-tab-container";

  public DetachedTabPane(LocalDesktopPreferences desktopPreferences,
      Provider<SymbolOverviewTab> symbolOverviewTabProvider,
      WatchlistSidebarView.Factory watchlistSidebarViewFactory,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      Provider<QuoteAlertsTab> quoteAlertsTabProvider) {
    // The tab order here fixes what the stored index means: 0 is overview, 1 is watchlist, 2 is
    // orders and 3 is quote alerts.
    super(new LazyTabPane.Factory("OVERVIEW", symbolOverviewTabProvider::get).addStyleClass(TAB_CSS),
        new LazyTabPane.Factory("WATCHLIST", () -> watchlistSidebarViewFactory.create(WatchlistsPreference.Key.rightSidebar)).addStyleClass(TAB_CSS),
        new LazyTabPane.Factory("ORDERS", orderHistoryMiniViewProvider::get).addStyleClass(TAB_CSS),
        new LazyTabPane.Factory("QUOTE ALERTS", quoteAlertsTabProvider::get).addStyleClass(TAB_CSS)
    );
    final TradingWindowPreferences tradingWindow = desktopPreferences.tradingWindow;
    final SingleSelectionModel<Tab> selectionModel = this.getSelectionModel();
    // Restores the saved index before any listener is attached, so this first select is not
    // written back.
    selectionModel.select(tradingWindow.selectedRightSidebarIndex.get());
    // Every index change is saved, including -1 if the selection is cleared.
    selectionModel.selectedIndexProperty().addListener((InvalidationListener) change -> {
      final int selectedIndex = selectionModel.getSelectedIndex();
      tradingWindow.selectedRightSidebarIndex.set(selectedIndex);
    });
    selectionModel.selectedItemProperty().addListener((observable, oldValue, newValue) -> {
      if (null == newValue) return;
      final Node content = newValue.getContent();
      if (null == content) return;
      // Deferred with runLater so focus is requested after this selection event is handled; a null
      // tab or null content is skipped.
      Platform.runLater(content::requestFocus);
    });
    // Gives the restored tab's content focus once, after construction has finished and the queued
    // work runs.
    Platform.runLater(() -> {
      selectionModel.getSelectedItem().getContent().requestFocus();
    });
  }

  @Override
  protected Skin<?> createDefaultSkin() {
    return new VerticalTabPaneSkin(this, VerticalTabHeadersPane::new);
  }
}
