/*
 * Main tab pane of the trading window, built on LazyTabPane from a list of named tab factories. It
 * restores the last selected tab from the trading window preferences and saves each new choice
 * except the TASTYTRADE tab. It switches to the TRADE tab when the desktop event bus posts
 * OPEN_ORDER_ENTRY, and moves focus into a tab's content whenever that tab becomes selected.
 */
package com.cylania.desktop.mainbody;

import com.cylania.boule.Observer;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.accounthistory.AccountHistoryView;
import com.cylania.desktop.control.DisclaimerPane;
import com.cylania.desktop.control.HelpPageView;
import com.cylania.desktop.control.SimpleTabPaneSkin;
import com.cylania.desktop.control.TastyTradeMediaView;
import com.cylania.desktop.control.position.PositionView;
import com.cylania.desktop.control.watchlist.WatchlistView;
import com.cylania.desktop.eventbus.DesktopEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.follow.FollowView;
import com.cylania.desktop.orderstatus.OrderStatusView;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.preferences.TradingWindowPreferences;
import com.cylania.desktop.preferences.WatchlistsPreference;
import com.cylania.desktop.trade.TradePanel;
import com.cylania.dxchart.DxChart;
import com.cylania.javafx.control.LazyTabPane;
import com.cylania.model.Preference;
import com.cylania.model.preference.TastyworksPreference;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.scene.Node;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Skin;
import javafx.scene.control.Tab;

public class CenterPanel extends LazyTabPane {
	public static final String TAB_CSS = "main-brokerage-body-tab-container";
	/**
	 * Must equal the TASTYTRADE factory title, because the selection listener compares tab text
	 * against it.
	 */
	public static final String TASTYTRADE = "TASTYTRADE";

	private final DesktopPreferences desktopPreferences;
	private final DesktopEventBus desktopEventBus;

	/**
	 * Kept in a field so this panel holds a strong reference to the observer it registers below
	 * through addWeakObserver.
	 */
	private final Observer<DesktopEvent> openOrderEntry = event -> openOrderEntry();
	public CenterPanel() {
		this(DesktopApp.CONFIG.getDoughSession().getUser().getPreference(),
				DesktopApp.CONFIG.getDesktopPreferences(),
				DesktopApp.CONFIG.getDesktopEventBus());
	}
	public CenterPanel(Preference preference, DesktopPreferences desktopPreferences, DesktopEventBus desktopEventBus) {
		super();
		this.desktopPreferences = desktopPreferences;
		this.desktopEventBus = desktopEventBus;

		TastyworksPreference tastyworksPrefs = preference.getTastyworks();

		// Factory order fixes the tab indices: 0 is POSITIONS, 1 is TRADE and 4 is TASTYTRADE.
		// openOrderEntry and the restore logic below depend on those positions.
		getTabFactories().addAll(
				new Factory("POSITIONS", PositionView::new).addStyleClass(TAB_CSS),
				new Factory("TRADE", TradePanel::new).addStyleClass(TAB_CSS),
				new Factory("ACTIVITY", OrderStatusView::new).addStyleClass(TAB_CSS),
				new Factory("WATCHLIST", () -> new WatchlistView(WatchlistsPreference.Key.centerPanel)).addStyleClass(TAB_CSS),
				new Factory("TASTYTRADE", () -> new DisclaimerPane(tastyworksPrefs.getAcceptedTastytradeDisclaimerField(), TastyTradeMediaView::new, "tastytrade")).addStyleClass(TAB_CSS),
				new Factory("CHART", DxChart::new).addStyleClass("main-brokerage-body-chart-container"),
				new Factory("HISTORY", AccountHistoryView::new).addStyleClass(TAB_CSS),
				new Factory("FOLLOW", () -> new DisclaimerPane(tastyworksPrefs.getAcceptedFollowDisclaimerField(), FollowView::new, "tastytrade")).addStyleClass(TAB_CSS),
				new Factory("?", HelpPageView::new).addStyleClass(TAB_CSS)
		);
		desktopEventBus.addWeakObserver(DesktopEventType.OPEN_ORDER_ENTRY, openOrderEntry);

		TradingWindowPreferences tradingWindow = desktopPreferences.tradingWindow;
		SingleSelectionModel<Tab> selectionModel = getSelectionModel();

		// A stored index of 4 (TASTYTRADE) is never restored; startup falls back to POSITIONS at
		// index 0.
		final int index = tradingWindow.selectedCenterPanelIndex.get();
		if (index == 4) {
			selectionModel.select(0);
		} else {
			selectionModel.select(index);
		}
		// Selecting TASTYTRADE returns early, so the stored index stays at the previous tab, e.g.
		// moving from HISTORY (6) to TASTYTRADE leaves 6 saved.
		selectionModel.selectedIndexProperty().addListener((InvalidationListener) change -> {
			int selectedIndex = selectionModel.getSelectedIndex();
			//don't save if tastytrade tab
			if (TASTYTRADE.equals(selectionModel.getSelectedItem().getText())) {
				return;
			}
			tradingWindow.selectedCenterPanelIndex.set(selectedIndex);
		});
		//when activating tabs we request focus on the new tab contents
		selectionModel.selectedItemProperty().addListener((ChangeListener<Tab>) (observable, oldValue, newValue) -> {
			if (null == newValue)
				return;
			Node content = newValue.getContent();
			if (null == content)
				return;
			// Deferred with runLater so focus is requested after the selection change has been
			// handled; a chart is also asked to repaint.
			Platform.runLater(() -> {
				content.requestFocus();
				if (content instanceof DxChart) {
					((DxChart) content).requestRepaint();
				}
			});
		});
	}

	/**
	 * Index 1 is the TRADE tab under the factory order above.
	 */
	protected void openOrderEntry() {
		getSelectionModel().select(1);
	}

	/**
	 * Replaces the default tab pane skin with SimpleTabPaneSkin.
	 */
	@Override protected Skin<?> createDefaultSkin() {
		return new SimpleTabPaneSkin(this);
	}
}
