/*
 * Account table on the settings screen, listing the trade session's accounts in checkbox,
 * description, current-account, net liquidation, day gain and option buying power columns. The
 * accounts reach the table through a mapping adapter, whose observable list becomes the table's
 * items. Rows are AccountSelectableTableRow instances, and clicking a row toggles that account's
 * inclusion in the controller's selected-accounts manager. The three value columns share one sort
 * state.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.account.AccountController;
import com.cylania.desktop.account.control.AccountSelectableTableRow;
import com.cylania.desktop.account.control.AccountDescriptionIndicatorCell;
import com.cylania.desktop.account.control.CurrentAccountIndicator;
import com.cylania.desktop.account.model.AccountColumnFactory;
import com.cylania.javafx.boule.MappingObservableListAdapter;
import com.cylania.net.AppSession;
import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.event.SimpleTableEvent;
import com.cylania.javafx.control.SimpleTableRow;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleTableSortState;

public class AccountPreferenceTableView extends PaginatedTableView<MutableBouleableAccountStatistics> {

	/**
	 * Maps each Account to itself, so the item list holds the session's Account objects; the click
	 * handler relies on this when it casts items back to Account.
	 */
	private final MappingObservableListAdapter<Account, MutableBouleableAccountStatistics> accountsAdapter = new MappingObservableListAdapter<>(null, account -> account);

	private final AccountController accountsController;

	private final Provider<CurrentAccountIndicator> currentAccountIndicatorProvider;

	private final AccountDescriptionIndicatorCell.Factory accountDescriptionCellFactory;

	private final BouleColumnMetaFactory metaFactory;

	/**
	 * Shared by the net liquidation, day gain and option buying power columns, so all three sort
	 * against one state.
	 */
	private final BouleTableSortState<MutableBouleableAccountStatistics> tableSortableState = new BouleTableSortState<>();

	@Inject
	public AccountPreferenceTableView(final AccountController accountsPanelController,
	                                  final Provider<CurrentAccountIndicator> currentAccountIndicatorProvider,
	                                  final AccountDescriptionIndicatorCell.Factory accountDescriptionCellFactory,
	                                  final BouleColumnMetaFactory metaFactory) {
		super();
		this.accountsController = accountsPanelController;
		this.currentAccountIndicatorProvider = currentAccountIndicatorProvider;
		this.accountDescriptionCellFactory = accountDescriptionCellFactory;
		this.metaFactory = metaFactory;
		// The adapter is fed the session's accounts before its observable list is handed to
		// setItems below.
		accountsAdapter.setBouleArray(accountsController.getTradeSession().getAccounts());
		setupColumns();
		setCellFactory(this::createAccountRow);
		setItems(accountsAdapter.getObservableList());

		addEventHandler(SimpleTableEvent.itemClicked(), event -> handleItemSelected((SimpleTableEvent<MutableBouleableAccountStatistics>) event));
	}

	private SimpleTableRow<MutableBouleableAccountStatistics> createAccountRow(final CollectionView<MutableBouleableAccountStatistics> tableView) {
		// Each row gets this table and the selected-accounts manager, the same manager that the
		// checkbox column and the click handler use.
		return new AccountSelectableTableRow(this, accountsController.getSelectedAccountsManager());
	}

	private void setupColumns() {
		final AppSession appSession = accountsController.getAppSession();
		getColumns().addAll(
				AccountColumnFactory.createCheckboxColumn(accountsController.getSelectedAccountsManager()),
				AccountColumnFactory.createIconEditableAccountDescriptionColumn(accountDescriptionCellFactory, accountsController),
				AccountColumnFactory.createCurrentAccountColumn(currentAccountIndicatorProvider),
				AccountColumnFactory.createNetLiqColumn(appSession, metaFactory, tableSortableState),
				AccountColumnFactory.createDayGainColumn(metaFactory, tableSortableState),
				AccountColumnFactory.createOptionBuyingPowerColumn(metaFactory, tableSortableState)
		);
	}

	protected void handleItemSelected(final SimpleTableEvent<MutableBouleableAccountStatistics> event) {
		// Items are expected to be Account objects, which the identity mapping above supplies; a
		// click that carries no item does nothing.
		Account account = (Account) event.getItem();
		if (null != account) {
			accountsController.getSelectedAccountsManager().toggleIncluded(account);
		}
	}
}
