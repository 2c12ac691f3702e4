/*
 * Exposes UnifiedAccountsManager's account, position and order data as JavaFX observable lists and
 * properties for the desktop UI. The constructor wraps each manager collection in an
 * ObservableListAdapter and registers each adapter with one TearDownRegistry, so tearDown releases
 * them together. The current account is offered read-only and the current crypto account
 * read-write, both backed by the manager. start only forwards to the manager, and the list getters
 * return the adapters' lists, not the manager's own collections.
 */
package com.cylania.desktop.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownRegistry;
import com.cylania.boule.TearDownable;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;

import dagger.Reusable;

import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyProperty;
import javafx.collections.ObservableList;
import javafx.scene.paint.Color;

import javax.inject.Inject;

import com.cylania.util.Tuple;
import tasty.desktop.control.util.ColorUtil;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.account.UnifiedOrderStatusStateFilter;

@Reusable
public class UnifiedAccountsController implements TearDownable {
    /**
     * Collects every list adapter created in the constructor so tearDown can release them in one
     * call.
     */
    private final TearDownRegistry tearDownRegistry = new TearDownRegistry();

    private final LocalDesktopPreferences desktopPreferences;

    private final UnifiedAccountsManager unifiedAccountsManager;
    private final ObservableListAdapter<OrderStatusLeg> workingOrderStatusLegsAdapter;
    /**
     * forProperty yields a pair; only the second part, the list adapter, is registered for
     * tear-down and read by the getters.
     */
    private final Tuple<Observer<ChangeEvent>, ObservableListAdapter<PositionEntry>> positionEntriesAdapter;
    private final Tuple<Observer<ChangeEvent>, ObservableListAdapter<PositionEntry>> validPositionEntriesAdapter;
    private final Tuple<Observer<ChangeEvent>, ObservableListAdapter<OrderStatus>> orderStatusesAdapter;
    private final ObservableListAdapter<Account> cryptoEnabledAccountsAdapter;
    private final ObservableListAdapter<Account> includedAccounts;
    /**
     * Created in a field initializer, which runs before the constructor body, so it has no target
     * until setTargetBoule connects it to the manager at the end of the constructor.
     */
    private final ReadOnlyPropertyAdapter<UnifiedAccountsManager, Account> currentAccount = new ReadOnlyPropertyAdapter<>(this,
            UnifiedAccountsManager.Property.currentAccount,
            UnifiedAccountsManager::getCurrentAccount);

    /**
     * Unlike currentAccount, writes go through the setter reference to the manager's
     * setCurrentCryptoAccount.
     */
    private final PropertyAdapter<UnifiedAccountsManager, Account> currentCryptoAccount = new PropertyAdapter<>(this,
            UnifiedAccountsManager.Property.currentCryptoAccount,
            UnifiedAccountsManager::getCurrentCryptoAccount,
            UnifiedAccountsManager::setCurrentCryptoAccount);

    @Inject
    public UnifiedAccountsController(LocalDesktopPreferences desktopPreferences,
                                    UnifiedAccountsManager unifiedAccountsManager) {
        this.desktopPreferences = desktopPreferences;
        this.unifiedAccountsManager = unifiedAccountsManager;

        // Working legs, and below them crypto-enabled and included accounts, are wrapped directly
        // from the manager's lists. Positions and order statuses instead use forProperty with the
        // named manager property and its getter.
        this.workingOrderStatusLegsAdapter = new ObservableListAdapter<>(unifiedAccountsManager.getWorkingOrderStatusLegs());
        tearDownRegistry.register(workingOrderStatusLegsAdapter);

        this.positionEntriesAdapter = ObservableListAdapter.forProperty(unifiedAccountsManager,
                UnifiedAccountsManager.Property.positionEntries,
                UnifiedAccountsManager::getPositionEntries);
        tearDownRegistry.register(positionEntriesAdapter.getSecond());
        this.orderStatusesAdapter = ObservableListAdapter.forProperty(unifiedAccountsManager,
                UnifiedAccountsManager.Property.orderStatuses,
                UnifiedAccountsManager::getOrderStatuses);
        tearDownRegistry.register(orderStatusesAdapter.getSecond());

        this.validPositionEntriesAdapter = ObservableListAdapter.forProperty(unifiedAccountsManager,
                UnifiedAccountsManager.Property.validPositionEntries,
                UnifiedAccountsManager::getValidPositionEntries);
        tearDownRegistry.register(validPositionEntriesAdapter.getSecond());

        this.cryptoEnabledAccountsAdapter = new ObservableListAdapter<>(unifiedAccountsManager.getCryptoEnabledAccounts());
        tearDownRegistry.register(cryptoEnabledAccountsAdapter);
        this.includedAccounts = new ObservableListAdapter<>(unifiedAccountsManager.getIncludedAccounts());
        tearDownRegistry.register(includedAccounts);

        // Connects both account adapters to the manager; getCurrentAccount and the crypto
        // accessors read through these.
        this.currentAccount.setTargetBoule(unifiedAccountsManager);
        this.currentCryptoAccount.setTargetBoule(unifiedAccountsManager);
    }

    public void start() {
        unifiedAccountsManager.start();
    }

    public ObservableList<PositionEntry> getPositionEntries() {
        return positionEntriesAdapter.getSecond().getObservableList();
    }

    public ObservableList<PositionEntry> getValidPositionEntries() {
        return validPositionEntriesAdapter.getSecond().getObservableList();
    }

    public ObservableList<OrderStatus> getOrderStatuses() {
        return orderStatusesAdapter.getSecond().getObservableList();
    }

    /**
     * Unlike the other getters, this returns the manager's filter object itself rather than an
     * adapted observable list.
     */
    public UnifiedOrderStatusStateFilter getWorkingOrderStatuses() {
        return unifiedAccountsManager.getWorkingOrderStatuses();
    }

    public ObservableList<OrderStatusLeg> getWorkingOrderStatusLegs() {
        return workingOrderStatusLegsAdapter.getObservableList();
    }

    public boolean isSingleAccount() {
        return unifiedAccountsManager.isSingleAccount();
    }

    public ObservableList<Account> getIncludedAccounts() {
        return includedAccounts.getObservableList();
    }

    /**
     * Converts the manager's own colour value for the account into a JavaFX Color via ColorUtil.
     */
    public Color getAccountPaintColor(Account account) {
        return ColorUtil.convertBouleColor(unifiedAccountsManager.getAccountBouleColor(account));
    }

    public ObservableList<Account> getCryptoEnabledAccounts() {
        return cryptoEnabledAccountsAdapter.getObservableList();
    }

    @Override
    public void tearDown() {
        // Releases every registered list adapter; the two account property adapters are not in the
        // registry.
        tearDownRegistry.tearDown();
    }

    public Account getCurrentAccount() {
        return currentAccount.get();
    }

    public ReadOnlyProperty<Account> currentAccountProperty() {
        return currentAccount;
    }

    public Account getCurrentCryptoAccount() {
        return currentCryptoAccount.get();
    }

    public Property<Account> currentCryptoAccountProperty() {
        return currentCryptoAccount;
    }

    /**
     * Writing the property forwards the value to the manager through the adapter's setter
     * reference.
     */
    public void setCurrentCryptoAccount(Account currentCryptoAccount) {
        this.currentCryptoAccount.setValue(currentCryptoAccount);
    }
}
