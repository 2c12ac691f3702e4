/*
 * Keeps the order ticket's current OrderEntry and every way of filling it: building a default
 * order, adding legs, merging or replacing with incoming orders, editing, duplicating, closing and
 * rolling positions, and sending. Most entry points call loadChainForEntries, which switches the
 * underlying through loadingState and waits for the option chain's ready state before installing
 * an order through resetStates or setOrderEntry. setOrderEntry hands the order to the structure
 * and market trackers, and each structure change event refreshes leg actions, the limit price
 * lock, trading hours, the leg flags, the price effect override, the option controls and the
 * sorted legs. The ignoreStructureChangePriceUnlock, forceOrder and forceCancellable flags are
 * shared between the calls that set them and the callbacks that consume them.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.follow.model.PublicOrder;
import com.cylania.model.Preference;
import com.cylania.model.preference.OrderEntryPreference;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.orderEntry.util.OrderEntryValidation;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.trade.util.PositionClosingUtil;
import com.cylania.trade.util.PositionOrderEntryLegActionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.SecurityUtil;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.util.TradableUtil;
import com.cylania.util.ArrayProxy;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.ListUtil;
import com.cylania.util.Percent;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.common.Quantity;

@Singleton
public class OrderEntryManager extends BouleObject {
    /**
     * Caps the legs of one order: addOrderLeg refuses a fifth leg, merges need the combined count
     * to stay at or below it, rolling needs two free slots, and sortedLegs is sized by it.
     */
    public static final int MAX_LEGS = 4;
    /**
     * Receives each new order in setOrderEntry; runPreflight sends a copy of its quotes with a new
     * order's preflight.
     */
    private final MarketChangedTracker marketChangedTracker;
    /**
     * Receives each new order in setOrderEntry; its events drive the observer registered in the
     * constructor, which recomputes the flags and controls of this class.
     */
    private final StructureChangedTracker structureChangedTracker;
    /**
     * Holds the loaded underlying and whether its option chain is present; a change of underlying
     * there drops the current order through an observer.
     */
    private final OrderEntryLoadingState loadingState;
    /**
     * Gives onReady a stored order for the newly loaded underlying before it falls back to a
     * default order.
     */
    private final OrderEntryUndoRedoState undoRedoState;
    private final OrderEntryLegHelper legHelper;
    private final OrderEntryPricingState pricingState;
    private final OrderEntryTimeInForceState timeInForceState;
    private final OrderEntryPriceStepHelper priceStepHelper;
    private final OrderEntryPreferenceHelper preferenceHelper;
    private final OrderEntryOptionChainState optionChainState;
    private final OrderEntryService orderEntryService;
    private final PositionClosingService positionClosingService;
    /**
     * Tells when the ticket of a newly loaded underlying can be built.
     */
    private final OrderEntryReadinessManager readinessManager;
    /**
     * True while the order needs its debit or credit chosen by hand: a multi-leg order of a type
     * (limit, stop limit) that does not imply one.
     */
    private final BouleBooleanProperty usePriceEffectOverride = new BouleBooleanProperty(this, Property.usePriceEffectOverride, false);
    /**
     * Option legs and the strategy builder need the underlying's option chain; a leg also needs a
     * free slot.
     */
    private final BouleBooleanProperty disableOptionLegControls = new BouleBooleanProperty(this, Property.disableOptionLegControls, true);
    private final BouleBooleanProperty disableOptionStrategyBuilder = new BouleBooleanProperty(this, Property.disableOptionStrategyBuilder, true);
    /**
     * Set by updateOptionControls: null without an order or without legs, otherwise the order's
     * underlying.
     */
    private final BouleProperty<Security> underlyingSecurityFromLegs = new BouleProperty<>(this, Property.underlyingSecurityFromLegs);
    /**
     * Passed to the service when forcing; put back to true after each completed send and after a
     * forced placement that fails at once.
     */
    private boolean forceCancellable = true;

    /**
     * May be null between a switch of underlying and the next onReady; replaced through
     * setOrderEntry so both trackers follow it, though placeOrder and onReady read the field
     * directly.
     */
    private OrderEntry orderEntry;
    /**
     * Non-null while the ticket edits a placed order: placeOrder then sends an edit with its order
     * number. Cleared by resetStates, and by onReady when it belongs to another underlying.
     */
    private OrderStatus editOrderStatus;
    /**
     * These three flags are recomputed by updateOrderEntryMeta on each structure change; their
     * initial values hold only until the first event.
     */
    private boolean canAddStockLeg = true;
    private boolean canAddLeg = true;
    private boolean canRemoveLegs;
    /**
     * One-shot: the next structure change event clears it instead of unlocking the limit price, so
     * an order installed with a locked price keeps it.
     */
    private boolean ignoreStructureChangePriceUnlock = false;
    /**
     * True from forceOrder until the send completes; sendNewOrder reads it to choose force over
     * place.
     */
    private boolean forceOrder = false;

    private final TradeSession tradeSession;
    private final AppSession appSession;
    private final AsyncTaskService asyncTaskService;

    /**
     * A sorted copy of the order's legs, refreshed by sortedLegsUpdater after structure changes;
     * it can lag behind the legs until the background sort has finished.
     */
    private final ArrayProxy<OrderEntryLeg> sortedLegs = new ArrayProxy<>(MAX_LEGS);
    /**
     * Scheduled after every structure change; the task sorts a snapshot of the legs in the
     * background and applies it on the run loop.
     */
    private final ScheduleOnce sortedLegsUpdater;
    private final OrderEntryBuildHelper orderEntryBuildHelper;
    private final OrderEntryStatusMonitor orderEntryStatusMonitor;

    /**
     * Stores the collaborators and registers six observers: readiness, structure changes, the
     * natural order type, a change of underlying, option chain presence and the current account.
     * No order exists until readiness calls onReady or a caller installs one.
     */
    @Inject
    public OrderEntryManager(OrderEntryPricingState pricingState,
                             MarketChangedTracker marketChangedTracker,
                             StructureChangedTracker structureChangedTracker,
                             final OrderEntryLoadingState loadingState,
                             OrderEntryUndoRedoState undoRedoState,
                             OrderEntryLegHelper legHelper,
                             OrderEntryTimeInForceState timeInForceState,
                             OrderEntryPriceStepHelper priceStepHelper,
                             OrderEntryPreferenceHelper preferenceHelper,
                             OrderEntryOptionChainState optionChainState,
                             OrderEntryService orderEntryService,
                             PositionClosingService positionClosingService,
                             final TradeSession tradeSession,
                             AppSession appSession,
                             RunLoop runLoop,
                             OrderEntryBuildHelper orderEntryBuildHelper,
                             OrderEntryStatusMonitor orderEntryStatusMonitor,
                             OrderStatusesMonitor orderStatusesMonitor,
                             FeatureFlagManager featureFlagManager,
                             OrderEntryReadinessManager readinessManager,
                             OptionsTradingSessionsManager optionsTradingSessionsManager) {
        this.marketChangedTracker = marketChangedTracker;
        this.structureChangedTracker = structureChangedTracker;
        this.loadingState = loadingState;
        this.undoRedoState = undoRedoState;
        this.legHelper = legHelper;
        this.pricingState = pricingState;
        this.timeInForceState = timeInForceState;
        this.priceStepHelper = priceStepHelper;
        this.preferenceHelper = preferenceHelper;
        this.optionChainState = optionChainState;
        this.orderEntryService = orderEntryService;
        this.positionClosingService = positionClosingService;
        this.readinessManager = readinessManager;

        this.tradeSession = tradeSession;
        this.appSession = appSession;
        // Legs are sorted on a background thread and applied on the run loop.
        this.asyncTaskService = new AsyncTaskService(runLoop);
        this.orderEntryBuildHelper = orderEntryBuildHelper;
        this.orderEntryStatusMonitor = orderEntryStatusMonitor;

        sortedLegsUpdater = asyncTaskService.createScheduleOnce(new Runnable() {
            @Override
            public void run() {
                // The order is read when the task runs, not when it was scheduled, so it sorts
                // whatever legs the order has by then; no order or no legs empties the proxy at
                // once.
                final OrderEntry orderEntry = getOrderEntry();
                if (null == orderEntry || orderEntry.getLegs().isEmpty()) {
                    sortedLegs.setAll(Collections.<OrderEntryLeg>emptyList());
                    return;
                }

                // The snapshot is sorted off the run loop, so the order's own leg array is never
                // reordered or touched from the background thread.
                final List<OrderEntryLeg> legs = new ArrayList<>(orderEntry.getLegs());
                asyncTaskService.backgroundCallable(new AsyncTaskService.Supplier<List<OrderEntryLeg>>() {
                    @Override
                    public List<OrderEntryLeg> get() {
                        SecurityComparators.sort(legs);
                        return legs;
                    }
                }, new AsyncTaskService.Consumer<List<OrderEntryLeg>>() {
                    @Override
                    public void accept(List<OrderEntryLeg> value) {
                        // The supplier returns the same list it sorted, so value and legs are one
                        // list here.
                        sortedLegs.setAll(legs);
                    }
                });
            }
        });

        readinessManager.addObserver(OrderEntryReadinessManager.Property.ready, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                // Only a change to ready builds the ticket; a change to not ready does nothing.
                if (readinessManager.isReady()) {
                    onReady();
                }
            }
        });

        structureChangedTracker.addObserver(new Observer<StructureChangedEvent>() {
            @Override
            public void observe(StructureChangedEvent event) {
                // Leg actions are recomputed for the current account on every structure change,
                // with the same third argument as on an account change.
                PositionOrderEntryLegActionUtil.updateLegActions(tradeSession.getCurrentAccount(), getOrderEntry(), false);
                // The flag is cleared here, so it protects the price lock for one structure change
                // only.
                if (ignoreStructureChangePriceUnlock) {
                    ignoreStructureChangePriceUnlock = false;
                } else {
                    final OrderEntry orderEntry = getOrderEntry();
                    // A stock-only order keeps its limit price lock through a structure change;
                    // any other order, or no order, has it unlocked.
                    if (null == orderEntry || !orderEntry.isStockOnly()) {
                        pricingState.setLimitPriceLocked(false);
                    }
                }
                // A stock order starts in the Default Equity Session; the options session is for
                // the ticket's orders with option legs.
                final OrderEntry changed = getOrderEntry();
                // Trading hours are seeded only while none are set, so hours already chosen on the
                // order survive later structure changes.
                if (EquitiesOvernightTradingSessionsManager.hasTradingSessions(changed) && null == changed.getTradingHours()) {
                    changed.setTradingHours(appSession.getTradingPreferences().getDefaultTradingHours());
                }
                optionsTradingSessionsManager.setOrderEntry(changed);
                // updateOrderEntryMeta must run before updateOptionControls, which reads the
                // canAddLeg flag it sets; the override is refreshed in between so it matches the
                // new leg count and order type.
                updateOrderEntryMeta();
                updateUsePriceEffectOverride();
                updateOptionControls();
                sortedLegsUpdater.schedule();
            }
        });

        // Pricing follows the structure change, so the override seeded there may hold the effect
        // of the order before it; a new natural type seeds it again.
        pricingState.addObserver(OrderEntryPricingState.Property.naturalOrderType, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                final OrderEntry orderEntry = getOrderEntry();
                // Compared by identity: a new natural type clears the override, and
                // updateUsePriceEffectOverride seeds it again from the new type if the order still
                // needs one.
                if (null != orderEntry && event.getOldValue() != event.getNewValue()) {
                    orderEntry.setPriceEffectOverride(null);
                    updateUsePriceEffectOverride();
                }
            }
        });

        // A security selected elsewhere (symbol search, watchlist) loads another underlying: its
        // order is dropped as in switchUnderlyingSecurity, so onReady builds one for the new one.
        loadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                // Objects.equals means setting the same security, or null over null, keeps the
                // current order.
                if (!Objects.equals(event.getOldValue(), event.getNewValue())) {
                    setOrderEntry(null);
                }
            }
        });

        loadingState.addObserver(OrderEntryLoadingState.Property.optionChainPresent, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                // Losing or gaining the chain toggles both option controls; canAddLeg is read as
                // last computed by updateOrderEntryMeta.
                updateOptionControls();
            }
        });

        tradeSession.addObserver(TradeSession.Property.currentAccount, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                final OrderEntry orderEntry = getOrderEntry();
                Account currentAccount = tradeSession.getCurrentAccount();
                // Without an order or an account there are no legs to update; otherwise leg
                // actions are recomputed for the newly selected account.
                if (null == orderEntry || null == currentAccount) {
                    return;
                }

                PositionOrderEntryLegActionUtil.updateLegActions(currentAccount, orderEntry, false);
            }
        });
    }

    /**
     * A multi-leg order priced as a plain limit or stop limit carries no debit or credit in its
     * type, so it is sent with the chosen override; the override starts from the natural effect and
     * is dropped while the choice is hidden, so it starts anew the next time the choice is shown.
     */
    protected void updateUsePriceEffectOverride() {
        final OrderEntry orderEntry = getOrderEntry();
        final boolean use = null != orderEntry && orderEntry.getLegs().size() > 1
                && (OrderType.LIMIT == orderEntry.getOrderType() || OrderType.STOP_LIMIT == orderEntry.getOrderType());
        // Example: two legs, LIMIT, no override yet and a natural type of NET_CREDIT seed CREDIT;
        // any other natural type seeds DEBIT. An override already chosen is kept, a single-leg or
        // MARKET order has it cleared, and a null order clears nothing and only sets the flag to
        // false.
        if (use && null == orderEntry.getPriceEffectOverride()) {
            orderEntry.setPriceEffectOverride(OrderType.NET_CREDIT == pricingState.getNaturalOrderType()
                    ? CostEffect.CREDIT : CostEffect.DEBIT);
        } else if (!use && null != orderEntry) {
            orderEntry.setPriceEffectOverride(null);
        }
        usePriceEffectOverride.setValue(use);
    }

    /**
     * Example: chain present and four legs, so canAddLeg is false: leg controls are disabled while
     * the strategy builder stays enabled. Without a chain both are disabled whatever the leg
     * count.
     */
    protected void updateOptionControls() {
        final OrderEntry orderEntry = getOrderEntry();
        final boolean noOptions = !loadingState.isOptionChainPresent();
        disableOptionLegControls.setValue(noOptions || !getCanAddLeg());
        disableOptionStrategyBuilder.setValue(noOptions);
        underlyingSecurityFromLegs.set(null == orderEntry || orderEntry.getLegs().isEmpty()
                ? null : orderEntry.getUnderlyingSecurity());
    }

    public boolean isDisableOptionLegControls() {
        return disableOptionLegControls.getValue();
    }

    public boolean isDisableOptionStrategyBuilder() {
        return disableOptionStrategyBuilder.getValue();
    }

    /**
     * The underlying of the order's legs; null without legs.
     */
    public Security getUnderlyingSecurityFromLegs() {
        return underlyingSecurityFromLegs.get();
    }

    public boolean usePriceEffectOverride() {
        return usePriceEffectOverride.getValue();
    }

    public BouleBooleanReadOnlyProperty usePriceEffectOverrideProperty() {
        return usePriceEffectOverride.getReadOnlyProperty();
    }

    /**
     * Example: zero legs allow adding and a stock leg but not removing; four legs allow removing
     * only; two option legs plus a stock leg allow adding an option leg but no second stock leg. A
     * null order disables all three.
     */
    protected void updateOrderEntryMeta() {
        OrderEntry orderEntry = getOrderEntry();
        if (null == orderEntry) {
            setCanAddLeg(false);
            setCanRemoveLegs(false);
            setCanAddStockLeg(false);
            return;
        }

        int legCount = orderEntry.getLegs().size();
        setCanRemoveLegs(legCount > 0);
        setCanAddLeg(legCount < MAX_LEGS);
        setCanAddStockLeg(getCanAddLeg() && SecurityEntriesUtil.getStockEntry(orderEntry.getLegs()) == null);
    }

    /**
     * Null or the already loaded security changes nothing and keeps the current order. Otherwise
     * the order is dropped before the underlying changes, so the readiness observer's onReady
     * finds no order and builds one for the new underlying; the loadingState observer's own
     * setOrderEntry(null) then has nothing to do.
     */
    public void switchUnderlyingSecurity(Security security) {
        if (null == security || Objects.equals(getUnderlyingSecurity(), security)) {
            return;
        }
        setOrderEntry(null);
        loadingState.setUnderlyingSecurity(security);
    }

    /**
     * An edit of an order from another underlying is abandoned. Without a current order the undo
     * and redo state is switched to the new underlying and its top entry is reused, or a default
     * order is built; an order already installed is kept, and setOrderEntry then does nothing
     * because it is the same instance.
     */
    protected void onReady() {
        if (null != editOrderStatus &&
                !editOrderStatus.getUnderlyingSecurity().equals(loadingState.getUnderlyingSecurity())) {
            setEditOrderStatus(null);
        }

        Security underlyingSecurity = loadingState.getUnderlyingSecurity();

        OrderEntry nextEntry;
        if (orderEntry == null) {
            undoRedoState.switchUnderlyingSecurity(underlyingSecurity);
            nextEntry = undoRedoState.peek();
            if (null == nextEntry) {
                nextEntry = buildOrderEntry();
            }
        } else {
            nextEntry = orderEntry;
        }
        setOrderEntry(nextEntry);
    }

    /**
     * Installs a new default order through the overload, which also ends any edit.
     */
    public void resetStates() {
        resetStates(buildOrderEntry());
    }

    public void resetStates(final OrderEntry orderEntry) {
        // An order in an error state is never installed: a fresh default order replaces it.
        if (orderEntry.isError()) {
            resetStates();
            return;
        }

        setEditOrderStatus(null);
        setOrderEntry(orderEntry);
    }

    /**
     * Time in force and order type come from the preference helper; the order has no legs and is
     * not installed here.
     */
    public OrderEntry buildOrderEntry() {
        final OrderEntry orderEntry = new OrderEntry();
        Preference preference = preferenceHelper.getPreference();
        orderEntry.setTimeInForce(preference.getDefaultOrderTimeInForce());
        orderEntry.setOrderType(preference.getDefaultOrderType());
        return orderEntry;
    }

    /**
     * The built order is installed only when the helper has already completed by the time it
     * returns; otherwise the caller holds the request state and nothing is installed by this
     * method.
     */
    public RequestState buildOrderEntry(StrategyPlay play, OptionExpiration expiration) {
        final WrappedRequestState<OrderEntry> requestState = orderEntryBuildHelper.build(play, expiration);
        if (requestState.isCompleted()) {
            setOrderEntry(requestState.getValue());
        }
        return requestState;
    }

    public OrderEntry getOrderEntry() {
        return orderEntry;
    }

    /**
     * The same instance is ignored without events. The change event is prepared with the old
     * value, then the field and both trackers are updated before it fires, so orderEntry observers
     * already find the trackers on the new order.
     */
    public void setOrderEntry(OrderEntry orderEntry) {
        if (orderEntry == this.orderEntry) {
            return;
        }

        ChangeEvent changeEvent = willTrigger(Property.orderEntry, this.orderEntry, orderEntry);
        this.orderEntry = orderEntry;
        structureChangedTracker.setOrderEntry(orderEntry);
        marketChangedTracker.setOrderEntry(orderEntry);
        trigger(changeEvent);
    }

    @Deprecated
    public RequestState addOrderLegsOrReset(final OrderEntry newOrderEntry) {
        // Passes no account, so the current account stays as it is.
        return addOrderLegsOrReset(newOrderEntry, null);
    }

    /**
     * Merges when the current order can take closing legs: the loading state is ready, the first
     * new leg is in the source chain, an order exists, the combined count stays at or below four,
     * and a closing leg may be added. Example: two current legs and two new ones merge; two and
     * three replace the order after its chain loads. An empty or null order is refused at once.
     */
    public RequestState addOrderLegsOrReset(final OrderEntry newOrderEntry, final BelongsToAccount belongsToAccount) {
        if (null == newOrderEntry || newOrderEntry.isEmpty()) {
            return RequestState.error("invalid order entry");
        }

        final OrderEntry currentOrderEntry = getOrderEntry();
        if (canCloseOrRoll(newOrderEntry.getLegs().get(0)) &&
                currentOrderEntry.getLegs().size() + newOrderEntry.getLegs().size() <= MAX_LEGS &&
                PositionClosingUtil.canAddClosingLeg(newOrderEntry.getLegs())) {
            // merge the new legs into the current order entry
            setCurrentAccountFor(belongsToAccount);
            for (OrderEntryLeg leg : newOrderEntry.getLegs()) {
                // A leg already on the ticket for the same security only takes the new quantity; a
                // leg addOrderLeg refuses comes back null and is skipped.
                OrderEntryLeg existingLeg = SecurityEntriesUtil.
                        getEntryForSecurity(currentOrderEntry.getLegs(), leg.getSecurity());
                if (null == existingLeg) {
                    existingLeg = addOrderLeg(leg.getSecurity(), leg.getAction());
                }

                if (null != existingLeg) {
                    existingLeg.setQuantity(leg.getQuantity());
                }
            }
            return RequestState.success();
        }

        RequestState requestState = loadChainForEntries(newOrderEntry.getLegs());
        // On completion the account is switched first, since a switch resets the ticket, and then
        // the new order is installed.
        requestState.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                setCurrentAccountFor(belongsToAccount);
                setOrderEntry(newOrderEntry);
            }
        });

        return requestState;
    }

    /**
     * The leg is for the underlying of the given security, not the security itself. The returned
     * state follows the option chain's ready state; the order is built and installed only when
     * that state loads.
     */
    public RequestState startStockOrder(final Security security, final Action action) {
        final Security underlyingSecurity = security.getUnderlyingSecurity();
        if (!TradableUtil.isUnderlyingTradable(security)) {
            return RequestState.error("Trading " + security.getSymbol() + " is not supported");
        }

        final RequestState requestState = new RequestState();
        switchUnderlyingSecurity(underlyingSecurity);
        optionChainState.getReadyState().addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                if (state.isLoaded()) {
                    final OrderEntry orderEntry = buildOrderEntry();
                    // The leg is added before the order is installed, and the underlying was
                    // switched first, so addOrderLeg's same-underlying check compares against the
                    // new underlying.
                    addOrderLeg(orderEntry, underlyingSecurity, action);
                    OrderEntryMutationHelper.checkStockOnlyAction(tradeSession.getCurrentAccount(), orderEntry);
                    resetStates(orderEntry);
                    // Unlocked and scheduled after installing, so pricing starts from the market
                    // for the new stock order.
                    pricingState.setLimitPriceLocked(false);
                    pricingState.schedule();
                }
                requestState.syncWithAnotherRequest(state);
            }
        });

        return requestState;
    }

    public OrderEntryLeg addOrderLeg(Security security, Action action) {
        return addOrderLeg(getOrderEntry(), security, action);
    }

    /**
     * Returns null for each refusal: no order, already four legs, an index security, a different
     * underlying from the loaded one (skipped while none is loaded), a second underlying-like leg,
     * a duplicate security, or an option of another chain type than the selected one. Example:
     * three legs pass the size check, four fail it.
     */
    public OrderEntryLeg addOrderLeg(OrderEntry orderEntry, Security security, Action action) {
        if (null == orderEntry) {
            return null;
        }

        final BouleArray<OrderEntryLeg> legs = orderEntry.getLegs();

        if (legs.size() > MAX_LEGS - 1) {
            return null;
        }

        if (AssetType.INDEX == security.getAssetType()) {
            // don't support adding index legs for now
            return null;
        }

        Security underlyingSecurity = SecurityUtil.getUnderlyingSecurity(security);

        // only let legs from the same underlying in the order entry, but allow for empty to skip this
        if (null != loadingState.getUnderlyingSecurity() &&
                !underlyingSecurity.equals(loadingState.getUnderlyingSecurity())) {
            return null;
        }

        // only allow one stock leg per order entry
        if (security.getAssetType().isUnderlyingLike() &&
                SecurityEntriesUtil.hasUnderlyingEntry(legs)) {
            return null;
        }

        // don't allow duplicate legs
        if (SecurityEntriesUtil.contains(legs, security)) {
            return null;
        }

        // only allow options of the currently selected option chain type
        if (security.getAssetType().isOption() &&
                security.getOptionChainType() != optionChainState.getOptionChainType()) {
            return null;
        }

        // An undated futures security is replaced by its active contract when one is known, which
        // is only once the futures contracts have loaded.
        if (security.getAssetType().isFutures() && null == security.getExpirationDate()) {
            // Before the futures contracts have loaded no contract is found and the undated
            // security is added as given.
            FuturesContract activeContract = FuturesContract.lookupContract(security);
            if (null != activeContract) {
                security = activeContract.getSecurity();
            }
        }

        final OrderEntryLeg leg = legHelper.createLeg(security, action);
        // The first leg, or any leg added to an order that holds a stock leg, has leg actions
        // recomputed with the default-quantity preference inverted. Other legs instead take the
        // quantity SecurityEntriesUtil.getQuantityGcd computes over the existing legs, and their
        // actions are left to the next structure change.
        if (legs.isEmpty() || SecurityEntriesUtil.hasUnderlyingEntry(legs)) {
            legs.add(leg);
            Preference preference = preferenceHelper.getPreference();
            boolean useDefaultQuantityToClose =
                    preference.getOrderEntry().useDefaultQuantityToClose();
            PositionOrderEntryLegActionUtil.
                    updateLegActions(tradeSession.getCurrentAccount(), orderEntry, !useDefaultQuantityToClose);
        } else {
            double deliverableQuantityGcd = SecurityEntriesUtil.getQuantityGcd(legs);
            leg.setQuantity(deliverableQuantityGcd);
            legs.add(leg);
        }

        return leg;
    }

    public boolean getCanAddLeg() {
        return canAddLeg;
    }

    public void setCanAddLeg(boolean canAddLeg) {
        // Fires the event with the old and new values; recomputed on each structure change, so a
        // value set from outside lasts until the next one.
        ChangeEvent changeEvent = willTrigger(Property.canAddLeg, this.canAddLeg, canAddLeg);
        this.canAddLeg = canAddLeg;
        trigger(changeEvent);
    }

    public void removeLeg(OrderEntryLeg leg) {
        final OrderEntry orderEntry = getOrderEntry();
        // Needs a current order; the leg is removed from that order's own array.
        orderEntry.getLegs().remove(leg);
    }

    public boolean getCanRemoveLegs() {
        return canRemoveLegs;
    }

    public void setCanRemoveLegs(boolean canRemoveLegs) {
        ChangeEvent changeEvent = willTrigger(Property.canRemoveLegs, this.canRemoveLegs, canRemoveLegs);
        this.canRemoveLegs = canRemoveLegs;
        trigger(changeEvent);
    }

    public boolean getCanAddStockLeg() {
        return canAddStockLeg;
    }

    public void setCanAddStockLeg(boolean canAddStockLeg) {
        ChangeEvent changeEvent = willTrigger(Property.canAddStockLeg, this.canAddStockLeg, canAddStockLeg);
        this.canAddStockLeg = canAddStockLeg;
        trigger(changeEvent);
    }

    private void setEditOrderStatus(OrderStatus orderStatus) {
        // The event carries the old and new OrderStatus objects under the isEditOrder key rather
        // than booleans.
        ChangeEvent changeEvent = willTrigger(Property.isEditOrder,
                this.editOrderStatus, orderStatus);
        this.editOrderStatus = orderStatus;
        trigger(changeEvent);
    }

    public boolean isEditOrder() {
        return editOrderStatus != null;
    }

    /**
     * Local checks run first and an error is returned without calling the service. An edit is
     * preflighted against its order number; a new order is preflighted with a copy of the current
     * quotes.
     */
    public PreflightResult runPreflight() {
        final PreflightResult localResult = new PreflightResult();
        doLocalValidationChecks(localResult);
        if (localResult.isError()) {
            return localResult;
        }

        OrderEntry orderEntry = getOrderEntry();
        if (isEditOrder()) {
            return orderEntryService.editOrderPreflight(tradeSession.getCurrentAccount(), orderEntry,
                    editOrderStatus.getOrderNumber());
        }

        return orderEntryService.preflight(tradeSession.getCurrentAccount(), orderEntry,
                marketChangedTracker.getQuotesMapCopy());
    }

    /**
     * Stops at the first missing field. The limit-type check fails any leg count other than one,
     * including zero, unless a debit or credit has been chosen for the order.
     */
    public <T extends RequestState> void doLocalValidationChecks(RequestState requestState) {
        final OrderEntry orderEntry = getOrderEntry();
        if (null == orderEntry) {
            requestState.setErrorMessage("Order is not present", 400);
            return;
        }

        if (null == orderEntry.getTimeInForce()) {
            requestState.setErrorMessage("Time-in-force (TIF) is not present", 400);
            return;
        }

        if (null == orderEntry.getOrderType()) {
            requestState.setErrorMessage("Order Type is not present", 400);
            return;
        }

        // Only LIMIT is checked here. Example: one leg passes; two legs with a chosen debit or
        // credit pass; two legs without one fail, as does an order with no legs.
        if (orderEntry.getOrderType() == OrderType.LIMIT && orderEntry.getLegs().size() != 1
                && null == orderEntry.getPriceEffectOverride()) {
            String message = "A limit order cannot have more than one leg, make sure to choose net credit or debit for an order type";
            requestState.setErrorMessage(message, 400);
        }
    }

    /**
     * Returns the built order at once; it is installed only once the chain is ready, or
     * immediately for a stock-only order. The returned order's legs are built from the status as
     * placed, not reversed.
     */
    public OrderEntry editOrder(final OrderStatus orderStatus) {
        if (null == orderStatus) {
            return null;
        }

        return setupOrderEntryFromOrderStatus(orderStatus, false,
                new RequestState.CompleteListener() {
                    @Override
                    public void onComplete(RequestState state) {
                        // Runs after resetStates has installed the order and cleared any edit, so
                        // the edit status set here survives; the limit price from the placed order
                        // is locked through the coming structure change.
                        setCurrentAccountFor(orderStatus);
                        setEditOrderStatus(orderStatus);
                        ignoreStructureChangePriceUnlock = true;
                        pricingState.setLimitPriceLocked(true);
                    }
                });
    }

    /**
     * Builds the reversed order from the status and leaves its limit price unlocked.
     */
    public OrderEntry oppositeOrder(OrderStatus orderStatus) {
        return duplicateOrder(orderStatus, true);
    }

    /**
     * Clones the order so the installed copy shares no state with the one given; a null order or
     * any expired leg returns null. Here the flag does not reverse the clone: it only decides
     * whether the price is locked after the chain loads.
     */
    public OrderEntry duplicateOrder(final OrderEntry orderEntry, final boolean opposite) {
        if (null == orderEntry) {
            return null;
        }

        if (SecurityEntriesUtil.isAnyExpired(orderEntry.getLegs())) {
            return null;
        }

        final OrderEntry duplicate = OrderEntryUtil.clone(orderEntry);
        loadChainForEntries(duplicate.getLegs()).addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                resetStates(duplicate);
                if (!opposite) {
                    ignoreStructureChangePriceUnlock = true;
                    pricingState.setLimitPriceLocked(true);
                }
            }
        });
        return duplicate;
    }

    public OrderEntry duplicateOrder(final OrderStatus orderStatus) {
        return duplicateOrder(orderStatus, false);
    }

    /**
     * The flag reverses the legs through createFromOrderStatus; a reversed order keeps its price
     * unlocked while a plain duplicate locks it. A null status or any expired leg returns null.
     */
    public OrderEntry duplicateOrder(final OrderStatus orderStatus, final boolean opposite) {
        if (null == orderStatus) {
            return null;
        }

        if (SecurityEntriesUtil.isAnyExpired(orderStatus.getOrderStatusLegs())) {
            return null;
        }

        return setupOrderEntryFromOrderStatus(orderStatus, opposite,
                new RequestState.CompleteListener() {
                    @Override
                    public void onComplete(RequestState state) {
                        setCurrentAccountFor(orderStatus);
                        if (!opposite) {
                            ignoreStructureChangePriceUnlock = true;
                            pricingState.setLimitPriceLocked(true);
                        }
                    }
                });
    }

    /**
     * The chain load starts for every order, so the underlying is switched either way. A
     * stock-only order does not wait for it: the listener runs at once with a null state, so
     * listeners passed here must not read the state.
     */
    private OrderEntry setupOrderEntryFromOrderStatus(final OrderStatus orderStatus,
			final boolean opposite, final RequestState.CompleteListener completeListener) {
		final OrderEntry orderEntry = OrderEntryUtil.createFromOrderStatus(orderStatus, opposite);
        final RequestState chain = loadChainForEntries(orderEntry.getLegs());
		RequestState.CompleteListener wrapped = new RequestState.CompleteListener() {
		    @Override
		    public void onComplete(RequestState state) {
		        // The account is switched before resetStates because a switch resets the ticket
		        // itself; installing the order afterwards keeps it. The caller's listener then
		        // runs after the order is in place, and its own account switch finds the account
		        // already current.
		        setCurrentAccountFor(orderStatus);
		        resetStates(orderEntry);
		        completeListener.onComplete(state);
		    }
		};
        
        if (orderEntry.isStockOnly()) {
            // only wait for chain to load if orderEntry contains option entries
            wrapped.onComplete(null);
        } else {
            chain.addCompleteListener(wrapped);
        }
        
		return orderEntry;
	}

	/**
	 * Unlike duplicateOrder, no expiry check is made and the account is not switched; the price is
	 * locked once the chain has loaded.
	 */
	public OrderEntry duplicatePublicOrder(PublicOrder publicOrder) {
        final OrderEntry orderEntry = OrderEntryUtil.createFromPublicOrder(publicOrder);

        loadChainForEntries(orderEntry.getLegs()).addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                resetStates(orderEntry);
                ignoreStructureChangePriceUnlock = true;
                pricingState.setLimitPriceLocked(true);
            }
        });

        return orderEntry;
    }

    /**
     * Null keeps the current account. Accounts are compared by identity; a different one resets
     * the ticket to a default order before switching, which is why callers switch first and
     * install their order afterwards.
     */
    private void setCurrentAccountFor(BelongsToAccount belongsToAccount) {
        if (null == belongsToAccount) {
            return;
        }

        Account currentAccount = tradeSession.getCurrentAccount();
        Account account = belongsToAccount.getAccount();
        if (account != currentAccount) {
            resetStates();
            tradeSession.setCurrentAccount(account);
        }
    }

    /**
     * Ready loading, the entry in the source option chain, and a current order; the null check on
     * the order is last, and callers rely on this method to guard their own reads of the order's
     * legs.
     */
    public boolean canCloseOrRoll(SecurityEntry securityEntry) {
        return loadingState.isReady() &&
                optionChainState.getSourceOptionChain().contains(securityEntry) &&
                null != getOrderEntry();
    }

    public RequestState closePositionEntry(PositionEntry positionEntry) {
        final OrderEntry orderEntry = getOrderEntry();
        // canCloseOrRoll comes first, so the legs are read only when an order exists; the leg is
        // added only while fewer than four legs are present.
        if (canCloseOrRoll(positionEntry) &&
                orderEntry.getLegs().size() < MAX_LEGS &&
                PositionClosingUtil.canAddClosingLeg(orderEntry.getLegs())) {
            setCurrentAccountFor(positionEntry);

            boolean useDefaultQuantity = getOrderEntryPreference().useDefaultQuantityToClose();
            int defaultLegQuantity = legHelper.getDefaultLegQuantity(positionEntry.getAssetType());

            OrderEntryLeg closingLeg = PositionClosingUtil.createClosingLeg(
                    positionEntry, useDefaultQuantity, defaultLegQuantity);
            // The order is read again because the account switch above may have replaced it with a
            // default order.
            BouleArray<OrderEntryLeg> legs = getOrderEntry().getLegs();
            // A closing leg for a security already on the ticket returns an error and adds
            // nothing.
            if (SecurityEntriesUtil.contains(legs, closingLeg.getSecurity())) {
                return RequestState.error("Already has security");
            }

            legs.add(closingLeg);
            return RequestState.success();
        }

        return closePositionEntries(Collections.singletonList(positionEntry));
    }

    /**
     * Replaces the whole ticket: the positions are copied, the chain is loaded, and on completion
     * a default order is filled by the closing service for the account of the first position. The
     * returned state follows the chain load; a null or empty list is an error at once.
     */
    public RequestState closePositionEntries(List<PositionEntry> positionsToClose) {
        if (!ListUtil.isPresent(positionsToClose)) {
            return RequestState.error("Empty positionsToClose");
        }

        final RequestState requestState = new RequestState();

        final List<PositionEntry> copy = new ArrayList<>(positionsToClose);
        loadChainForEntries(copy).addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                if (state.isCompleted()) {
                    final PositionEntry positionEntry = copy.get(0);
                    setCurrentAccountFor(positionEntry);

                    final OrderEntry orderEntry = buildOrderEntry();

                    boolean useDefaultQuantity = getOrderEntryPreference().useDefaultQuantityToClose();
                    int defaultLegQuantity = legHelper.getDefaultLegQuantity(positionEntry.getAssetType());

                    positionClosingService.close(orderEntry, copy, useDefaultQuantity, defaultLegQuantity);
                    resetStates(orderEntry);
                }
                requestState.syncWithAnotherRequest(state);
            }
        });

        return requestState;
    }

    public RequestState closePositionEntriesAtProfit(Percent percent, List<PositionEntry> positionsToClose) {
        // An empty quantity map keeps the quantities the closing service chose.
        return closePositionEntriesAtProfit(percent, positionsToClose, Collections.<PositionEntry, Quantity>emptyMap());
    }

    public RequestState closePositionEntriesAtProfit(Percent percent, List<PositionEntry> positionsToClose,
                                                     Map<PositionEntry, Quantity> quantityMap) {
        // Without a chain's realized gain and total cost the basis is the opening value of the
        // closed positions.
        return closePositionEntriesAtProfit(percent, positionsToClose, quantityMap, null, null);
    }

    /**
     * Builds the order that closes the positions (the quantities the map gives, where it gives
     * one) priced so the trade gains the given percent of what was paid or received to open it.
     * With the realized gain and total cost of an order chain the percent is of the chain's total
     * cost, and what the chain already realized counts towards the gain.
     */
    public RequestState closePositionEntriesAtProfit(final Percent percent, final List<PositionEntry> positionsToClose,
                                                     final Map<PositionEntry, Quantity> quantityMap,
                                                     final Cost realizedGain, final Cost totalCost) {
        // A null list is passed on so closePositionEntries returns its error state.
        final List<PositionEntry> copy = null == positionsToClose ? null : new ArrayList<>(positionsToClose);
        final RequestState requestState = closePositionEntries(copy);
        requestState.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                if (state.isLoaded()) {
                    // Prices the order closePositionEntries has just installed, read back from the
                    // ticket.
                    priceAtProfit(getOrderEntry(), percent, copy, quantityMap, realizedGain, totalCost);
                }
            }
        });
        return requestState;
    }

    /**
     * Example: one long leg with deliverable quantity 100 and average price 1.50 opens at -150; at
     * 50% the close is 0.5 × 150 + 150 = 225, so with units 100 the price is 2.25 credit. A short
     * leg of 100 at 2.00 opens at +200; at 50% the close is 100 - 200 = -100, a 1.00 debit. A
     * null, empty or NaN input leaves the price as it is.
     */
    private void priceAtProfit(OrderEntry orderEntry, Percent percent, List<PositionEntry> positions,
                               Map<PositionEntry, Quantity> quantityMap, Cost realizedGain, Cost totalCost) {
        if (null == orderEntry || orderEntry.getLegs().isEmpty() || null == percent || Double.isNaN(percent.getDecimal())) {
            return;
        }
        // The opening cash flow of what is closed, credit positive.
        double openValue = 0;
        for (OrderEntryLeg leg : orderEntry.getLegs()) {
            final PositionEntry position = findPosition(positions, leg.getSecurity());
            if (null == position) {
                // A leg without a matching position stops pricing and leaves the price the closing
                // service set.
                return;
            }
            final Quantity quantity = quantityMap.get(position);
            // Only positive quantities from the map replace the leg's quantity, and before the
            // opening value is summed, so the value uses the quantity actually closed.
            if (null != quantity && quantity.isGreaterThanZero()) {
                leg.setQuantity(quantity.toDouble());
            }
            openValue += (position.isShort() ? 1 : -1) * leg.getDeliverableQuantity() * position.getAveragePrice();
        }
        // With a chain: total cost 300 debit gives basis -300 and a realized gain of 50 credit
        // gives 50; at 20% the close is 60 + 300 - 50 = 310 credit, and -300 + 50 + 310 = 60,
        // which is 20% of 300.
        final double basis = null == totalCost ? openValue : signedValue(totalCost);
        final double realized = null == realizedGain ? 0 : signedValue(realizedGain);
        // The closing cash flow that leaves the wanted gain: basis + realized + close = percent of |basis|.
        final double close = percent.getDecimal() * Math.abs(basis) - basis - realized;
        final double units = orderEntry.getDeliverableQuantityGcd();
        // A NaN result or zero units stop here; zero units would divide the closing value by zero.
        if (Double.isNaN(close) || Double.isNaN(units) || 0 == units) {
            return;
        }
        // The structure change of the new order keeps this price, as after a duplicate.
        ignoreStructureChangePriceUnlock = true;
        pricingState.setLimitPriceLocked(true);
        OrderEntryUtil.setOrderPriceFromCost(orderEntry,
                Cost.create(Math.abs(close) / units, close >= 0 ? CostEffect.CREDIT : CostEffect.DEBIT));
    }

    /**
     * First position whose security equals the leg's; null when none does.
     */
    private static PositionEntry findPosition(List<PositionEntry> positions, Security security) {
        for (PositionEntry position : positions) {
            if (position.getSecurity().equals(security)) {
                return position;
            }
        }
        return null;
    }

    /**
     * Credit positive and debit negative, the same signs as the opening value.
     */
    private static double signedValue(Cost cost) {
        return cost.isCredit() ? cost.getValue() : -cost.getValue();
    }

    /**
     * The chain loads first, which may switch the underlying and drop the current order, so room
     * is judged in the listener. With two legs or fewer the rolling legs are added for the
     * selected expirations: two existing plus two rolling make four. Otherwise the position is
     * closed as a new order and the result follows that close.
     */
    public RequestState rollPositionEntry(final PositionEntry positionEntry) {
        final RequestState requestState = new RequestState();

        loadChainForEntries(Collections.singletonList(positionEntry)).addCompleteListener(
                new RequestState.CompleteListener() {
                    @Override
                    public void onComplete(RequestState state) {
                        final OrderEntry orderEntry = getOrderEntry();
                        // canCloseOrRoll is evaluated first and returns false without an order, so
                        // the legs are read only when one exists.
                        if (canCloseOrRoll(positionEntry) &&
                                orderEntry.getLegs().size() <= MAX_LEGS - 2 && // allow leg room for the rolling leg
                                PositionClosingUtil.canAddClosingLeg(orderEntry.getLegs())) {

                            setCurrentAccountFor(positionEntry);
                            final List<OrderEntryLeg> rollingLegs = positionClosingService.createRollingLegs(
                                    Collections.singletonList(positionEntry),
                                    optionChainState.getSelectedExpirations());

                            BouleArray<OrderEntryLeg> legs = getOrderEntry().getLegs();
                            for (OrderEntryLeg leg : rollingLegs) {
                                // Every rolling leg is checked before any is added, so a clash
                                // leaves the order unchanged.
                                if (SecurityEntriesUtil.contains(legs, leg.getSecurity())) {
                                    requestState.setErrorMessage("Already has security");
                                    return;
                                }
                            }

                            legs.addAll(rollingLegs);
                            requestState.setLoaded();
                            return;
                        }

                        // this replaces the whole order entry, not just the rolled position's legs
                        final RequestState closeState = closePositionEntries(Collections.singletonList(positionEntry));
                        closeState.addCompleteListener(new RequestState.CompleteListener() {
                            @Override
                            public void onComplete(RequestState state) {
                                requestState.syncWithAnotherRequest(closeState);
                            }
                        });
                    }
                });

        return requestState;
    }

    // this resets the order entry instead of adding rolling legs to the existing one
    public RequestState rollPositionEntries(final List<PositionEntry> positionsToRoll) {
        // A null or empty list is an error at once. On completion the roll service builds a new
        // order from the selected chain and expirations, for the account of the first position.
        final RequestState requestState = new RequestState();
        if (!ListUtil.isPresent(positionsToRoll)) {
            requestState.setErrorMessage("Empty positions");
            return requestState;
        }

        loadChainForEntries(positionsToRoll).addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                if (state.isCompleted()) {
                    setCurrentAccountFor(positionsToRoll.get(0));
                    OrderEntry orderEntry = positionClosingService.roll(positionsToRoll,
                            optionChainState.getSelectedOptionChain(), optionChainState.getSelectedExpirations());
                    resetStates(orderEntry);
                }
                requestState.syncWithAnotherRequest(state);
            }
        });

        return requestState;
    }

    /**
     * Null, empty or mixed entries return an error without switching anything. Otherwise the
     * underlying of the first entry is loaded, a no-op when already loaded, and once the chain is
     * ready the chain type is set from the first option entry, or STANDARD without one, so
     * addOrderLeg's chain type check admits these options. The returned state follows the ready
     * state.
     */
    protected RequestState loadChainForEntries(final List<? extends SecurityEntry> entries) {
        if (null == entries || entries.isEmpty()) {
            return RequestState.error("Entries cannot be empty");
        }

        if (!SecurityEntriesUtil.sameUnderlyingAndOptionChainType(entries)) {
            return RequestState.error("Entries are not all from the same underlying and option chain type");
        }

        final RequestState requestState = new RequestState();
        final SecurityEntry firstEntry = entries.get(0);
        switchUnderlyingSecurity(
                firstEntry.getSecurity().getUnderlyingSecurity());

        optionChainState.getReadyState().addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                if (state.isLoaded()) {
                    List<? extends SecurityEntry> optionEntries = SecurityEntriesUtil.getOptionEntries(entries);
                    if (optionEntries.isEmpty()) {
                        // no option entries, so fall back to the standard chain
                        optionChainState.setOptionChainType(OptionChainType.STANDARD);
                    } else {
                        SecurityEntry entry = optionEntries.get(0);
                        optionChainState.setOptionChainType(entry.getOptionChainType());
                    }
                }
                requestState.syncWithAnotherRequest(state);
            }
        });

        return requestState;
    }

    public List<OrderEntryValidation> validateCurrentOrder() {
        return OrderEntryValidation.validate(getOrderEntry());
    }

    /**
     * A null account or a failed local check returns an error without sending. An edit goes to the
     * account of the edited order rather than the given account.
     */
    public RequestState placeOrder(final Account account) {
        if (null == account) {
            return RequestState.error("Please select an account to place the trade in");
        }

        final RequestState localChecks = new RequestState();
        doLocalValidationChecks(localChecks);
        if (localChecks.isError()) {
            return localChecks;
        }

        if (null != editOrderStatus) {
            return sendEditOrder(editOrderStatus, orderEntry);
        }

        return sendNewOrder(account, orderEntry);
    }

    /**
     * The force flag stays set until the send completes, where onSendOrderComplete clears it
     * whatever the result; an order that is not sent clears it at once.
     */
    public RequestState forceOrder(Account account) {
        // Set before placeOrder because sendNewOrder reads it during the call.
        forceOrder = true;
        final RequestState requestState = placeOrder(account);
        if (requestState.isError()) {
            forceOrder = false;
            forceCancellable = true;
        }
        return requestState;
    }

    /**
     * Forces the order; an uncancellable forced order cannot be cancelled once placed.
     */
    public RequestState forceOrder(Account account, boolean cancellable) {
        // Set before forceOrder reads it through sendNewOrder; it is put back to true when the
        // send completes or fails at once.
        forceCancellable = cancellable;
        return forceOrder(account);
    }

    protected RequestState sendNewOrder(Account account, OrderEntry orderEntry) {
        // The monitor is told of the send with the order and account before the completion
        // listener is attached.
        OrderEntry placed = forceOrder ? orderEntryService.force(account, orderEntry, forceCancellable)
                : orderEntryService.place(account, orderEntry);
        orderEntryStatusMonitor.orderSent(orderEntry, account);
        placed.addCompleteListener(onSendOrderComplete);
        return placed;
    }

    protected RequestState sendEditOrder(OrderStatus orderStatus, OrderEntry orderEntry) {
        // Sent to the edited order's own account under its order number.
        RequestState requestState = orderEntryService.edit(orderStatus.getAccount(),
                orderStatus.getOrderNumber(), orderEntry);
        orderEntryStatusMonitor.orderSent(orderEntry, orderStatus.getAccount());
        requestState.addCompleteListener(onSendOrderComplete);
        return requestState;
    }

    protected final RequestState.CompleteListener onSendOrderComplete = new RequestState.CompleteListener() {
        @Override
        public void onComplete(RequestState state) {
            // The force flags are cleared before the result is checked, so a failed send also
            // clears them and leaves the ticket as it is.
            forceOrder = false;
            forceCancellable = true;
            if (!state.isLoaded()) {
                return;
            }

            // isEditOrder is still true here because only resetStates clears it. A new order, with
            // the duplicate preference on, is cloned with its price locked; otherwise the ticket
            // is reset to a default order.
            if (!isEditOrder() && getOrderEntryPreference().getDuplicateTradeAfterSuccessfulPlacement()) {
                duplicateOrder(getOrderEntry(), false);
            } else {
                resetStates();
            }
        }
    };

    public OrderEntryUndoRedoState getUndoRedoState() {
        return undoRedoState;
    }

    public OrderEntryTimeInForceState getTimeInForceState() {
        return timeInForceState;
    }

    public OrderEntryPriceStepHelper getPriceStepHelper() {
        return priceStepHelper;
    }

    /**
     * The loaded underlying, which can differ from the underlying of the legs, including while the
     * ticket has none.
     */
    public Security getUnderlyingSecurity() {
        return loadingState.getUnderlyingSecurity();
    }

    /**
     * Sets the one-shot flag the next structure change event consumes.
     */
    public void setIgnoreStructureChangePriceUnlock(boolean ignore) {
        this.ignoreStructureChangePriceUnlock = ignore;
    }

    protected boolean isIgnoreStructureChangePriceUnlock() {
        return ignoreStructureChangePriceUnlock;
    }

    /**
     * May hold the previous order of the legs until the background sort has been applied.
     */
    public ArrayProxy<OrderEntryLeg> getSortedLegs() {
        return sortedLegs;
    }

    /**
     * Keys of the change events this class fires; isEditOrder carries OrderStatus values, not
     * booleans.
     */
    public enum Property implements Key {
        isEditOrder,
        canAddLeg,
        canRemoveLegs,
        canAddStockLeg,
        orderEntry,
        usePriceEffectOverride,
        disableOptionLegControls,
        disableOptionStrategyBuilder,
        underlyingSecurityFromLegs
    }

    private OrderEntryPreference getOrderEntryPreference() {
        // Read from the user's preference through the app session, whereas default orders and new
        // legs read the preference helper.
        return appSession.getUser().getPreference().getOrderEntry();
    }

    public OrderEntryBuildHelper getOrderEntryBuildHelper() {
        return orderEntryBuildHelper;
    }

    public OrderStatus getEditOrderStatus() {
        return editOrderStatus;
    }
}
