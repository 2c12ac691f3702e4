/*
 * Sends cancel-all requests to the OrderEntryService for the accounts that SelectedAccountsManager
 * currently includes. The requests can be narrowed to the underlying held by
 * SelectedSecurityManager. Both entry points read the selections at call time and return the
 * service's RequestState for the caller to follow.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Cancels all working orders of the included accounts, or only those of the selected underlying.
 */
public class CancelOrdersManager {
    private final OrderEntryService orderEntryService;
    private final SelectedAccountsManager selectedAccountsManager;
    private final SelectedSecurityManager selectedSecurityManager;

    @Inject
    public CancelOrdersManager(final OrderEntryService orderEntryService,
                               final SelectedAccountsManager selectedAccountsManager,
                               final SelectedSecurityManager selectedSecurityManager) {
        this.orderEntryService = orderEntryService;
        this.selectedAccountsManager = selectedAccountsManager;
        this.selectedSecurityManager = selectedSecurityManager;
    }

    public RequestState cancelAllForIncludedAccounts() {
        return orderEntryService.cancelAll(includedAccounts());
    }

    /**
     * Without a selected security nothing is cancelled.
     */
    public RequestState cancelAllForIncludedAccountsForSelectedSecurity() {
        final Security underlying = selectedSecurityManager.getSelectedUnderlyingSecurity();
        // With no underlying selected, no cancel is sent, and the caller still gets a non-null
        // state.
        if (null == underlying) {
            return RequestState.error("No security selected");
        }
        return orderEntryService.cancelAll(includedAccounts(), underlying);
    }

    private List<Account> includedAccounts() {
        // Copies the included accounts into a new list, so later changes to the selection do not
        // alter the list already handed to the service. With no included accounts, the service
        // still receives an empty list.
        return new ArrayList<>(selectedAccountsManager.getIncludedAccounts());
    }
}
