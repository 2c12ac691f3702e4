/*
 * Stacks the compact order history panel: a header with a title, a symbol filter toggle and
 * refresh and cancel-all buttons, then the status filter row, then the order list. The constructor
 * wires everything through the controller. The symbol toggle is bound two ways to a saved
 * preference, and a listener reapplies the security filter whenever the toggle or the selected
 * underlying changes. The filter header receives the order statuses manager, and the list shows
 * the controller's status list. The cancel button opens a confirmation dialog that cancels either
 * all orders or only those for the selected security.
 */
package com.cylania.desktop.orderhistory;

import com.cylania.desktop.control.ComponentHeader;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.control.order.OrderStatusView;
import com.cylania.desktop.orderhistory.control.SymbolFilterToggleText;

import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.InvalidationListener;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.common.util.ResourceBundleUtil;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.NodeUtil;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.analytics.ButtonClick;

public class OrderHistoryMiniView extends VBox
{
	public static final String CANCEL_ORDERS_DIALOG_CLASS = "cancel-orders-dialog";
	/**
	 * getString on this bundle throws MissingResourceException if the title, header or content key
	 * is absent.
	 */
	private static final ResourceBundle CANCEL_ORDERS_DIALOG_BUNDLE = ResourceBundleUtil.getBundle("com/cylania/desktop/orderhistory/cancelOrdersDialog");
	/**
	 * Kept as a single static instance so that the dialog result can be matched by identity.
	 */
	private static final ButtonType CANCEL_ALL = new ButtonType("Cancel All Orders", ButtonBar.ButtonData.RIGHT);
	private final OrderHistoryMiniListView listView;
	private final SymbolFilterToggleText symbolFilter;
	private final OrderHistoryMiniFilterHeader filterHeader = new OrderHistoryMiniFilterHeader();
	private final ComponentHeader componentHeader;
	private final OrderHistoryMiniController orderHistoryMiniController;

	@Inject
	public OrderHistoryMiniView(final OrderHistoryMiniController orderHistoryMiniController_, final Provider<SymbolFilterToggleText> symbolFilterToggleTextProvider, final Provider<OrderStatusView> orderStatusViewProvider,
								final AnalyticsManager analyticsManager)
	{
		// Built directly rather than injected; the order status view provider is passed on for the
		// list's cells.
		listView = NodeUtil.build(new OrderHistoryMiniListView(orderStatusViewProvider), view -> {
			view.getStyleClass().add("order-history-list-view");
			VBox.setVgrow(view, Priority.ALWAYS);
		});

		orderHistoryMiniController = orderHistoryMiniController_;
		symbolFilter = symbolFilterToggleTextProvider.get();
		// Binding two ways first copies the preference's value into the toggle, so the toggle
		// starts from the saved setting.
		symbolFilter.filterBySymbolProperty().bindBidirectional(orderHistoryMiniController.filterBySymbolProperty());

		final InvalidationListener listener = obs -> setFilteredUnderlyingSecurity();
		orderHistoryMiniController.selectedUnderlyingSecurityProperty().addListener(listener);
		symbolFilter.filterBySymbolProperty().addListener(listener);
		// The listeners react only to later changes, so the filter is applied once here for the
		// current state.
		setFilteredUnderlyingSecurity();

		// Must run only once per view, because the filter header rejects a second manager.
		orderHistoryMiniController.wireUp(filterHeader);
		listView.setItems(orderHistoryMiniController.getOrderStatuses());

		componentHeader = NodeUtil.build(new ComponentHeader(), header -> {
			header.setTitle("ORDERS");
			header.getContentNodes().add(symbolFilter);
			header.getButtonNodes().addAll(
					NodeUtil.build(new IconButton(GlyphIcon.REFRESH), button -> {
						button.setOnAction(event -> refreshAccounts(event));
						ButtonClick.OrdersRefresh.wireUp(button, analyticsManager);
					}), 
					NodeUtil.build(new TextIconButton("CANCEL ALL", GlyphHalflingIcon.REMOVE), button -> {
						button.getStyleClass().add("order-history-cancel-orders-button");
						button.setOnAction(event -> cancelOrders(event));
						ButtonClick.OrdersCancelAll.wireUp(button, analyticsManager);
					}));
			ButtonClick.OrdersSymbolFilter.wireUp(symbolFilter.filterBySymbolProperty(), analyticsManager);
		});
		
		getChildren().setAll(componentHeader, filterHeader, listView);
	}

	private void setFilteredUnderlyingSecurity()
	{
		orderHistoryMiniController.setFilteredByUnderlyingSecurity(symbolFilter.isFilterBySymbol());
	}

	private void refreshAccounts(final ActionEvent event)
	{
		orderHistoryMiniController.refreshAccounts();
	}
	
	private void cancelOrders(final ActionEvent event)
	{
		// Built on each call so that its label shows the symbol selected now and only this
		// dialog's button matches it below.
		final ButtonType underlyingButtonType = new ButtonType(String.format("Cancel Orders for %s", orderHistoryMiniController.getSelectedSymbol()), ButtonBar.ButtonData.RIGHT);
		final Alert alert = new Alert(Alert.AlertType.CONFIRMATION, CANCEL_ORDERS_DIALOG_BUNDLE.getString("content"), ButtonType.NO, underlyingButtonType, CANCEL_ALL);
		// The owner comes from the clicked node's window, so the event source must be a node
		// inside a scene that is shown.
		alert.initOwner(((Node) event.getSource()).getScene().getWindow());
		alert.getDialogPane().getStyleClass().add(CANCEL_ORDERS_DIALOG_CLASS);
		alert.setTitle(CANCEL_ORDERS_DIALOG_BUNDLE.getString("title"));
		alert.setHeaderText(CANCEL_ORDERS_DIALOG_BUNDLE.getString("header"));
		final Optional<ButtonType> result = alert.showAndWait();
		// An empty result, from closing the dialog, and the No button both leave all orders
		// untouched.
		result.ifPresent(buttonType -> {
			if (CANCEL_ALL == buttonType)
			{
				orderHistoryMiniController.cancelAllOrders();
			}
			else if (underlyingButtonType == buttonType)
			{
				orderHistoryMiniController.cancelAllOrdersForSelectedSecurity();
			}
		});
	}
}
