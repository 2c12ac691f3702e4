/*
 * Adapts the shared transaction manager's filter state and transaction list to JavaFX properties
 * for the desktop transaction table, and runs CSV export. The date, account and filter properties
 * are PropertyAdapters over the filter state: reads convert the stored value, and writes go back
 * through the state's setters. Text typed into the symbol search is parsed and set as the filter's
 * security. Export first starts loading every remaining page through a chain of completion
 * listeners. It then hands the combined request state and the manager's transaction list to
 * ExportToCsv.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.desktop.accounthistory.util.ExportToCsv;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.net.AppSession;
import com.cylania.preference.ui.CommonAppsPreferences;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.TransactionFilter;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.AccountFormatUtil;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.scene.Node;

import javax.inject.Inject;

import tasty.common.util.LocalDateUtil;
import tasty.desktop.control.util.TimeZoneAwareUtil;
import com.cylania.javafx.control.SimpleTableSortableState;
import tasty.ui.accounthistory.SelectedTransactionsManager;
import tasty.ui.accounthistory.TransactionFilterState;
import tasty.ui.accounthistory.TransactionManager;
import tasty.ui.accounthistory.TransactionPaginationHelper;

@Reusable
public class DesktopTransactionController {
	private final SimpleTableSortableState<Transaction>	tableSortableState	= new SimpleTableSortableState<>();
	private final ObservableListAdapter<Transaction>	transactionsAdapter	= new ObservableListAdapter<>();

	/**
	 * These expose the filter state's start and end dates as LocalDate values, converting on both
	 * read and write; see the constructor.
	 */
	private final PropertyAdapter<TransactionFilterState,LocalDate> startDate;
	private final PropertyAdapter<TransactionFilterState,LocalDate> endDate;

	private final PropertyAdapter<TransactionFilterState,Account> account;
	private final PropertyAdapter<TransactionFilterState,TransactionFilter> transactionFilter;
	/**
	 * A plain property rather than an adapter: it is only written into the filter state, never
	 * refreshed from it.
	 */
	private final StringProperty symbolSearch = new SimpleStringProperty(this, "symbolSearch");

	private final TransactionManager transactionManager;
	private final CommonAppsPreferences commonAppsPreferences;
	private final TransactionFilterState transactionFilterState;

    @Inject
    public DesktopTransactionController(SelectedTransactionsManager selectedTransactionsManager,
			TransactionManager transactionManager,
			AppSession appSession) {
		this.transactionManager = transactionManager;
		// This must be set before any date setter runs, because those lambdas read this field.
		commonAppsPreferences = appSession.getCommonAppsPreferences();

		// This runs after transactionManager is assigned, because getTransactionPaginationHelper
		// reads that field; the selection manager receives the helper's transaction list as its
		// full item set.
		selectedTransactionsManager.setAllItems(getTransactionPaginationHelper().getTransactions());

		//
		//	format start and end dates for display
		//
		transactionFilterState = transactionManager.getTransactionFilterState();
		// Reads turn the stored start date into a LocalDate. Writes turn the chosen LocalDate into
		// a time-zone-aware date, using the app preferences, before storing it. The third argument
		// names the state property that the adapter tracks.
		startDate = new PropertyAdapter<>(transactionFilterState, "localStartDate", TransactionFilterState.Property.startDate,
				state -> LocalDateUtil.convertToLocalDate(state.getStartDate()),
				(state, localDate) -> state.setStartDate(
						TimeZoneAwareUtil.calcTimeZoneAwareDate(localDate, commonAppsPreferences)));
		endDate = new PropertyAdapter<>(transactionFilterState, "localEndDate", TransactionFilterState.Property.endDate,
				state -> LocalDateUtil.convertToLocalDate(state.getEndDate()),
				(state, localDate) -> state.setEndDate(
								TimeZoneAwareUtil.calcTimeZoneAwareDate(localDate, commonAppsPreferences)));

		//
		//	'pass thru' account and transaction filter set ups
		//
		account = new PropertyAdapter<>(transactionFilterState, "account", TransactionFilterState.Property.account,
				TransactionFilterState::getAccount, TransactionFilterState::setAccount);
		transactionFilter = new PropertyAdapter<>(transactionFilterState, "transactionFilter", TransactionFilterState.Property.transactionFilter,
				TransactionFilterState::getTransactionFilter, TransactionFilterState::setTransactionFilter);

		// Every edit, including clearing the text, re-parses the whole string and replaces the
		// security on the filter state.
		symbolSearchProperty().addListener((ObservableValue<? extends String> o, String oldValue, String newValue) -> {
			transactionFilterState.setSecurity(TwSymbolUtil.INSTANCE.parse(newValue));
		});

		//
		//	properties are updated from the filter state rather than bound
		//
		transactionsAdapter.setBouleArray(transactionManager.getTransactions());
		startDate.setTargetBoule(transactionFilterState);
		endDate.setTargetBoule(transactionFilterState);
		account.setTargetBoule(transactionFilterState);
		transactionFilter.setTargetBoule(transactionFilterState);
	}

	public SimpleTableSortableState<Transaction> getTableSortableState() {
		return tableSortableState;
	}

	/**
	 * This needs an account in the filter state. It gives prefix_x<digits>_<start>_<end>.csv,
	 * where digits comes from getLastDigits on the account id with a count of 4, and both dates
	 * print as yyyy-MM-dd; ISO_DATE and ISO_LOCAL_DATE format a LocalDate the same way.
	 */
	public String createInitialExportCsvFilename() {
		String accountId = transactionFilterState.getAccount().getAccountId();
		return String.format("tastyworks_transactions_x%s_%s_%s.csv",
				AccountFormatUtil.getLastDigits(accountId, 4),
				getStartDate().format(DateTimeFormatter.ISO_DATE), // example: 2020-06-17
				getEndDate().format(DateTimeFormatter.ISO_LOCAL_DATE));
	}

	public void doCsvExport(ActionEvent actionEvent, Node sourceNode) {
		actionEvent.consume();

		CsvExporterHelper exporterHelper =
				new CsvExporterHelper("Save Transactions CSV to", this::createInitialExportCsvFilename, sourceNode);
		// loadPages only starts the page chain and returns its state at once; the transactions are
		// read through the method reference when the export calls it, not here.
		ExportToCsv.exportTransactions(exporterHelper, loadPages(getTransactionPaginationHelper()), transactionManager::getTransactions);
	}

	//
	//	keep loading all pages, stopping when there are no more pages or an error happens
	//
	private static RequestState loadPages(TransactionPaginationHelper paginationManager) {
		RequestState totalState = new RequestState();
		loadPages(paginationManager, totalState);
		return totalState;
	}

	/**
	 * Each step loads one page and, when that page completes loaded, calls itself for the next
	 * one; with no next page it marks the total as loaded. A page that completes without loading
	 * ends the chain and passes its state to the total. For example, with three pages left it
	 * loads pages 1, 2 and 3, then hasNextPage is false and totalRequest is set loaded.
	 */
	private static void loadPages(final TransactionPaginationHelper paginationManager, final RequestState totalRequest) {
		if (paginationManager.hasNextPage()) {
			RequestState rs = paginationManager.loadNextPage();
			rs.addCompleteListener((RequestState rs2) -> {
				if (rs2.isLoaded()) {
					loadPages(paginationManager, totalRequest);
				} else
					totalRequest.syncWithAnotherRequest(rs2);
			});
		} else
			totalRequest.setLoaded();
	}

	/**
	 * Mirrors transactionManager.getTransactions(), which the constructor sets as the adapter's
	 * array.
	 */
	public ObservableListAdapter<Transaction> transactionsAdapter() {
		return transactionsAdapter;
	}

	public LocalDate getStartDate() {
		return startDate.get();
	}

	public Property<LocalDate> startDateProperty() {
		return startDate;
	}

	public LocalDate getEndDate() {
		return endDate.get();
	}

	public Property<LocalDate> endDateProperty() {
		return endDate;
	}

	public Account getAccount() {
		return account.get();
	}

	public Property<Account> accountProperty() {
		return account;
	}

	public String getSymbolSearch() {
		return symbolSearch.get();
	}

	public StringProperty symbolSearchProperty() {
		return symbolSearch;
	}

	public TransactionFilter getTransactionFilter() {
		return transactionFilter.get();
	}

	public Property<TransactionFilter> transactionFilterProperty() {
		return transactionFilter;
	}

	/**
	 * Looked up on the manager on every call, not cached.
	 */
	public TransactionPaginationHelper getTransactionPaginationHelper() {
		return transactionManager.getTransactionPaginationHelper();
	}
}
