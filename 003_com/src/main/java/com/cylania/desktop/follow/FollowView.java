/*
 * Lays out the follow screen as a filter bar, a table of trades with a loading overlay, a footer
 * of traders, and a button announcing new trades. The constructor ties the controller's loading
 * and new-trades flags to the overlay and the button, and a click on a table row opens or closes a
 * detail popup anchored to that row. Layout is manual: filters take the top 45 pixels, the traders
 * footer takes its preferred height at the bottom, and the table fills the space between. The
 * constructor's last step asks the controller to fetch traders and orders, after every listener
 * and binding is in place.
 */
package com.cylania.desktop.follow;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.manager.ScenesManager;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.DialogEvent;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.follow.model.PublicOrder;
import com.cylania.javafx.control.AutoHidePopup;
import org.controlsfx.control.MaskerPane;
import com.cylania.javafx.event.SimpleTableEvent;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PopupUtil;

public class FollowView extends Region {

	public static final String CSS_CLASS = "follow-view";

	/**
	 * Starts hidden and unmanaged; its visibility is later bound to the controller's new-trades
	 * flag.
	 */
	private final Button newTradesNoticeButton = new Button("New Trades Available! Click here to show them.");
	private final MaskerPane loadingOverlay = new MaskerPane();
	private final FollowTradesTableView tableView;
	private final StackPane content;
	private final FollowTradersView followTradersView;
	private final FollowTradeDetailView tradeDetailView;
	private final AutoHidePopup popup;
	private final FollowController followController;
	private final FollowFilter filters;

	@Inject
	public FollowView(
			FollowController followController,
			Provider<SymbolSearchField> symbolSearchFieldProvider,
			Provider<FollowTradesTableView> followTradesTableViewProvider,
			Provider<FollowTradeDetailView> followTradeDetailViewProvider) {

		this.followController = followController;

		// Components
		followTradersView = new FollowTradersView(followController);
		tableView = followTradesTableViewProvider.get();
		// The overlay is stacked after the table so it covers the table while shown.
		content = new StackPane(tableView, loadingOverlay);
		filters = new FollowFilter(followController, symbolSearchFieldProvider);

		// New trades notice button
		NodeUtil.addStyleClass(newTradesNoticeButton, "follow-view-new-trades-notice-button");
		newTradesNoticeButton.setVisible(false);
		// Unmanaged so it takes no space of its own; layoutChildren still places it, over the top
		// 30 pixels of the content.
		newTradesNoticeButton.setManaged(false);

		// Loading overlay
		followController.loadingProperty().addListener((observable, oldValue, newValue) -> loadingOverlay.setVisible(newValue));

		// Detail popup
		tradeDetailView = followTradeDetailViewProvider.get();
		// Gives the detail view the table its trades come from.
		tradeDetailView.setTable(tableView);
		// A close request from the detail view hides the popup and is consumed there.
		tradeDetailView.addEventHandler(DialogEvent.DIALOG_CLOSE_REQUEST, this::handleDialogCloseRequest);
		popup = new AutoHidePopup(tradeDetailView);
		ScenesManager.INSTANCE.register(popup);

		// Table row callback
		tableView.addEventHandler(SimpleTableEvent.itemClicked(), this::handleItemSelected);

		// New trades notice button handlers
		newTradesNoticeButton.visibleProperty().bind(followController.newTradesAvailableProperty());
		newTradesNoticeButton.setOnAction(event -> doRefreshNewTrades(event));

		// Style
		getStyleClass().addAll(CSS_CLASS);

		// Ready
		getChildren().addAll(filters, content, followTradersView, newTradesNoticeButton);

		// Fetch traders and orders
		followController.fetchTradersAndOrders();
	}

	/**
	 * Consumes the click, asks the controller to fetch trades, and clears the new-trades flag,
	 * which hides the button through the binding.
	 */
	public void doRefreshNewTrades(final ActionEvent event) {
		event.consume();

		// Refresh
		followController.scheduleFetchTrades();
		followController.resetNewTradesAvailable();
	}

	private void handleDialogCloseRequest(final Event event) {
		popup.hide();
		event.consume();
	}

	/**
	 * A click on a row with no item is ignored and left unconsumed. While the popup is open, any
	 * row click closes it and clears the shown trade, even on a different row; otherwise the
	 * clicked trade is shown in a popup as wide as the row, anchored at its top-left corner.
	 */
	protected void handleItemSelected(final SimpleTableEvent<PublicOrder> event) {
		final PublicOrder trade = event.getItem();
		if (null == trade) {
			return;
		}

		if (popup.isShowing()) {
			// Close popup
			popup.hide();
			tradeDetailView.setTrade(null);

		} else {
			// Show popup
			tradeDetailView.setTrade(trade);
			// The row node sets both the popup's width and its position.
			final Region tableRow = event.getSourceNode();
			tradeDetailView.setPrefWidth(tableRow.getWidth());
			PopupUtil.showRelative(popup, tableRow, Pos.TOP_LEFT);
		}

		event.consume();
	}

	/**
	 * Example: a height of 600 with a footer preferred height of 100 puts the filters at 0 to 45,
	 * the content at 45 with height 455, and the footer at 500. The notice button sits at 45 with
	 * height 30 and, being the last child, is drawn over the content.
	 */
	@Override
	protected void layoutChildren() {
		double y = 0;
		final double width = getWidth();

		// Filters
		filters.resizeRelocate(0, y, width, 45);
		y += 45;

		// New trades notification button
		newTradesNoticeButton.resizeRelocate(0, y, width, 30);

		// Orders
		final double footerHeight = followTradersView.getPrefHeight();
		final double contentHeight = getHeight() - y - footerHeight;
		content.resizeRelocate(0, y, width, contentHeight);
		y += contentHeight;

		// Traders
		followTradersView.resizeRelocate(0, y, width, footerHeight);
	}

}
