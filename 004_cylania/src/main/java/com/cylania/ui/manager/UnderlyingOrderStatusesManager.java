/*
 * Indexes the order statuses of every selected account by each status's underlying security and
 * merges all of them into one combined list. The constructor follows the selected accounts
 * manager, so accounts that are selected or deselected later are hooked in or out. For each
 * account, a before-change observer unindexes statuses that are about to leave its array, and an
 * after-change observer indexes the statuses just added. underlyingSecurities lists every security
 * the index has given a list for, and it loses a security when that security's list becomes empty.
 */
package com.cylania.ui.manager;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.BouleArrayMultiMergeAdapter;
import com.cylania.util.KeyAccessor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Manages a map of order statuses by underlying security. Also provide a list of active underlying securities.
 *
 */
@Singleton
public class UnderlyingOrderStatusesManager implements TearDownable {
    private final Map<Security, ArrayProxy<OrderStatus>> underlyingMap = new HashMap<Security, ArrayProxy<OrderStatus>>();

    /**
     * The key is the security itself, so there is no separate key to write, and the accessor's
     * setter throws UnsupportedOperationException.
     */
    private final ArrayProxyMap<Security, Security> underlyingSecurities = new ArrayProxyMap<Security, Security>(
            Security.class,
            new KeyAccessor<Security, Security>() {
                @Override
                public Security get(Security object) {
                    return object;
                }

                @Override
                public void set(Security object, Security value) {
                    throw new UnsupportedOperationException();
                }
            }
    );
    private final SelectedAccountsManager selectedAccountsManager;
    private final ArrayProxy<OrderStatus> allStatuses = new ArrayProxy<OrderStatus>();
    private final BouleArrayMultiMergeAdapter<OrderStatus> bouleArrayMergeAdapter =
            new BouleArrayMultiMergeAdapter<OrderStatus>(allStatuses);

    @Inject
    public UnderlyingOrderStatusesManager(SelectedAccountsManager selectedAccountsManager) {
        this.selectedAccountsManager = selectedAccountsManager;
        selectedAccountsManager.addObserver(
                new Observer<SelectedAccountsEvent>() {
                    @Override
                    public void observe(SelectedAccountsEvent event) {
                        updateSelectedAccounts(event);
                    }
                }
        );
        // Accounts already selected at construction produce no event, so they are added directly
        // once the observer is in place.
        add(selectedAccountsManager.getSelectedAccounts());
    }

    public ArrayProxy<OrderStatus> getAllStatuses() {
        return allStatuses;
    }

    public ArrayProxy<OrderStatus> get(Security underlyingSecurity) {
        return findOrCreate(underlyingSecurity);
    }

    protected void updateSelectedAccounts(SelectedAccountsEvent event) {
        if (event.isAdded()) {
            add(event.getAccounts());
        } else {
            remove(event.getAccounts());
        }
    }

    protected void add(Iterable<Account> accounts) {
        for (Account account : accounts) {
            add(account);
        }
    }

    protected void add(Account account) {
        OrderStatuses orderStatuses = account.getOrderStatuses();
        // Removals go through the before-observer because toRemovedIterable reads the removed
        // entries from the source array, which holds them only before the change. Additions are
        // read after the change, once they are in the array.
        orderStatuses.addArrayBeforeObserver(handleBeforeArrayEvent);
        orderStatuses.addArrayObserver(handleAfterArrayEvent);
        addEntries(orderStatuses);
        bouleArrayMergeAdapter.addSource(orderStatuses);
    }

    protected void remove(Collection<Account> accounts) {
        for (Account account : accounts) {
            remove(account);
        }
    }

    protected void remove(Account account) {
        OrderStatuses orderStatuses = account.getOrderStatuses();
        orderStatuses.removeArrayBeforeObserver(handleBeforeArrayEvent);
        orderStatuses.removeArrayObserver(handleAfterArrayEvent);
        removeEntries(orderStatuses);
        bouleArrayMergeAdapter.removeSource(orderStatuses);
    }


    /**
     * The list is created on first use and stays in underlyingMap even after it empties, so later
     * statuses or get calls reuse the same list. Every call, including a plain get, adds the
     * security to underlyingSecurities. A status whose underlying security is null makes
     * addEntries throw here.
     */
    private ArrayProxy<OrderStatus> findOrCreate(Security underlyingSecurity) {
        if (null == underlyingSecurity) {
            throw new IllegalArgumentException();
        }

        ArrayProxy<OrderStatus> entries = underlyingMap.get(underlyingSecurity);
        if (null == entries) {
            entries = new ArrayProxy<OrderStatus>();
            underlyingMap.put(underlyingSecurity, entries);
        }

        underlyingSecurities.add(underlyingSecurity);

        return entries;
    }

    private void addEntries(Iterable<OrderStatus> underlyingPositionsMap) {
        for (OrderStatus status : underlyingPositionsMap) {
            ArrayProxy<OrderStatus> orderStatuses = findOrCreate(status.getUnderlyingSecurity());
            orderStatuses.add(status);
        }

    }

    /**
     * A status whose underlying has no list is skipped. Example: with statuses s1 and s2 both
     * under security U, removing s1 leaves U's list at [s2], and U stays listed. Removing s2
     * empties the list and takes U out of underlyingSecurities, while the empty list stays in the
     * map.
     */
    private void removeEntries(Iterable<OrderStatus> underlyingPositionsMap) {
        for (OrderStatus status : underlyingPositionsMap) {
            Security underlyingSecurity = status.getUnderlyingSecurity();
            ArrayProxy<OrderStatus> orderStatuses = underlyingMap.get(underlyingSecurity);
            if (null != orderStatuses) {
                orderStatuses.remove(status);
                if (orderStatuses.isEmpty()) {
                    underlyingSecurities.remove(underlyingSecurity);
                }
            }
        }
    }

    private final Observer<ArrayEvent> handleBeforeArrayEvent = new Observer<ArrayEvent>() {
        @Override
        public void observe(ArrayEvent evt) {
            removeEntries(evt.toRemovedIterable((BouleArray<OrderStatus>) evt.getSource()));
        }
    };

    private final Observer<ArrayEvent> handleAfterArrayEvent = new Observer<ArrayEvent>() {
        @Override
        public void observe(ArrayEvent evt) {
            addEntries(evt.toAddedIterable((BouleArray<OrderStatus>) evt.getSource()));
        }
    };


    public BouleArray<Security> getUnderlyingSecurities() {
        return underlyingSecurities;
    }

    @Override
    public void tearDown() {
        bouleArrayMergeAdapter.tearDown();

    }
}
