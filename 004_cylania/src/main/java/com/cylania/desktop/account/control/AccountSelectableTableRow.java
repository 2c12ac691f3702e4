/*
 * Table row that carries the selected pseudo-class whenever its account is focused in the
 * SelectedAccountsManager. It watches the manager's focused accounts and recomputes the flag on
 * every change, and again whenever the row is given a new item.
 */
package com.cylania.desktop.account.control;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.ui.manager.SelectedAccountsManager;

public class AccountSelectableTableRow extends SimpleTableRow<MutableBouleableAccountStatistics> {
    private final SelectedAccountsManager selectedAccountsManager;
    /**
     * Held in a field because the manager's list gets only the weak wrapper; this reference keeps
     * the handler alive for as long as the row exists.
     */
    private final Observer<ArrayEvent> handleFocusedChange = (ArrayEvent event) -> handleFocusedChange(event);
    private final WeakObserver<ArrayEvent> weakFocusChanged = new WeakObserver<>(handleFocusedChange);

    public AccountSelectableTableRow(SimpleTableView tableView, SelectedAccountsManager selectedAccountsManager) {
        super(tableView);
        this.selectedAccountsManager = selectedAccountsManager;
        selectedAccountsManager.getFocusedAccounts().addArrayObserver(weakFocusChanged);
    }
    
    private void handleFocusedChange(ArrayEvent event) {
        // The event is ignored and the state is read fresh from the manager, so any change to the
        // focused list gives the same result.
        Account account = getAccount();
        pseudoClassStateChanged(PseudoUtil.SELECTED, selectedAccountsManager.isFocused(account));
    }
    
    private Account getAccount() {
        MutableBouleableAccountStatistics item = getItem();
        if (null == item) {
            return null;
        } else {
            return item.getAccount();
        }
    }
    
    @Override
    protected void updateItem(MutableBouleableAccountStatistics item, boolean empty) {
        super.updateItem(item, empty);
        // Rows are reused for different items, so the flag must be recomputed here; null is passed
        // because the handler does not use the event.
        handleFocusedChange(null);
    }
}
