/*
 * Gives the compact order history view one object for its actions and data: refreshing accounts
 * from the trade session, cancelling orders, reading the selected symbol and security, and driving
 * the symbol filter of the order statuses manager. Each method forwards to one injected
 * collaborator, and the class keeps no state beyond those references. The view calls wireUp once
 * to hand the manager to its filter header, and it shows the status list returned by
 * getOrderStatuses.
 */
package com.cylania.desktop.orderhistory;

import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.orderhistory.model.OrderStatusesManager;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.AccountService;

import dagger.Reusable;

import java.util.function.Supplier;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.collections.ObservableList;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.orderstatus.CancelOrdersManager;
import tasty.ui.orderstatus.OrderStatusInputFilter;

/**
 * Dagger may reuse an instance across injections, but it does not promise that one instance is
 * shared.
 */
@Reusable
public class OrderHistoryMiniController
{
	private final AccountService accountService;
	private final TradeSession tradeSession;
	private final Supplier<RemoteDesktopPreferences> desktopPreferences;
	private final SelectedSecurityController selectedSecurityController;
	private final OrderStatusesManager orderStatusesManager;
	private final CancelOrdersManager cancelOrdersManager;
	
	@Inject
	public OrderHistoryMiniController(final AccountService accountService, final TradeSession tradeSession,
			final Supplier<RemoteDesktopPreferences> desktopPreferences,
			final SelectedSecurityController selectedSecurityController, final OrderStatusesManager orderStatusesManager,
			final CancelOrdersManager cancelOrdersManager)
	{
		this.accountService = accountService;
		this.tradeSession = tradeSession;
		this.desktopPreferences = desktopPreferences;
		this.selectedSecurityController = selectedSecurityController;
		this.orderStatusesManager = orderStatusesManager;
		this.cancelOrdersManager = cancelOrdersManager;
	}

	public void refreshAccounts()
	{
		// Reads the accounts from the trade session at call time, so each refresh uses whatever
		// the session holds then.
		accountService.updateAccounts(tradeSession.getAccounts());
	}

	public String getSelectedSymbol()
	{
		return selectedSecurityController.getSelectedSymbol();
	}

	public void cancelAllOrders()
	{
		cancelOrdersManager.cancelAllForIncludedAccounts();
	}

	public void cancelAllOrdersForSelectedSecurity()
	{
		cancelOrdersManager.cancelAllForIncludedAccountsForSelectedSecurity();
	}

	public void setFilteredByUnderlyingSecurity(final boolean isFilterBySymbol)
	{
		// When true, the filter takes the underlying security selected at this moment; later
		// selection changes apply only when this method is called again, which the view does from
		// its listeners.
		final OrderStatusInputFilter inputFilter = orderStatusesManager.getInputFilter();
		if (isFilterBySymbol)
		{
			// apply filter
			inputFilter.setSecurity(selectedSecurityController.getSelectedUnderlyingSecurity());
		}
		else
		{
			inputFilter.setSecurity(null);
		}
	}

	public BooleanProperty filterBySymbolProperty()
	{
		// Asks the supplier for the preferences on every call, so the property returned belongs to
		// whichever preferences object the supplier gives at that time.
		return desktopPreferences.get().orderHistory.rightSidebarFilterBySymbol.fxProperty();
	}

	public ReadOnlyProperty<Security> selectedUnderlyingSecurityProperty()
	{
		return selectedSecurityController.selectedUnderlyingSecurityProperty();
	}

	public void wireUp(final OrderHistoryMiniFilterHeader orderHistoryMiniFilterHeader_)
	{
		// The header throws if it is given a manager twice, so this must be called once per
		// header.
		orderHistoryMiniFilterHeader_.setOrderStatusesManager(orderStatusesManager);
	}

	public ObservableList<OrderStatus> getOrderStatuses()
	{
		return orderStatusesManager.getOrderStatuses();
	}

}
