/*
 * Event carrying the accounts that joined or left a selection, with added telling which of the two
 * happened. The single-account constructor wraps its account in a one-element set, and a null
 * collection is rejected with NullPointerException.
 */
package com.cylania.ui.manager;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.trade.model.Account;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

public class SelectedAccountsEvent extends Event {
    /**
     * Package-private key that SelectedAccountsManager also passes to its base class constructor.
     */
    enum Property implements Key {
        changed
    }

    private final Collection<Account> accounts;
    private final boolean added;

    public SelectedAccountsEvent(Object source, boolean added, Account account) {
        this(source, added, Collections.singleton(account));
    }

    public SelectedAccountsEvent(Object source, boolean added, Collection<Account> accounts) {
        super(source, Property.changed);
        this.accounts = Objects.requireNonNull(accounts);
        this.added = added;
    }

    public Collection<Account> getAccounts() {
        return accounts;
    }

    public boolean isAdded() {
        return added;
    }

    public boolean isRemoved() {
        return !added;
    }
}
