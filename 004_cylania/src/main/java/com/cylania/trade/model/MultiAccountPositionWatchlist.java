/*
 * Keeps a watchlist named "Positions" in step with the underlying securities that hold positions
 * in any included account. Changes to the included-account list, and to each account's
 * underlying-positions map, only schedule a shared debounced task. That task runs update, which
 * rebuilds the wanted set and applies it to this list by difference. The account observer attaches
 * or detaches the positions observer as accounts come and go, and tearDown undoes all of it.
 */
package com.cylania.trade.model;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.model.Watchlist;
import com.cylania.runloop.Debounce;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.AsyncTaskService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MultiAccountPositionWatchlist extends Watchlist {

    private final SelectedAccountsManager selectedAccountsManager;
    private final AsyncTaskService asyncTaskService;

    /**
     * Shared by both observers, so a burst of changes leads to one rebuild.
     */
    private final Debounce updater;

    /**
     * The callbacks call updater.schedule, so the constructor must create updater before setSource
     * hooks this observer up.
     */
    private final BouleArrayObserver<Account> accountsObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<Account>() {
        @Override
        public void removedItems(List<Account> items, int startIndex, int endIndex) {
            updater.schedule();
            for (Account account : items) {
                account.getUnderlyingPositionsMap().removeArrayObserver(positionsObserver);
            }
        }

        @Override
        public void addedItems(List<Account> items, int startIndex, int endIndex) {
            updater.schedule();
            for (Account account : items) {
                account.getUnderlyingPositionsMap().addArrayObserver(positionsObserver);
            }
        }
    });

    private final Observer<ArrayEvent> positionsObserver = new Observer<ArrayEvent>() {
        @Override
        public void observe(ArrayEvent event) {
            // no work here, just defer to the debounced updater
            updater.schedule();
        }
    };

    public MultiAccountPositionWatchlist(SelectedAccountsManager selectedAccountsManager, AsyncTaskService asyncTaskService) {
        super(true);

        this.selectedAccountsManager = selectedAccountsManager;
        this.asyncTaskService = asyncTaskService;

        setName("Positions");

        updater = asyncTaskService.createDebounce(33, new Runnable() {
            @Override
            public void run() {
                update();
            }
        });

        // register for changes to the included accounts
        accountsObserver.setSource(selectedAccountsManager.getIncludedAccounts());

        // and then observe the accounts we already have...
        accountsObserver.getCallback().addedItems(selectedAccountsManager.getIncludedAccounts(), 0, 0);

        // and schedule an update right away, too
        updater.schedule();
    }

    protected void update() {
        // LinkedHashSet keeps one copy of a security held in several accounts and keeps first-seen
        // order, so new securities are added in account order.
        Set<Security> allEntries = new LinkedHashSet<>();

        for (Account account : selectedAccountsManager.getIncludedAccounts()) {
            for (UnderlyingPositionEntries entries : account.getUnderlyingPositionsMap()) {
                if (!entries.isEmpty()) {
                    allEntries.add(entries.getUnderlyingSecurity());
                }
            }
        }

        refreshUpdatedEntries(allEntries);
    }

    /**
     * Removes the securities whose positions have gone and adds the ones that are missing,
     * leaving the others in place.
     */
    protected void refreshUpdatedEntries(Set<Security> allEntries) {
        // Example: list [A, B] and wanted {B, C} gives gone [A], so the list becomes [B]. The set
        // then shrinks to {C}, and the list ends as [B, C]. The caller's set is changed in place.
        List<Security> gone = new ArrayList<>(this);
        gone.removeAll(allEntries);
        removeAll(gone);
        allEntries.removeAll(this);
        addAll(allEntries);
    }

    @Override
    public void tearDown() {
        super.tearDown();

        // don't listen for anything else...
        accountsObserver.getCallback().removedItems(selectedAccountsManager.getIncludedAccounts(), 0, 0);
        accountsObserver.setSource(null);

        // and if we have any pending updates, cancel them...
        updater.tearDown();
    }
}
