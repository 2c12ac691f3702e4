/*
 * Observable session state: the chosen account and a map of all accounts. Each is replaced through
 * a setter that fires a change event under its Property key. currentAccountProperty exposes the
 * chosen account as a ReadOnlyProperty, for code that watches one value rather than the whole
 * session.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.util.ArrayProxyMap;

public class TradeSession extends BouleObject {

    public static enum Property implements Key {
        currentAccount,
        accounts;
    }

    private Account currentAccount;
    /**
     * Both start null until set. The map is replaced as a whole, and changes inside it fire no
     * accounts event from this class.
     */
    private ArrayProxyMap<String, Account> accounts;

    public Account getCurrentAccount() {
        return currentAccount;
    }

    public void setCurrentAccount(Account currentAccount) {
        final ChangeEvent event = willTrigger(Property.currentAccount, this.currentAccount, currentAccount);
        this.currentAccount = currentAccount;
        trigger(event);
    }

    public ArrayProxyMap<String, Account> getAccounts() {
        return accounts;
    }

    public void setAccounts(ArrayProxyMap<String, Account> accounts) {
        final ChangeEvent event = willTrigger(Property.accounts, this.accounts, accounts);
        this.accounts = accounts;
        trigger(event);
    }

    /**
     * The current account as a read-only property of this session: changes are the
     * currentAccount events.
     */
    public ReadOnlyProperty<Account> currentAccountProperty() {
        // Returns a new adapter on each call, and the adapter holds no state. get reads the live
        // field, and observer calls go to the session under the currentAccount key, so adding
        // through one view and removing through another reach the same key.
        return new ReadOnlyProperty<Account>() {
            @Override
            public Object getBean() {
                return TradeSession.this;
            }

            @Override
            public Key getKey() {
                return Property.currentAccount;
            }

            @Override
            public Account get() {
                return getCurrentAccount();
            }

            @Override
            public Observer<ChangeEvent> addObserver(Observer<ChangeEvent> observer) {
                return TradeSession.this.addObserver(Property.currentAccount, observer);
            }

            @Override
            public void removeObserver(Observer<ChangeEvent> observer) {
                TradeSession.this.removeObserver(Property.currentAccount, observer);
            }
        };
    }
}
