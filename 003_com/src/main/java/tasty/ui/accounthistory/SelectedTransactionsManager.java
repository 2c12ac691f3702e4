/*
 * Holds one application-wide selection of account-history transactions, reusing
 * SelectedItemsManager's toggle and range logic.
 */
package tasty.ui.accounthistory;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.Transaction;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The transactions selected in the account history.
 */
@Singleton
public class SelectedTransactionsManager extends SelectedItemsManager<Transaction> {

    @Inject
    public SelectedTransactionsManager() {
    }

    /**
     * The same array as getSelectedItems, typed for transactions.
     */
    public BouleArray<Transaction> getSelectedTransactions() {
        return getSelectedItems();
    }
}
