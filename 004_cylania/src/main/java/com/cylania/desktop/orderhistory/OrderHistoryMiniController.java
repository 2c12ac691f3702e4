/*
 * Wires the small order history panel. It points the shared statuses manager at the right-sidebar
 * preference key, ties the symbol toggle to stored preferences and to the selected underlying,
 * gives the manager to the filter header, binds the days-back preference to the header's selector,
 * and shows the manager's order statuses in the list. It also handles an account refresh and a
 * confirmation dialog that cancels orders, either for every included account or only for the
 * selected underlying.
 */
package com.cylania.desktop.orderhistory;

import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.orderhistory.control.SymbolFilterToggleText;
import com.cylania.desktop.orderhistory.model.OrderStatusInputFilter;
import com.cylania.desktop.orderhistory.model.OrderStatusesManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.preferences.OrderHistoryPreferences;
import com.cylania.desktop.util.ResourceBundleUtil;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.SelectedAccountsManager;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.InvalidationListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderHistoryMiniController 
	implements Initializable {

	public static final String CANCEL_ORDERS_DIALOG_CLASS = "cancel-orders-dialog";

	@Inject AccountService accountService;
	@Inject TradeSession tradeSession;
	@Inject OrderEntryService orderEntryService;
	@Inject DesktopPreferences desktopPreferences;
	@Inject SelectedAccountsManager selectedAccountsManager;
	@Inject SelectedSecurityManager selectedSecurityManager;
	@Inject OrderStatusesManager orderStatusesManager;
	
	@FXML OrderHistoryMiniListView listView;
	@FXML SymbolFilterToggleText symbolFilter;
	@FXML OrderHistoryMiniFilterHeader filterHeader;
	

	private static final ResourceBundle CANCEL_ORDERS_DIALOG_BUNDLE = ResourceBundleUtil.getBundle("com/cylania/desktop/orderhistory/cancelOrdersDialog");
	private static final ButtonType CANCEL_ALL = new ButtonType("Cancel All Orders", ButtonBar.ButtonData.RIGHT);
	
	@Inject
	public OrderHistoryMiniController() {
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Set first, so every manager call below runs after the key is chosen.
		orderStatusesManager.setPreferenceKey(OrderHistoryPreferences.Key.rightSidebar);
		symbolFilter.filterBySymbolProperty().bindBidirectional(desktopPreferences.orderHistory.rightSidebarFilterBySymbol.valueProperty());
		// One listener serves both the security selection and the symbol toggle, so a change to
		// either recomputes the filter.
		InvalidationListener listener = obs -> setFilteredUnderlyingSecurity();
		selectedSecurityManager.selectedUnderlyingSecurityProperty().addListener(listener);
		symbolFilter.filterBySymbolProperty().addListener(listener);
		// Listeners fire only on later changes, so the current state is applied once here.
		setFilteredUnderlyingSecurity();
		
		filterHeader.setOrderStatusesManager(orderStatusesManager);
		// The saved value is pushed into the selector before the bind, because binding first would
		// overwrite the saved preference with the selector's initial value.
		filterHeader.selector.setValue(orderStatusesManager.getOrderStatusPreferences().daysBack.getValue());
		orderStatusesManager.getOrderStatusPreferences().daysBack.valueProperty().bind(filterHeader.selector.valueProperty());
		listView.setItems(orderStatusesManager.getOrderStatuses());
	}

	/**
	 * A null underlying is passed when the toggle is off.
	 */
	private void setFilteredUnderlyingSecurity() {
		OrderStatusInputFilter inputFilter = orderStatusesManager.getInputFilter();
		if (symbolFilter.isFilterBySymbol()) {
			inputFilter.setUnderlying(selectedSecurityManager.getSelectedUnderlyingSecurity());
		} else {
			inputFilter.setUnderlying(null);
		}
	}
	
	@FXML
	public void refreshAccounts(ActionEvent event) {
		accountService.updateAccounts(tradeSession.getAccounts());
	}
	
	@FXML
	public void cancelOrders(ActionEvent event) {
		// A new button is built on each call with the current symbol in its label, and the result
		// is matched against this exact instance below.
		ButtonType underlyingButtonType = new ButtonType(String.format("Cancel Orders for %s", selectedSecurityManager.getSelectedSymbol()), ButtonBar.ButtonData.RIGHT);
		Alert alert = new Alert(Alert.AlertType.CONFIRMATION, 
				CANCEL_ORDERS_DIALOG_BUNDLE.getString("content"),
				ButtonType.NO,
				underlyingButtonType,
				CANCEL_ALL);
		// The dialog's owner is the window of the node that fired the event.
		alert.initOwner(((Node)event.getSource()).getScene().getWindow());
		alert.getDialogPane().getStyleClass().add(CANCEL_ORDERS_DIALOG_CLASS);
		alert.setTitle(CANCEL_ORDERS_DIALOG_BUNDLE.getString("title"));
		alert.setHeaderText(CANCEL_ORDERS_DIALOG_BUNDLE.getString("header"));
		Optional<ButtonType> result = alert.showAndWait();
		// An empty result, NO, or any other button cancels nothing.
		result.ifPresent(buttonType -> {
			// Buttons are compared by identity, which works because CANCEL_ALL is one shared
			// static instance.
			if (CANCEL_ALL == buttonType) {
				orderEntryService.cancelAll(selectedAccountsManager.getIncludedAccounts());
			} else if (underlyingButtonType == buttonType) {
				orderEntryService.cancelAll(selectedAccountsManager.getIncludedAccounts(), selectedSecurityManager.getSelectedUnderlyingSecurity());
			}
		});
	}
	
}
