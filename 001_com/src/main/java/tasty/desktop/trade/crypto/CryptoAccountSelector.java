/*
 * A combo box of accounts that lists the crypto-enabled accounts from UnifiedAccountsController
 * and keeps its selection two-way bound to that controller's current crypto account. The
 * constructor is private, so only the two nested variants can be built. They differ in which list
 * cell type is injected, and SharedHeader also gives its button cell an extra style class.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.account.control.AccountComboBoxListCell;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.trade.model.Account;

import javafx.scene.control.ComboBox;
import javafx.scene.control.ListCell;

import javax.inject.Inject;
import javax.inject.Provider;

public class CryptoAccountSelector extends ComboBox<Account> {

	public static class SharedHeader extends CryptoAccountSelector {
		
		@Inject
		public SharedHeader(Provider<CryptoAccountWithNetLiqListCell> listCellProvider,
				UnifiedAccountsController unifiedAccountsManager) {
			super(listCellProvider, unifiedAccountsManager);
			// The suffixed class, CSS_CLASS plus "-selected", lets style sheets style the cell
			// shown in the closed box apart from the rows in the popup.
			getButtonCell().getStyleClass().add(CryptoAccountWithNetLiqListCell.CSS_CLASS + "-selected");
		}
	}

	public static class Confirmation extends CryptoAccountSelector {
		
		@Inject
		public Confirmation(Provider<AccountComboBoxListCell> listCellProvider,
				UnifiedAccountsController unifiedAccountsManager) {
			super(listCellProvider, unifiedAccountsManager);
		}
	}

	private CryptoAccountSelector(Provider<? extends ListCell<Account>> listCellProvider,
			UnifiedAccountsController unifiedAccountsManager) {
		getStyleClass().add("accounts-selector-combo-box");
		setItems(unifiedAccountsManager.getCryptoEnabledAccounts());
		// Choosing an item updates the controller's current crypto account, and a change made
		// through the controller moves the selection here.
		valueProperty().bindBidirectional(unifiedAccountsManager.currentCryptoAccountProperty());
		ListCell<Account> buttonCell = listCellProvider.get();
		buttonCell.getStyleClass().add("accounts-selector-combo-box-value-cell");
		setButtonCell(buttonCell);
		// The provider is called once for the button cell and again for each popup cell the list
		// view creates.
		setCellFactory(listView -> listCellProvider.get());
	}
}
