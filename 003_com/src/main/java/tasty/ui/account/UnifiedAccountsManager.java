/*
 * Holds the account-wide state that callers read. This covers the position-entry and order-status
 * lists for the selected underlying, a working-order filter with its flattened legs, the
 * crypto-enabled included accounts, and the current and current crypto accounts. Observers on the
 * selected security, the selected accounts and the session drive the updates. Each list swap goes
 * through willTrigger and trigger, so listeners see both the old and the new value. The session's
 * account list also drives the brokerage alert targets: targets are removed before the list
 * changes and added again after it.
 */
package tasty.ui.account;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.WeakObserver;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.SelectedAccountsEvent;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.model.FlattenedOrderStatusLegsAdapter;
import com.cylania.util.AccountFormatUtil;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.cylania.ui.manager.UnderlyingOrderStatusesManager;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;

/**
 * Scopes the included accounts' position entries and order statuses to the selected underlying
 * security, tracks the current (and current crypto) account, and keeps the brokerage alert targets
 * in step with the session's accounts. Nothing is loaded until {@link #start()}.
 */
@Singleton
public class UnifiedAccountsManager extends BouleObject {
    /**
     * Keys for the change events this object sends. updateProperties fires the three list keys,
     * and the two BouleProperty fields fire the account keys.
     */
    public enum Property implements Key {
        currentAccount,
        currentCryptoAccount,
        positionEntries,
        validPositionEntries,
        orderStatuses
    }

    private final SelectedAccountsManager selectedAccountsManager;
    private final SelectedSecurityManager selectedSecurityManager;
    private final UnderlyingPositionEntriesMapManager positionEntriesMapManager;
    private final UnderlyingOrderStatusesManager orderStatusesManager;
    private final BrokerageAlertManager brokerageAlertManager;
    private final AppSession appSession;
    private final AppTwSession appTwSession;

    /**
     * These three fields are replaced, not refilled, when the underlying changes. A caller that
     * keeps an old array keeps stale contents, so it must listen for the matching Property key and
     * call the getter again.
     */
    private BouleArray<PositionEntry> positionEntries = new ArrayProxy<>();
    private BouleArray<PositionEntry> validPositionEntries = new ArrayProxy<>();
    private BouleArray<OrderStatus> orderStatuses = new ArrayProxy<>();

    /**
     * Its source always follows orderStatuses, so working orders cover the same accounts and
     * underlying.
     */
    private final UnifiedOrderStatusStateFilter workingOrderStatuses;
    private final FlattenedOrderStatusLegsAdapter workingOrderStatusLegsAdapter = new FlattenedOrderStatusLegsAdapter();
    /**
     * Unlike the lists above, this object lives as long as the manager and is refilled in place by
     * updateCryptoEnabledAccounts.
     */
    private final ArrayProxy<Account> cryptoEnabledAccounts = new ArrayProxy<>();

    private final BouleProperty<Account> currentAccount = new BouleProperty<>(this, Property.currentAccount);
    private final BouleProperty<Account> currentCryptoAccount = new BouleProperty<>(this, Property.currentCryptoAccount);

    /**
     * Gates updateProperties only. Crypto accounts, icon colors and alert targets still update
     * before start().
     */
    private boolean started;

    /**
     * The observers are registered through weak wrappers, so these fields keep them alive as long
     * as the manager lives.
     */
    private final Observer<ChangeEvent> selectedSecurityObserver = this::onSelectedSecurityChanged;
    private final Observer<SelectedAccountsEvent> selectedAccountsObserver = this::onSelectedAccountsChanged;
    private final Observer<ChangeEvent> removeAlertTargetsObserver = event -> removeTargetsFromAlertManager();
    /**
     * Kept as a field, unlike the other wrappers, because tearDown must pass this same wrapper to
     * removeBeforeObserver.
     */
    private final WeakObserver<ChangeEvent> weakRemoveAlertTargetsObserver = new WeakObserver<>(removeAlertTargetsObserver);
    private final Observer<ChangeEvent> addAlertTargetsObserver = this::onSessionAccountsChanged;
    /**
     * Copies the session's current account into this manager's property. The cast throws if the
     * event carries anything but an Account.
     */
    private final Observer<ChangeEvent> sessionCurrentAccountObserver = event -> currentAccount.set((Account) event.getNewValue());
    private final Observer<ChangeEvent> cryptoEnabledAccountsObserver = event -> updateCryptoEnabledAccounts();

    @Inject
    public UnifiedAccountsManager(SelectedAccountsManager selectedAccountsManager,
                                  SelectedSecurityManager selectedSecurityManager,
                                  UnderlyingPositionEntriesMapManager positionEntriesMapManager,
                                  UnderlyingOrderStatusesManager orderStatusesManager,
                                  BrokerageAlertManager brokerageAlertManager,
                                  AppSession appSession,
                                  AppTwSession appTwSession,
                                  RunLoop runLoop) {
        this.selectedAccountsManager = selectedAccountsManager;
        this.selectedSecurityManager = selectedSecurityManager;
        this.positionEntriesMapManager = positionEntriesMapManager;
        this.orderStatusesManager = orderStatusesManager;
        this.brokerageAlertManager = brokerageAlertManager;
        this.appSession = appSession;
        this.appTwSession = appTwSession;

        // Built here with the injected run loop rather than injected itself; updateProperties sets
        // its source later.
        this.workingOrderStatuses = new UnifiedOrderStatusStateFilter(runLoop);
        // Legs follow every source change of the working filter without rewiring.
        workingOrderStatusLegsAdapter.setSource(workingOrderStatuses.getFilteredOrderStatuses());

        // Registered once per manager on the shared alert manager. A failed load then reads as the
        // fixed text plus the account's extended display name.
        brokerageAlertManager.addFormatter(Position.class, position -> "Error loading positions for account " + AccountFormatUtil.extendedDisplayName(position.getAccount()));
        brokerageAlertManager.addFormatter(OrderStatuses.class, statuses -> "Error loading orders for account " + AccountFormatUtil.extendedDisplayName(statuses.getAccount()));

        selectedSecurityManager.addObserver(SelectedSecurityManager.Property.selectedSecurity, new WeakObserver<>(selectedSecurityObserver));
        selectedAccountsManager.addObserver(new WeakObserver<>(selectedAccountsObserver));
        // Removal is hooked before the account list changes and addition after it, so each pass
        // loops over the list it belongs to.
        appTwSession.addBeforeObserver(TradeSession.Property.accounts, weakRemoveAlertTargetsObserver);
        appTwSession.addObserver(TradeSession.Property.accounts, new WeakObserver<>(addAlertTargetsObserver));
        appTwSession.addObserver(TradeSession.Property.currentAccount, new WeakObserver<>(sessionCurrentAccountObserver));
        appTwSession.addObserver(AppTwSession.Property.cryptoEnabledAccounts, new WeakObserver<>(cryptoEnabledAccountsObserver));

        // Covers the accounts already in the session at construction. The next line copies the
        // initial current account the same way.
        addTargetsToAlertManager();
        currentAccount.set(appTwSession.getCurrentAccount());
    }

    private void onSelectedSecurityChanged(ChangeEvent event) {
        updateProperties(selectedSecurityManager.getSelectedSecurity());
    }

    /**
     * A change in included accounts affects both the scoped lists and the crypto subset, so both
     * are rebuilt.
     */
    private void onSelectedAccountsChanged(SelectedAccountsEvent event) {
        updateProperties(selectedSecurityManager.getSelectedSecurity());
        updateCryptoEnabledAccounts();
    }

    private void onSessionAccountsChanged(ChangeEvent event) {
        // Adds alert targets for the new account objects and then applies their stored icon
        // colors.
        addTargetsToAlertManager();
        applyStoredIconColors();
    }

    /**
     * Loads the lists for the selected underlying and the crypto accounts; before this they stay
     * empty.
     */
    public void start() {
        // Must be set before updateProperties, which returns early while started is false.
        started = true;
        // Applies stored colors to the accounts already present; later account lists get them
        // through onSessionAccountsChanged.
        applyStoredIconColors();
        updateProperties(selectedSecurityManager.getSelectedSecurity());
        updateCryptoEnabledAccounts();
    }

    private void removeTargetsFromAlertManager() {
        // Loops the same way as addTargetsToAlertManager, so each add has a matching remove. A
        // null list makes both methods do nothing.
        if (null != appTwSession.getAccounts()) {
            for (Account account : appTwSession.getAccounts()) {
                brokerageAlertManager.removeTarget(account.getPosition());
                brokerageAlertManager.removeTarget(account.getOrderStatuses());
            }
        }
    }

    private void addTargetsToAlertManager() {
        if (null != appTwSession.getAccounts()) {
            for (Account account : appTwSession.getAccounts()) {
                brokerageAlertManager.addTarget(account.getPosition());
                brokerageAlertManager.addTarget(account.getOrderStatuses());
            }
        }
    }

    /**
     * Gives each account the icon color the user picked for it, as saved in the account
     * preferences.
     */
    private void applyStoredIconColors() {
        // Accounts with no preference entry or no stored color keep whatever icon color they have;
        // nothing is cleared.
        final AccountPreferences accountPreferences = appSession.getAccountPreferences();
        if (null == accountPreferences || null == appTwSession.getAccounts()) {
            return;
        }
        for (Account account : appTwSession.getAccounts()) {
            final AccountPreferences.IndividualAccountPreferences preferences = accountPreferences.getIndividualAccountPreferences(account);
            final String iconColor = null == preferences ? null : preferences.getIconColor();
            if (null != iconColor) {
                account.setIconColor(iconColor);
            }
        }
    }

    /**
     * A null security empties the lists rather than leaving them stale.
     */
    protected void updateProperties(Security underlyingSecurity) {
        if (!started) {
            return;
        }
        final BouleArray<PositionEntry> nextPositionEntries;
        final BouleArray<PositionEntry> nextValidPositionEntries;
        final BouleArray<OrderStatus> nextOrderStatuses;
        // Every null call makes fresh empty arrays, so no list field keeps pointing at a map
        // manager's array for the previous underlying.
        if (null == underlyingSecurity) {
            nextPositionEntries = new ArrayProxy<>();
            nextValidPositionEntries = new ArrayProxy<>();
            nextOrderStatuses = new ArrayProxy<>();
        } else {
            nextPositionEntries = positionEntriesMapManager.get(underlyingSecurity);
            nextValidPositionEntries = positionEntriesMapManager.getValidEntries(underlyingSecurity);
            nextOrderStatuses = orderStatusesManager.get(underlyingSecurity);
        }

        // willTrigger captures the old value before the swap and trigger fires after it. The three
        // lists go out one at a time, in the order positions, valid positions, orders.
        final ChangeEvent positionEvent = willTrigger(Property.positionEntries, positionEntries, nextPositionEntries);
        positionEntries = nextPositionEntries;
        trigger(positionEvent);

        final ChangeEvent validEvent = willTrigger(Property.validPositionEntries, validPositionEntries, nextValidPositionEntries);
        validPositionEntries = nextValidPositionEntries;
        trigger(validEvent);

        final ChangeEvent orderEvent = willTrigger(Property.orderStatuses, orderStatuses, nextOrderStatuses);
        orderStatuses = nextOrderStatuses;
        trigger(orderEvent);

        // The working filter shares the shown order statuses, so working orders are always a
        // subset of them.
        workingOrderStatuses.setSource(nextOrderStatuses);
    }

    /**
     * The included accounts that may trade crypto; the current crypto account moves to the first of
     * them when it is no longer one.
     */
    private void updateCryptoEnabledAccounts() {
        // Keeps the order of the included accounts, not the session order. Included [A, B, C] with
        // session-enabled [C, B] gives [B, C], and a null session list gives an empty result.
        final List<Account> enabled = new ArrayList<>();
        final List<Account> sessionEnabled = appTwSession.getCryptoEnabledAccounts();
        for (Account account : getIncludedAccounts()) {
            if (null != sessionEnabled && sessionEnabled.contains(account)) {
                enabled.add(account);
            }
        }
        cryptoEnabledAccounts.setAll(enabled);
        final Account current = getCurrentCryptoAccount();
        // A current crypto account that is still enabled is kept. With [B, C] and current A it
        // becomes B, and with an empty list it becomes null.
        if (null == current || !enabled.contains(current)) {
            setCurrentCryptoAccount(enabled.isEmpty() ? null : enabled.get(0));
        }
    }

    public BouleArray<PositionEntry> getPositionEntries() {
        return positionEntries;
    }

    public BouleArray<PositionEntry> getValidPositionEntries() {
        return validPositionEntries;
    }

    /**
     * Reads the map manager directly for any underlying, regardless of the selected security and
     * of start().
     */
    public BouleArray<PositionEntry> getValidPositionEntriesForUnderlying(Security underlyingSecurity) {
        return positionEntriesMapManager.getValidEntries(underlyingSecurity);
    }

    public BouleArray<OrderStatus> getOrderStatuses() {
        return orderStatuses;
    }

    public UnifiedOrderStatusStateFilter getWorkingOrderStatuses() {
        return workingOrderStatuses;
    }

    public BouleArray<OrderStatusLeg> getWorkingOrderStatusLegs() {
        return workingOrderStatusLegsAdapter.getOrderStatusLegs();
    }

    /**
     * The accounts included for orders.
     */
    public BouleArray<Account> getIncludedAccounts() {
        return selectedAccountsManager.getIncludedAccounts();
    }

    public BouleArray<Account> getCryptoEnabledAccounts() {
        return cryptoEnabledAccounts;
    }

    /**
     * True when the session has at most one account.
     */
    public boolean isSingleAccount() {
        // A null list counts as single, and so do zero or one accounts.
        return null == appTwSession.getAccounts() || appTwSession.getAccounts().size() < 2;
    }

    /**
     * The color of the account's marker.
     */
    public BouleColor getAccountBouleColor(Account account) {
        // Also records the account's shape in SequencedAccountShapeUtil. A null account gives
        // BLACK because getIcon returns null for it.
        final AccountIcon icon = SequencedAccountShapeUtil.getIcon(appTwSession, account);
        return null == icon ? BouleColor.BLACK : icon.getColor();
    }

    public String getColorName(Account account) {
        return getAccountBouleColor(account).getName();
    }

    public Account getCurrentAccount() {
        return currentAccount.get();
    }

    public ReadOnlyProperty<Account> currentAccountProperty() {
        return currentAccount.getReadOnlyProperty();
    }

    public Account getCurrentCryptoAccount() {
        return currentCryptoAccount.get();
    }

    public ReadOnlyProperty<Account> currentCryptoAccountProperty() {
        return currentCryptoAccount.getReadOnlyProperty();
    }

    public void setCurrentCryptoAccount(Account account) {
        // Compared with Objects.equals, so two nulls or equal accounts lead to no set call.
        if (!Objects.equals(account, currentCryptoAccount.get())) {
            currentCryptoAccount.set(account);
        }
    }

    @Override
    public void tearDown() {
        // Cleared first, so any later updateProperties call does nothing.
        started = false;
        // Detaches the working filter from the last order list.
        workingOrderStatuses.setSource(null);
        removeTargetsFromAlertManager();
        // The targets are gone: the session's accounts clearing at logout must not remove them again.
        appTwSession.removeBeforeObserver(TradeSession.Property.accounts, weakRemoveAlertTargetsObserver);
        super.tearDown();
    }
}
