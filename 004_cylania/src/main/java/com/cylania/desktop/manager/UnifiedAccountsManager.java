/*
 * Keeps JavaFX observable lists pointed at the data for the currently selected underlying
 * security: position entries, valid position entries, order statuses, working order statuses and
 * the legs of those working orders. A change of selected underlying security, or any event from
 * the selected-accounts manager, calls updateProperties. That method asks the position and
 * order-status managers for that security's arrays and swaps them into the adapters, or clears the
 * adapters when no security is selected. Separately, it registers each session account's Position
 * and OrderStatuses as targets of the brokerage alert manager, and refreshes those targets
 * whenever the session's account list changes. It also mirrors the session's current account into
 * a read-only property and hands CSS and indicator work to an AccountIndicatorHelper.
 */
package com.cylania.desktop.manager;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedAccountsEvent;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.model.FlattenedOrderStatusLegsAdapter;
import com.cylania.ui.model.OrderStatusStateFilter;
import com.cylania.util.ArrayProxy;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.scene.Node;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UnifiedAccountsManager
implements TearDownable {
    /**
     * All the Positions for all the Accounts specified by the selectedAccountsManager
     */
    private final ObservableListAdapter<PositionEntry> positionEntriesAdapter = new ObservableListAdapter<>();
    /**
     * Taken once from positionEntriesAdapter in the constructor and returned as-is by
     * getPositionEntries; updateProperties changes the adapter's backing array, not this
     * reference.
     */
    private final ObservableList<PositionEntry> positionEntries;
    /**
     * Subset of all the valid Positions for all the Accounts specified by the selectedAccountsManager
     */
    private final ObservableListAdapter<PositionEntry> validPositionEntriesAdapter = new ObservableListAdapter<>();
    private final ObservableList<PositionEntry> validPositionEntries;
    /**
     * All the OrderStatuses for all the Accounts specified by the selectedAccountsManager
     */
    private final ObservableListAdapter<OrderStatus> orderStatusesAdapter = new ObservableListAdapter<>();
    private final ObservableList<OrderStatus> orderStatuses;
    /**
     * Subset of all the still-working OrderStatuses for the Accounts specified by the selectedAccountsManager
     */
    private final OrderStatusStateFilter workingOrderStatuses;

    /**
     * Flattens the still-working OrderStatuses into their OrderStatusLegs
     */
    private final FlattenedOrderStatusLegsAdapter workingOrderStatusLegsAdapter = new FlattenedOrderStatusLegsAdapter();

    /**
     * Wraps the legs list of workingOrderStatusLegsAdapter, so it is fed through the
     * working-status filter rather than directly by updateProperties.
     */
    private final ObservableListAdapter<OrderStatusLeg> workingOrderStatusLegs;

    private final AccountIndicatorHelper indicatorHelper;

    private final SelectedAccountsManager selectedAccountsManager;
    private final UnderlyingOrderStatusesManager orderStatusesManager;
    private final UnderlyingPositionEntriesMapManager positionEntriesMapManager;

    private final BrokerageAlertManager brokerageAlertManager;

    private final TradeSession tradeSession;

    /**
     * Held in a field so the WeakObserver below has a target that stays reachable for as long as
     * this manager does; a lambda created only inside the WeakObserver call would be referenced by
     * nothing else.
     */
    private final Observer<ChangeEvent> removeTargetsFromAlertManager =
            (event) -> removeTargetsFromAlertManager(event);
    private final WeakObserver<ChangeEvent> weakRemoveTargetsFromAlertManager =
            new WeakObserver<>(removeTargetsFromAlertManager);
    private final Observer<ChangeEvent> addTargetsFromAlertManager =
            (event) -> addTargetsToAlertManager(event);
    private final WeakObserver<ChangeEvent> weakAddTargetsFromAlertManager =
            new WeakObserver<>(addTargetsFromAlertManager);

    /**
     * Kept in a field because WeakChangeListener holds it only weakly; without this field it could
     * be garbage collected and selection changes would stop reaching updateProperties.
     */
    private final ChangeListener<Security> selectedSecurityChanged =
            (observable, oldValue, newValue) -> updateProperties(newValue);

    /**
     * Assigned in the constructor because it reads the selectedSecurityManager parameter; it
     * ignores the event's contents and just refreshes for the currently selected underlying
     * security.
     */
    private final Observer<SelectedAccountsEvent> selectedAccountsEventObserver;

    private final SelectedSecurityManager selectedSecurityManager;

    /**
     * Starts as null and is changed only by currentAccountObserver when the session reports a
     * currentAccount change.
     */
    private final ReadOnlyObjectWrapper<Account> currentAccount =
            new ReadOnlyObjectWrapper<>(this, "currentAccount");
    private final Observer<ChangeEvent> currentAccountObserver =
            event -> currentAccount.set((Account) event.getNewValue());

    @Inject
    public UnifiedAccountsManager(SelectedAccountsManager selectedAccountsManager,
                                  SelectedSecurityManager selectedSecurityManager,
                                  UnderlyingPositionEntriesMapManager positionEntriesMapManager,
                                  UnderlyingOrderStatusesManager orderStatusesManager,
                                  TradeSession tradeSession,
                                  BrokerageAlertManager brokerageAlertManager,
                                  RunLoop runLoop) {
        this.selectedAccountsManager = selectedAccountsManager;
        this.positionEntriesMapManager = positionEntriesMapManager;
        this.orderStatusesManager = orderStatusesManager;
        this.tradeSession = tradeSession;
        this.brokerageAlertManager = brokerageAlertManager;

        // Must exist before workingOrderStatusLegsAdapter is given its filtered list further down.
        this.workingOrderStatuses =
                OrderStatusStateFilter.workingOrderStatusesAdapterFactory(runLoop);

        this.selectedSecurityManager = selectedSecurityManager;
        selectedSecurityManager.selectedUnderlyingSecurityProperty()
                .addListener(new WeakChangeListener<>(selectedSecurityChanged));
        selectedAccountsEventObserver = event -> {
            updateProperties(selectedSecurityManager.getSelectedUnderlyingSecurity());
        };
        selectedAccountsManager.addObserver(
                new WeakObserver<>(selectedAccountsEventObserver));
        // The helper receives this manager while the constructor is still running, so fields
        // assigned later in the constructor, such as positionEntries, are still null at that
        // moment.
        this.indicatorHelper = new AccountIndicatorHelper(this, selectedAccountsManager);

        // Chains the working filter's output into the legs flattener, so any source later set on
        // workingOrderStatuses reaches workingOrderStatusLegs without further calls here.
        workingOrderStatusLegsAdapter.setSource(workingOrderStatuses.getFilteredOrderStatuses());
        workingOrderStatusLegs =
                new ObservableListAdapter<>(workingOrderStatusLegsAdapter.getOrderStatusLegs());

        // Monitoring for errors
        brokerageAlertManager.addFormatter(Position.class, BrokerageAlertManager::positionsErrorFormatter);
        brokerageAlertManager.addFormatter(OrderStatuses.class, BrokerageAlertManager::orderStatusesFormatter);

        // Keep the error monitor's targets in sync with the session's accounts
        tradeSession.addBeforeObserver(TradeSession.Property.accounts, weakRemoveTargetsFromAlertManager);
        // The before-observer clears targets for the account list as it stands when notified, and
        // the regular observer adds targets for the list that follows, so the alert manager
        // follows the session's accounts as they are replaced.
        tradeSession.addObserver(TradeSession.Property.accounts, weakAddTargetsFromAlertManager);

        // Register the accounts already present in the session
        addTargetsToAlertManager(null);

        positionEntries = positionEntriesAdapter.getObservableList();
        orderStatuses = orderStatusesAdapter.getObservableList();
        validPositionEntries = validPositionEntriesAdapter.getObservableList();

        // Wrapped weakly like the other observers; currentAccountObserver casts the event's new
        // value to Account.
        tradeSession.addObserver(TradeSession.Property.currentAccount,
                new WeakObserver<>(currentAccountObserver));
    }

    /**
     * The constructor never calls updateProperties, so the lists stay unfilled until this is
     * called or the selection changes; call it once after construction to load the already
     * selected underlying security.
     */
    public void start() {
        updateProperties(selectedSecurityManager.getSelectedUnderlyingSecurity());
    }

    /**
     * Uses only tradeSession.getAccounts() and ignores the event; a null session or null account
     * list makes it a no-op.
     */
    private void removeTargetsFromAlertManager(ChangeEvent event) {
        if (null != tradeSession && null != tradeSession.getAccounts()) {
            for (Account account : tradeSession.getAccounts()) {
                brokerageAlertManager.removeTarget(account.getPosition());
                brokerageAlertManager.removeTarget(account.getOrderStatuses());
            }
        }
    }

    /**
     * Also called from the constructor with a null event, which works because the event is never
     * read; each account adds two targets, matching the Position and OrderStatuses formatters
     * registered in the constructor.
     */
    private void addTargetsToAlertManager(ChangeEvent event) {
        if (null != tradeSession && null != tradeSession.getAccounts()) {
            for (Account account : tradeSession.getAccounts()) {
                brokerageAlertManager.addTarget(account.getPosition());
                brokerageAlertManager.addTarget(account.getOrderStatuses());
            }
        }
    }

    /**
     * Example: switching from security A to B fetches B's position entries, valid entries and
     * order statuses, then points all four sinks at them; passing null clears all four without
     * consulting the managers.
     */
    protected void updateProperties(Security underlyingSecurity) {
        if (null == underlyingSecurity) {
            positionEntriesAdapter.setBouleArray(null);
            orderStatusesAdapter.setBouleArray(null);
            validPositionEntriesAdapter.setBouleArray(null);
            workingOrderStatuses.setSource(null);

            return;
        }

        final BouleArray<PositionEntry> nextPositionEntries =
                positionEntriesMapManager.get(underlyingSecurity);
        final BouleArray<PositionEntry> nextValidPositionEntries =
                positionEntriesMapManager.getValidEntries(underlyingSecurity);
        // The same ArrayProxy feeds both the full order-status list and the working filter, so the
        // working subset comes from the statuses that getOrderStatuses shows.
        final ArrayProxy<OrderStatus> nextOrderStatuses =
                orderStatusesManager.get(underlyingSecurity);

        positionEntriesAdapter.setBouleArray(nextPositionEntries);
        validPositionEntriesAdapter.setBouleArray(nextValidPositionEntries);
        orderStatusesAdapter.setBouleArray(nextOrderStatuses);
        workingOrderStatuses.setSource(nextOrderStatuses);
    }

    public ObservableList<PositionEntry> getPositionEntries() {
        return positionEntries;
    }

    public ObservableList<PositionEntry> getValidPositionEntries() {
        return validPositionEntries;
    }

    /**
     * All the OrderStatuses for all the Accounts specified by the selectedAccountsManager
     */
    public ObservableList<OrderStatus> getOrderStatuses() {
        return orderStatuses;
    }

    /**
     * Subset of all the still-working OrderStatuses for the Accounts specified by the selectedAccountsManager
     */
    public OrderStatusStateFilter getWorkingOrderStatuses() {
        return workingOrderStatuses;
    }

    /**
     * The OrderStatusLegs of the working (non-terminal state) OrderStatuses of the included Accounts
     * @return ObservableList of the working OrderStatusLegs
     */
    public ObservableList<OrderStatusLeg> getWorkingOrderStatusLegs() {
        // Reads the list from the wrapper on each call instead of caching it in a field like the
        // other getters.
        return workingOrderStatusLegs.getObservableList();

    }

    /**
     * A convenience method for finding the proper index of an Account from the List<Account> in the TradeSession
     * @param account The Account to check index
     * @return int index of account in TradeSession.getAccounts()
     */
    public int accountIndex(Account account) {
        // Example: with session accounts [A, B], accountIndex(B) is 1, an account not in the list
        // gets -1 from indexOf, and null returns -1 without reading the session.
        if (null == account) return -1;
        return tradeSession.getAccounts().indexOf(account);
    }

    /**
     * Returns true if we're managing fewer than two accounts.
     * @return true if there's at most one account to manage, otherwise false
     */
    public boolean isSingleAccount() {
        // Zero accounts also count as single: sizes 0 and 1 give true, 2 gives false.
        return tradeSession.getAccounts().size() < 2;
    }

    public BrokerageAlertManager getBrokerageAlertManager() {
        return brokerageAlertManager;
    }

    /**
     * Indicates which Accounts are currently considered "included" for the purposes of ordering
     * @return BouleArray of Accounts included for orders
     */
    public BouleArray<Account> getIncludedAccounts() {
        return selectedAccountsManager.getIncludedAccounts();
    }

    public PseudoClass accountCss(Account account) {
        return indicatorHelper.accountPseudoCss(account);
    }

    public void updateIndicator(Node node, Account account) {
        indicatorHelper.updateIndicator(node, account);
    }

    /**
     * Detaches the position and order-status adapters from their arrays and removes the two
     * account-list observers from the session; the other observers were added through weak
     * wrappers.
     */
    @Override
    public void tearDown() {
        positionEntriesAdapter.setBouleArray(null);
        orderStatusesAdapter.setBouleArray(null);
        tradeSession.removeBeforeObserver(TradeSession.Property.accounts, weakRemoveTargetsFromAlertManager);
        tradeSession.removeObserver(TradeSession.Property.accounts, weakAddTargetsFromAlertManager);
    }

    public Account getCurrentAccount() {
        return currentAccount.get();
    }

    /**
     * Exposes the wrapper's read-only view, so outside code can listen while only
     * currentAccountObserver sets the value.
     */
    public ReadOnlyObjectProperty<Account> currentAccountProperty() {
        return currentAccount.getReadOnlyProperty();
    }
}
