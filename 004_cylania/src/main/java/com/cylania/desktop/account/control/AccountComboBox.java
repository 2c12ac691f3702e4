/*
 * Combo box for picking the trade session's current account from the included accounts, kept in
 * step in both directions. A listener on the session's current account pushes each change into the
 * box's value, and the action handler writes the user's choice back to the session. The box is
 * disabled while there is at most one account to pick from.
 */
package com.cylania.desktop.account.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedAccountsManager;

import javafx.beans.property.ReadOnlyProperty;
import javafx.scene.control.ComboBox;

public class AccountComboBox extends ComboBox<Account> {
    private final TradeSession tradeSession;
    private final SelectedAccountsManager selectedAccountsManager;
    private final ObservableListAdapter<Account> accountsAdapter = new ObservableListAdapter<>();
    /**
     * Exposes the session's currentAccount as a JavaFX property, reading
     * TradeSession.getCurrentAccount whenever that property changes.
     */
    private final ReadOnlyPropertyAdapter<TradeSession, Account> currentAccountAdapter = new ReadOnlyPropertyAdapter<>(this, "currentAccount", TradeSession.Property.currentAccount, TradeSession::getCurrentAccount);

    public AccountComboBox() {
        this(DesktopApp.TRADING_CONFIG.getSelectedAccountsManager());
    }

    public AccountComboBox(SelectedAccountsManager selectedAccountsManager) {
        this.selectedAccountsManager = selectedAccountsManager;
        this.tradeSession = selectedAccountsManager.getTradeSession();
        getStyleClass().add("accounts-selector-combo-box");
        // Example: with one included account, the size 1 is ≤ 1 and the box is disabled; adding a
        // second account enables it.
        disableProperty().bind(accountsAdapter.sizeProperty().lessThanOrEqualTo(1));
        accountsAdapter.setBouleArray(selectedAccountsManager.getIncludedAccounts());
        setItems(accountsAdapter.getObservableList());
        currentAccountAdapter.setTargetBoule(tradeSession);
        currentAccountAdapter.addListener((observable, oldValue, newValue) -> {
            setValue(newValue);
        });
        setOnAction((event) -> {
            Account newAccount = getValue();
            if (null != newAccount) {
                // Writing only when the account differs avoids setting the same account again when
                // setValue from the listener above triggers this action.
                if (newAccount != tradeSession.getCurrentAccount()) {
                    tradeSession.setCurrentAccount(newAccount);
                }
            }
        });
        // The listener reacts only to later changes, so the starting value is set here directly.
        setValue(tradeSession.getCurrentAccount());
        // The button cell is a separate instance with an extra style class, so the shown value can
        // be styled apart from the list entries.
        AccountComboBoxListCell buttonCell = new AccountComboBoxListCell();
        buttonCell.getStyleClass().add("accounts-selector-combo-box-value-cell");
        setButtonCell(buttonCell);
        setCellFactory(listView -> {
            return new AccountComboBoxListCell();
        });
    }

    /**
     * Reports the session's current account, not the box's value.
     */
    public ReadOnlyProperty<Account> accountProperty() {
        return currentAccountAdapter;
    }
}
