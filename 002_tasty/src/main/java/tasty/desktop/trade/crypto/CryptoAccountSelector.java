/*
 * A combo box for choosing the current crypto account, kept in step with UnifiedAccountsManager.
 * Its items come from the manager's crypto-enabled accounts through an ObservableListAdapter. The
 * selected value is bound to the manager's current crypto account property, and every new
 * selection is written back through setCurrentCryptoAccount. The two injectable subclasses differ
 * in the list cell type they supply, and SharedHeader also adds one extra style class to its
 * button cell.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.account.control.AccountComboBoxListCell;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.trade.model.Account;

import javafx.scene.control.ComboBox;
import javafx.scene.control.ListCell;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;

public class CryptoAccountSelector extends ComboBox<Account> {
	private final ObservableListAdapter<Account> accountObservableListAdapter;
	/**
	 * The constructor is private, so only the nested subclasses can build a selector.
	 * listCellProvider is called once for the button cell and again for every cell the drop-down
	 * list asks the cell factory for.
	 */
	private CryptoAccountSelector(Provider<? extends ListCell<Account>> listCellProvider, UnifiedAccountsManager unifiedAccountsManager) {
		getStyleClass().add("accounts-selector-combo-box");
		accountObservableListAdapter = new ObservableListAdapter<>(unifiedAccountsManager.getCryptoEnabledAccounts());
		setItems(accountObservableListAdapter.getObservableList());
		BoulePropertyUtil.bind(this, unifiedAccountsManager.currentCryptoAccountProperty(), valueProperty());
		valueProperty().addListener((observable, oldValue, newValue) -> unifiedAccountsManager.setCurrentCryptoAccount(newValue));
		ListCell<Account> buttonCell = listCellProvider.get();
		buttonCell.getStyleClass().add("accounts-selector-combo-box-value-cell");
		setButtonCell(buttonCell);
		setCellFactory(listView -> listCellProvider.get());
	}
	public static class Confirmation extends CryptoAccountSelector {
		@Inject
		public Confirmation(Provider<AccountComboBoxListCell> listCellProvider, UnifiedAccountsManager unifiedAccountsManager) {
			super(listCellProvider, unifiedAccountsManager);
		}
	}
	public static class SharedHeader extends CryptoAccountSelector {
		@Inject
		public SharedHeader(Provider<CryptoAccountWithNetLiqListCell> listCellProvider, UnifiedAccountsManager unifiedAccountsManager) {
			super(listCellProvider, unifiedAccountsManager);
			// This runs after the super constructor has installed the button cell, so
			// getButtonCell() returns the CryptoAccountWithNetLiqListCell made there.
			getButtonCell().getStyleClass().add("crypto-trading-account-netliq-cell-selected");
		}
	}
}
