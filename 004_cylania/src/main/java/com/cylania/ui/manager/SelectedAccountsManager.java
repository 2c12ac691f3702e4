/*
 * Tracks which of the trade session's accounts the user works with, at three levels: included
 * accounts, a focused subset of them, and the selection. The selection is the focused accounts
 * when there are any and otherwise the included ones. Changes to included or focused end in
 * triggerEvent(), which recomputes the selection and fires one event for the accounts added and
 * one for the accounts removed. Session changes arrive in two ways: item changes on the accounts
 * list come through accountsObserver, and a replaced list comes through the accounts property
 * observer, which rebuilds both lists and reapplies the exclusions saved in preferences.
 */
package com.cylania.ui.manager;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SelectedAccountsManager extends BaseChangedEventer<SelectedAccountsEvent> {
    private final TradeSession tradeSession;
    private final AppSession appSession;
    private final BouleArray<Account> includedAccounts = new ArrayProxy<>();
    /**
     * Holds only accounts that are also included, because exclude() and list removals drop them
     * from here as well.
     */
    private final BouleArray<Account> focusedAccounts = new ArrayProxy<>();
    /**
     * Insertion-ordered, so the selection keeps the order in which accounts were added to it.
     */
    private final ObservableSet<Account> selectedAccounts = FXCollections.observableSet(new LinkedHashSet<>());
    /**
     * Mirrors item changes on the session's accounts list. Removed accounts leave both included
     * and focused, and added ones are appended to included, including any the preferences exclude.
     */
    private final BouleArrayObserver<Account> accountsObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<Account>() {
        @Override
        public void removedItems(List<Account> items, int startIndex, int endIndex) {
            includedAccounts.removeAll(items);
            focusedAccounts.removeAll(items);
            triggerEvent();
        }

        @Override
        public void addedItems(List<Account> items, int startIndex, int endIndex) {
            includedAccounts.addAll(items);
            triggerEvent();
        }
    });

    /**
     * Kept in a field because the session is given only a weak wrapper of it at registration
     * below.
     */
    private final Observer<ChangeEvent> tradeSessionAccountsObserver;

    @Inject
    public SelectedAccountsManager(final TradeSession tradeSession, final AppSession appSession) {
        super(SelectedAccountsEvent.Property.changed);
        this.tradeSession = tradeSession;
        this.appSession = appSession;
        // Accounts already present when the manager is built are included at once, minus the ones
        // the preferences exclude.
        if(null != tradeSession.getAccounts()) {
            includedAccounts.addAll(tradeSession.getAccounts());
            excludeSavedAccounts();
            accountsObserver.setSource(tradeSession.getAccounts());
        }

        tradeSessionAccountsObserver = new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                // Both lists are cleared first, so no account from the old list, focused or not,
                // survives a replaced list.
                includedAccounts.clear();
                focusedAccounts.clear();
                final ArrayProxyMap<String, Account> newAccounts = tradeSession.getAccounts();
                accountsObserver.setSource(newAccounts);
                if (null != newAccounts) {
                    includedAccounts.addAll(newAccounts);
                    excludeSavedAccounts();
                }

                triggerEvent();
            }
        };
        tradeSession.addObserver(TradeSession.Property.accounts, new WeakObserver<>(tradeSessionAccountsObserver));

        // Focused is still empty here, so the initial selection is every included account.
        setSelectedAccounts(includedAccounts);
    }

    /**
     * The accounts the account preferences leave out are excluded again whenever the session's
     * accounts are (re)loaded, keeping at least one account included.
     */
    private void excludeSavedAccounts() {
        final AccountPreferences preferences = null == appSession ? null : appSession.getAccountPreferences();
        final String[] excluded = null == preferences ? null : preferences.getExcludedAccounts();
        if (null == excluded) {
            return;
        }
        final List<String> excludedIds = Arrays.asList(excluded);
        // Iterates a copy because accounts are removed from includedAccounts inside the loop. The
        // size check stops before the last account goes: with included [A, B] and both excluded, A
        // is removed, then the loop breaks at B and B stays.
        for (Account account : new ArrayList<>(includedAccounts)) {
            if (includedAccounts.size() < 2) {
                break;
            }
            if (excludedIds.contains(account.getExternalId())) {
                includedAccounts.remove(account);
            }
        }
    }

    public boolean isSelected(Account account) {
        if (null == account) {
            return false;
        }
        return selectedAccounts.contains(account);
    }

    public boolean isFocused(Account account) {
        if (null == account) {
            return false;
        }
        return focusedAccounts.contains(account);
    }

    public boolean isIncluded(Account account) {
        if (null == account) {
            return false;
        }
        return includedAccounts.contains(account);
    }

    public BouleArray<Account> getIncludedAccounts() {
        return includedAccounts;
    }

    public BouleArray<Account> getFocusedAccounts() {
        return focusedAccounts;
    }

    public Set<Account> getSelectedAccounts() {
        return selectedAccounts;
    }

    /**
     * The same selection as an unmodifiable observable set, in selection order.
     */
    public ObservableSet<Account> getObservableSelectedAccounts() {
        return FXCollections.unmodifiableObservableSet(selectedAccounts);
    }

    /**
     * Diffs the wanted accounts against the current selection. Added accounts enter the set before
     * their event fires, while removed ones leave it only after theirs, so removal listeners still
     * see them as selected. Example: with selected {A, B} and wanted {B, C}, C is added and
     * announced, then A is announced and removed, leaving {B, C}.
     */
    private void setSelectedAccounts(BouleArray<Account> accounts) {
        Set<Account> accountsToAdd = new LinkedHashSet<>(accounts);
        accountsToAdd.removeAll(selectedAccounts);
        Set<Account> accountsToRemove = new LinkedHashSet<>(selectedAccounts);
        accountsToRemove.removeAll(accounts);

        if(!accountsToAdd.isEmpty()) {
            selectedAccounts.addAll(accountsToAdd);
            trigger(new SelectedAccountsEvent(this, true, accountsToAdd));
        }
        if(!accountsToRemove.isEmpty()) {
            trigger(new SelectedAccountsEvent(this, false, accountsToRemove));
            selectedAccounts.removeAll(accountsToRemove);
        }
    }

    private void triggerEvent() {
        if (focusedAccounts.isEmpty()) {
            setSelectedAccounts(includedAccounts);
        } else {
            setSelectedAccounts(focusedAccounts);
        }
    }

    public boolean exclude(Account account) {
        // Refuses while fewer than two accounts are included, so exclusion never empties the list.
        if (includedAccounts.size() < 2) {
            return false;
        }

        //This code ensures that the current account is always in the list
        //of included accounts.
        Account currentAccount = tradeSession.getCurrentAccount();
        // Moves the session's current account to the first other included account before this one
        // is removed.
        if (null != currentAccount && currentAccount.equals(account)) {
            selectNewCurrentAccount(account);
        }
        boolean result = includedAccounts.remove(account);
        if (result) {
            // With one account left, focus is dropped entirely so the selection falls back to that
            // account.
            if (includedAccounts.size() < 2) {
                focusedAccounts.removeAllObjects();
            }
            else {
                focusedAccounts.remove(account);
            }
            triggerEvent();
        }
        return result;
    }

    private void selectNewCurrentAccount(Account accountToRemove) {
        Account newCurrent = null;
        for (Account account : includedAccounts) {
            if (account != accountToRemove) {
                newCurrent = account;
                break;
            }
        }
        tradeSession.setCurrentAccount(newCurrent);
    }

    /**
     * Only accounts in the session's list, when it has one, that are not yet included are
     * accepted; every other call returns false.
     */
    public boolean include(Account account) {
        BouleArray<Account> accounts = tradeSession.getAccounts();
        if (null != accounts) {
            if (!accounts.contains(account)) {
                return false;
            }
        }
        if (includedAccounts.contains(account)) {
            return false;
        }
        //This code maintains the same order of the accounts as they appear in TradeSession.getAccounts.
        int index = null == accounts ? includedAccounts.size() : Math.min(accounts.indexOf(account), includedAccounts.size());
        includedAccounts.add(index, account);
        boolean result = includedAccounts.contains(account);
        if (result) {
            triggerEvent();
        }
        return result;
    }


    public void toggleIncluded(Account account) {
        if (includedAccounts.contains(account)) {
            exclude(account);
        }
        else {
            include(account);
        }
    }

    public boolean focusAccount(Account account) {
        // Only included accounts can be focused, and only while two or more are included; the
        // event fires only when the add reports a change.
        if (includedAccounts.contains(account) && includedAccounts.size() >= 2) {
            boolean result = focusedAccounts.add(account);
            if (result) {
                triggerEvent();
            }
            return result;
        } else {
            return false;
        }
    }

    public boolean unfocusAccount(Account account) {
        boolean result = focusedAccounts.remove(account);
        if (result) {
            triggerEvent();
        }
        return result;
    }

    /**
     * Makes this the only focused account; like focusAccount it needs at least two included
     * accounts, one of them this.
     */
    public boolean focusExclusively(Account account) {
        if (!includedAccounts.contains(account) || includedAccounts.size() < 2) {
            return false;
        }
        focusedAccounts.clear();
        focusedAccounts.add(account);
        triggerEvent();
        return true;
    }

    public void toggleFocused(Account account) {
        if (focusedAccounts.contains(account)) {
            unfocusAccount(account);
        }
        else {
            focusAccount(account);
        }
    }

    /**
     * Events here are built in setSelectedAccounts with their account diff and passed to trigger()
     * directly; this factory has no accounts to fill in and throws if it is called.
     */
    @Override
    protected SelectedAccountsEvent createEvent() {
        throw new UnsupportedOperationException();
    }

    public TradeSession getTradeSession() {
        return tradeSession;
    }

    /**
     * Narrows both lists to this one account, skipping the session-membership and two-account
     * checks that include() and focusAccount() apply. The session's current account is left as it
     * is.
     */
    public void setSingleGlobalAccount(Account account) {
        includedAccounts.clear();
        focusedAccounts.clear();
        includedAccounts.add(account);
        focusedAccounts.add(account);
        triggerEvent();
    }
}
