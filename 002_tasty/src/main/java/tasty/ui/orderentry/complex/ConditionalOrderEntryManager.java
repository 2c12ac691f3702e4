/*
 * Holds one conditional order at a time and drives it through a fixed cycle. A start method (from
 * the ticket, from held positions, or editing a working order) calls reset, fills the entry and
 * the source entries, loads the trigger state, and calls begin, which sets EDIT and fills
 * AdvancedOrderState. beginConfirmation attaches the trigger rules, moves to CONFIRM and runs a
 * preflight. sendConditionalOrder runs only in CONFIRM. Tracker observers keep an unedited
 * ORDER_ENTRY copy following the ticket, and entry and position observers schedule update to
 * recompute costs and time-in-force options.
 */
package tasty.ui.orderentry.complex;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.DeferredBlock;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ConditionalOrderEntry;
import com.cylania.trade.model.ConditionalOrderRules;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.TimeInForceUtil;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.ui.orderEntry.util.PriceStepConfigUtil;
import com.cylania.util.ArrayProxy;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.OptionalLong;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.orderentry.complex.AdvancedOrderPriceStepHelper.PriceField;

/**
 * A conditional order: an order the brokerage holds until the trigger security's quote meets the
 * condition (the trigger state), then sends. It is the order being entered (kept in step with it)
 * or an order closing positions held. The manager builds it for review, checks it (preflight) and
 * sends it, or replaces the working conditional order it was edited from.
 */
@Singleton
public class ConditionalOrderEntryManager extends BouleObject {

    /**
     * These are the keys the observable properties register under. Views observe a property by its
     * key.
     */
    public enum Property implements Key {
        sourceMode,
        conditionalOrderEntry,
        preflightResult,
        errorMessage,
        visualMode,
        orderInFlight,
        confirmDisabled,
        sourceSecurity,
        tradeCost,
        totalCost,
        positionsMark,
        positionsCurrentValue,
        positionsTotalCost,
        timeInForceOptions
    }

    /**
     * The order types a conditional entry may carry. The start methods for the ticket and for
     * positions replace any other type with one of these.
     */
    private static final Set<OrderType> ALLOWED_ORDER_TYPES =
            Collections.unmodifiableSet(EnumSet.of(OrderType.LIMIT, OrderType.MARKET, OrderType.NET_DEBIT, OrderType.NET_CREDIT));

    private final OrderEntryManager orderEntryManager;
    private final OrderEntryPricingState orderEntryPricingState;
    private final OrderEntryService orderEntryService;
    private final TradeSession tradeSession;
    private final OrderEntryLegHelper orderEntryLegHelper;
    private final AdvancedOrderState advancedOrderState;
    private final ConditionalTriggerState triggerState;
    private final ConditionalOrderManagerUiCallbacks uiCallbacks;
    private final MarketChangedTracker marketChangedTracker;

    /**
     * Null means no conditional order has started. reset puts it back to null, and the
     * constructor's type observer uses this to tell an idle manager from an active one.
     */
    private final BouleProperty<BracketOrderSourceMode> sourceMode = new BouleProperty<>(this, Property.sourceMode);
    /**
     * What the order was made from: the entry's legs, or the held positions. update reads the
     * first element and the size to choose sourceSecurity.
     */
    private final ArrayProxy<SecurityEntry> sourceEntries = new ArrayProxy<>();
    /**
     * Filled only when the order starts from positions. Each position is observed for lastPrice
     * and closeValue until reset detaches the observers.
     */
    private final List<PositionEntry> positionEntries = new ArrayList<>();
    private final BouleProperty<ConditionalOrderEntry> conditionalOrderEntry = new BouleProperty<>(this, Property.conditionalOrderEntry);
    private final BouleProperty<PreflightResult> preflightResult = new BouleProperty<>(this, Property.preflightResult);
    private final BouleProperty<String> errorMessage = new BouleProperty<>(this, Property.errorMessage);
    private final BouleProperty<AdvancedOrderState.VisualMode> visualMode =
            new BouleProperty<>(this, Property.visualMode, AdvancedOrderState.VisualMode.NONE);
    /**
     * True from the moment sendConditionalOrder starts a request until that request completes.
     */
    private final BouleBooleanProperty orderInFlight = new BouleBooleanProperty(this, Property.orderInFlight, false);
    private final BouleBooleanProperty confirmDisabled = new BouleBooleanProperty(this, Property.confirmDisabled, false);
    private final BouleProperty<Security> sourceSecurity = new BouleProperty<>(this, Property.sourceSecurity);
    private final BouleProperty<Cost> tradeCost = new BouleProperty<>(this, Property.tradeCost);
    private final BouleProperty<Cost> totalCost = new BouleProperty<>(this, Property.totalCost);
    private final BouleProperty<Cost> positionsMark = new BouleProperty<>(this, Property.positionsMark);
    private final BouleProperty<Cost> positionsCurrentValue = new BouleProperty<>(this, Property.positionsCurrentValue);
    private final BouleProperty<Cost> positionsTotalCost = new BouleProperty<>(this, Property.positionsTotalCost);
    private final BouleProperty<List<TimeInForce>> timeInForceOptions =
            new BouleProperty<>(this, Property.timeInForceOptions, Collections.emptyList());

    /**
     * Steps the limit price of whichever entry setConditionalOrderEntry last installed, including
     * null after reset.
     */
    private final AdvancedOrderPriceStepHelper orderEntryPriceStepHelper = new AdvancedOrderPriceStepHelper(PriceField.LIMIT_PRICE);

    private final ScheduleOnce updater;
    private final Observer<ChangeEvent> entryObserver;
    private final Observer<ChangeEvent> positionObserver;
    /**
     * The working conditional order being replaced; null for a new one.
     */
    private String editedOrderId;
    /**
     * The account of the edited order. getAccount prefers it over the positions' account and the
     * session's account.
     */
    private Account editedAccount;
    /**
     * The label of the starting point. pushToAdvancedOrderState copies it to the shared state.
     */
    private String startingPointDescription;

    @Inject
    public ConditionalOrderEntryManager(OrderEntryManager orderEntryManager,
                                        OrderEntryPricingState orderEntryPricingState,
                                        OrderEntryService orderEntryService,
                                        OrderEntryPreferenceHelper orderEntryPreferenceHelper,
                                        TradeSession tradeSession,
                                        StructureChangedTracker structureChangedTracker,
                                        OrderEntryLegHelper orderEntryLegHelper,
                                        RunLoop runLoop,
                                        AdvancedOrderState advancedOrderState,
                                        ConditionalTriggerState triggerState,
                                        MarketChangedTracker marketChangedTracker,
                                        ConditionalOrderManagerUiCallbacks uiCallbacks) {
        this.orderEntryManager = orderEntryManager;
        this.orderEntryPricingState = orderEntryPricingState;
        this.orderEntryService = orderEntryService;
        this.tradeSession = tradeSession;
        this.orderEntryLegHelper = orderEntryLegHelper;
        this.advancedOrderState = advancedOrderState;
        this.triggerState = triggerState;
        this.uiCallbacks = uiCallbacks;
        this.marketChangedTracker = marketChangedTracker;

        // Changes to the entry's limit price, order type or time in force, and to an observed
        // position's last price or close value, only schedule update on the run loop. They do not
        // call it directly.
        updater = new ScheduleOnce(runLoop, this::update);
        entryObserver = event -> updater.schedule();
        positionObserver = event -> updater.schedule();

        // A conditional order made from the order being entered follows it; the Advanced button
        // follows whether it can.
        structureChangedTracker.addObserver(event -> {
            // This is recomputed on every structure change. Starting is possible only when the
            // ticket holds a non-empty order that is not an edit of a working order.
            advancedOrderState.setConditionalStartable(canStartFromOrderEntry());
            followOrderEntryStructure();
        });
        marketChangedTracker.addObserver(event -> followOrderEntryPrice());

        // Every change of this manager's visual mode is mirrored to the shared state, but
        // pushToAdvancedOrderState passes it on only while that state's type is conditional.
        addObserver(Property.visualMode, event -> pushToAdvancedOrderState());
        // On a switch of the advanced order type only a started order takes over the shared state; one
        // not started yet would push NONE and close the popup before it starts.
        advancedOrderState.addObserver(AdvancedOrderState.Property.advancedOrderStateType, event -> {
            if (null != getSourceMode()) {
                pushToAdvancedOrderState();
            }
        });
    }

    /**
     * Limit and market orders (and net debit or credit for spreads) can be conditional.
     */
    public static boolean isOrderTypeAllowed(OrderType orderType) {
        // Null gives false, as does any type outside the allowed set.
        return null != orderType && ALLOWED_ORDER_TYPES.contains(orderType);
    }

    private boolean canStartFromOrderEntry() {
        final OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        // A ticket that is editing a working order cannot start a conditional copy. Replacing goes
        // through edit(OrderStatus) instead.
        return !OrderEntryUtil.isEmpty(orderEntry) && !orderEntryManager.isEditOrder();
    }

    // region starting

    /**
     * A conditional copy of the order being entered, watching its underlying.
     */
    public RequestState startConditionalOrderFromOrderEntry() {
        final OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        // An empty ticket returns an error before reset, so any current conditional order is kept.
        if (OrderEntryUtil.isEmpty(orderEntry)) {
            return RequestState.error("There is no order to make conditional");
        }
        // reset drops the earlier order, its observers and any edit id before the new entry is
        // built.
        reset();
        try (DeferredBlock ignored = beginPropertyChanges()) {
            final ConditionalOrderEntry entry = copyOf(orderEntry);
            // An unsupported type is replaced. A single leg becomes LIMIT. Multiple legs become
            // NET_CREDIT when the cost effect is a credit, and NET_DEBIT otherwise, including when
            // the cost effect is null. Example: a two-leg order of a type outside the set with a
            // credit effect becomes NET_CREDIT.
            if (!isOrderTypeAllowed(entry.getOrderType())) {
                entry.setOrderType(entry.isSingleLeg() ? OrderType.LIMIT
                        : (null != entry.getCostEffect() && entry.getCostEffect().isCredit() ? OrderType.NET_CREDIT : OrderType.NET_DEBIT));
            }
            setConditionalOrderEntry(entry);
            // The source entries are the copied legs, not the ticket's own legs.
            sourceEntries.setAll(new ArrayList<SecurityEntry>(entry.getLegs()));
            // The trigger starts empty, watching the ticket's underlying. The ticket's legs were
            // cloned, so later ticket edits reach this entry only through
            // followOrderEntryStructure.
            triggerState.reset(orderEntry.getUnderlyingSecurity());
            begin(BracketOrderSourceMode.ORDER_ENTRY, "Order Entry");
        }
        return RequestState.success();
    }

    /**
     * A conditional order closing the positions (selling what is long, buying back what is short)
     * at their mark.
     */
    public RequestState startConditionalOrderFromPositionEntry(List<PositionEntry> positions) {
        // A null or empty list returns an error before reset, so a failed call leaves the current
        // conditional order as it was.
        if (null == positions || positions.isEmpty()) {
            return RequestState.error("There are no positions to close");
        }
        reset();
        try (DeferredBlock ignored = beginPropertyChanges()) {
            // The positions are kept and observed so that changes in their prices reschedule the
            // derived costs. reset removes both observers again.
            positionEntries.addAll(positions);
            for (PositionEntry position : positions) {
                position.addObserver(PositionEntry.Property.lastPrice, positionObserver);
                position.addObserver(PositionEntry.Property.closeValue, positionObserver);
            }
            final ConditionalOrderEntry entry = new ConditionalOrderEntry();
            Cost total = null;
            for (PositionEntry position : positions) {
                final OrderEntryLeg leg = orderEntryLegHelper.createLeg(position.getSecurity(),
                        position.isLong() ? Action.SELL_TO_CLOSE : Action.BUY_TO_CLOSE);
                leg.setQuantity(position.getQuantity());
                entry.getLegs().add(leg);
                total = Cost.nullSafeAdjust(total, position.getCost());
            }
            // The closing direction is the opposite of the summed position cost. A total that is
            // not a credit makes closingIsCredit true, giving NET_CREDIT for several legs. A
            // credit total gives NET_DEBIT. A null total counts as NET_CREDIT.
            final boolean closingIsCredit = null == total || !total.isCredit();
            entry.setOrderType(entry.isSingleLeg() ? OrderType.LIMIT : (closingIsCredit ? OrderType.NET_CREDIT : OrderType.NET_DEBIT));
            final Cost mark = markOf(positions);
            // Without a mark the limit price is set to NaN, not to zero.
            entry.setLimitPrice(null == mark ? Double.NaN : mark.getValue());
            final List<TimeInForce> options = TimeInForceUtil.determineTimeInForceOptions(entry);
            // The first time-in-force option offered for this entry is used, or DAY when no
            // options come back.
            entry.setTimeInForce(options.isEmpty() ? TimeInForce.DAY : options.get(0));
            setConditionalOrderEntry(entry);
            sourceEntries.setAll(new ArrayList<SecurityEntry>(positions));
            // The trigger watches the first position's underlying. The underlyings of the other
            // positions are not compared.
            final Security underlying = positions.get(0).getUnderlyingSecurity();
            triggerState.reset(underlying);
            // Example: two positions under symbol ABC give "ABC Positions". One position with no
            // underlying gives just "Position".
            begin(BracketOrderSourceMode.POSITION_ENTRY, (null == underlying ? "" : underlying.getSymbol() + " ")
                    + (positions.size() > 1 ? "Positions" : "Position"));
        }
        return RequestState.success();
    }

    /**
     * Opens a working conditional order for replacing, with its condition.
     */
    public RequestState edit(OrderStatus orderStatus) {
        // A null or non-editable status returns an error before reset, leaving any current order
        // in place.
        if (null == orderStatus || !orderStatus.isEditable()) {
            return RequestState.error("This order cannot be replaced");
        }
        reset();
        try (DeferredBlock ignored = beginPropertyChanges()) {
            final ConditionalOrderEntry entry = copyOf(OrderEntryUtil.createFromOrderStatus(orderStatus));
            // A non-null editedOrderId switches preflight and sending to the edit calls, stops the
            // ticket-following methods from changing this entry, and locks the advanced type.
            editedOrderId = orderStatus.getOrderNumber();
            editedAccount = orderStatus.getAccount();
            setConditionalOrderEntry(entry);
            sourceEntries.setAll(new ArrayList<SecurityEntry>(entry.getLegs()));
            // The trigger is loaded from the working order's own rules rather than reset to an
            // underlying.
            triggerState.applyRules(orderStatus.getConditionalOrderRules());
            // Edits use ORDER_ENTRY mode. It is editedOrderId, not the mode, that marks an edit.
            begin(BracketOrderSourceMode.ORDER_ENTRY, "Order #" + orderStatus.getOrderNumber());
        }
        // Unlike the other start methods, edit opens the view itself through the callbacks and
        // returns that state.
        return uiCallbacks.showConditionalOrderView();
    }

    private void begin(BracketOrderSourceMode mode, String description) {
        // The type is set to CONDITIONAL while sourceMode is still null after reset. The type
        // observer therefore skips its push, and the source mode, description and lock arrive
        // together in the explicit push below.
        startingPointDescription = description;
        // A conditional order just started is the advanced order shown (one started from positions
        // or edited from an order is so while a bracket was shown last).
        advancedOrderState.setAdvancedOrderStateType(AdvancedOrderStateType.CONDITIONAL);
        sourceMode.set(mode);
        // reset leaves visualMode untouched, so this may fire no change when the mode was already
        // EDIT. The explicit push after it covers that case.
        setVisualMode(AdvancedOrderState.VisualMode.EDIT);
        pushToAdvancedOrderState();
        // update runs directly so the derived costs and options exist as soon as the start method
        // returns.
        update();
    }

    /**
     * Copies only the order fields listed here and clones every leg, so the conditional entry
     * never shares leg objects with the ticket. Fields not copied keep the new entry's defaults.
     */
    private static ConditionalOrderEntry copyOf(OrderEntry orderEntry) {
        final ConditionalOrderEntry entry = new ConditionalOrderEntry();
        entry.setOrderType(orderEntry.getOrderType());
        entry.setLimitPrice(orderEntry.getLimitPrice());
        entry.setTimeInForce(orderEntry.getTimeInForce());
        entry.setGoodTilCanceledAt(orderEntry.getGoodTilCanceledAt());
        entry.setStopTriggerPrice(orderEntry.getStopTriggerPrice());
        entry.setTradingHours(orderEntry.getTradingHours());
        entry.setPriceEffectOverride(orderEntry.getPriceEffectOverride());
        for (OrderEntryLeg leg : orderEntry.getLegs()) {
            entry.getLegs().add(OrderEntryUtil.clone(leg));
        }
        return entry;
    }

    /**
     * The legs of the order being entered carry over while the conditional order is made from it.
     */
    private void followOrderEntryStructure() {
        final ConditionalOrderEntry entry = getConditionalOrderEntry();
        final OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        // Following stops once the order leaves EDIT, is an edit of a working order, or was
        // started from positions. An empty ticket leaves the current legs in place.
        if (BracketOrderSourceMode.ORDER_ENTRY != getSourceMode() || null == entry || null != editedOrderId
                || AdvancedOrderState.VisualMode.EDIT != getVisualMode() || OrderEntryUtil.isEmpty(orderEntry)) {
            return;
        }
        // The legs are replaced with fresh clones, so a quantity set through
        // updateConditionalOrderQuantity is lost on the next structure change of the ticket.
        entry.getLegs().clear();
        for (OrderEntryLeg leg : orderEntry.getLegs()) {
            entry.getLegs().add(OrderEntryUtil.clone(leg));
        }
        sourceEntries.setAll(new ArrayList<SecurityEntry>(entry.getLegs()));
        // Leg changes are not among the observed entry properties, so update has to be scheduled
        // here explicitly.
        updater.schedule();
    }

    /**
     * The limit price of the order being entered carries over unless it is locked.
     */
    private void followOrderEntryPrice() {
        final ConditionalOrderEntry entry = getConditionalOrderEntry();
        final OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        if (BracketOrderSourceMode.ORDER_ENTRY != getSourceMode() || null == entry || null != editedOrderId
                || AdvancedOrderState.VisualMode.EDIT != getVisualMode() || null == orderEntry
                || orderEntryPricingState.isLimitPriceLocked()) {
            return;
        }
        // limitPrice is an observed property, so this change schedules update through
        // entryObserver.
        entry.setLimitPrice(orderEntry.getLimitPrice());
    }

    // endregion

    // region updating

    private void update() {
        final ConditionalOrderEntry entry = getConditionalOrderEntry();
        if (null == entry) {
            return;
        }
        // Options are recomputed on each update because they depend on the entry's current type
        // and legs.
        timeInForceOptions.set(TimeInForceUtil.determineTimeInForceOptions(entry));
        totalCost.set(entry.isEmpty() ? null : entry.getTotalLimitCost());
        final SecurityEntry first = sourceEntries.isEmpty() ? null : sourceEntries.get(0);
        // With one source entry its own security is shown. With several, the first entry's
        // underlying stands for all of them.
        sourceSecurity.set(null == first ? null
                : (sourceEntries.size() == 1 ? first.getSecurity() : first.getSecurity().getUnderlyingSecurity()));
        if (BracketOrderSourceMode.POSITION_ENTRY == getSourceMode()) {
            Cost total = null;
            Cost current = null;
            for (PositionEntry position : positionEntries) {
                total = Cost.nullSafeAdjust(total, position.getCost());
                current = Cost.nullSafeAdjust(current, position.getCurrentValue());
            }
            // Costs are divided by the deliverable-quantity GCD to give a per-unit figure. A zero
            // GCD leaves tradeCost null instead of dividing by zero. Example: a total of 600 with
            // a GCD of 2 gives a trade cost of 300.
            final double deliverable = SecurityEntriesUtil.getDeliverableQuantityGcd(positionEntries);
            positionsTotalCost.set(total);
            positionsCurrentValue.set(current);
            tradeCost.set(null == total || 0 == deliverable ? null : total.divide(deliverable));
            positionsMark.set(markOf(positionEntries));
        } else {
            // Outside position mode the per-unit cost is the entry's own limit cost, and the
            // position figures are cleared.
            tradeCost.set(entry.isEmpty() ? null : entry.getLimitCost());
            positionsTotalCost.set(null);
            positionsCurrentValue.set(null);
            positionsMark.set(null);
        }
    }

    /**
     * The summed current value divided by the deliverable GCD. It is null when no value was summed
     * or the GCD is zero. Both the starting limit price and positionsMark use it, so the two agree
     * when the order starts.
     */
    private static Cost markOf(List<PositionEntry> positions) {
        Cost current = null;
        for (PositionEntry position : positions) {
            current = Cost.nullSafeAdjust(current, position.getCurrentValue());
        }
        final double deliverable = SecurityEntriesUtil.getDeliverableQuantityGcd(positions);
        return null == current || 0 == deliverable ? null : current.divide(deliverable);
    }

    // endregion

    // region confirmation and sending

    private Account getAccount() {
        // Precedence is the edited order's account first, then the first position's account, then
        // the session's current account.
        if (null != editedAccount) {
            return editedAccount;
        }
        if (!positionEntries.isEmpty() && null != positionEntries.get(0).getAccount()) {
            return positionEntries.get(0).getAccount();
        }
        return tradeSession.getCurrentAccount();
    }

    /**
     * Puts the condition on the order and checks it; an incomplete condition stays in edit with an
     * error.
     */
    public void beginConfirmation() {
        // This does nothing outside EDIT, while the views have disabled confirming, or for a
        // missing or empty entry.
        if (AdvancedOrderState.VisualMode.EDIT != getVisualMode() || isConfirmDisabled()) {
            return;
        }
        final ConditionalOrderEntry entry = getConditionalOrderEntry();
        if (null == entry || entry.isEmpty()) {
            return;
        }
        // A null from toRules means the trigger is incomplete. The mode stays EDIT, and the entry
        // keeps whatever rules it had.
        final ConditionalOrderRules rules = triggerState.toRules();
        if (null == rules) {
            setErrorMessage("Enter a trigger symbol and price");
            return;
        }
        // Rules are attached only here, so the entry carries the trigger as it stood at
        // confirmation. Later trigger edits need another pass through cancelConfirmation and
        // beginConfirmation.
        entry.setConditionalOrderRules(rules);
        setErrorMessage(null);
        // The mode becomes CONFIRM before the preflight starts, so the completion check inside
        // preflight accepts the result even if the preflight completes at once.
        setVisualMode(AdvancedOrderState.VisualMode.CONFIRM);
        preflight();
    }

    public void cancelConfirmation() {
        if (AdvancedOrderState.VisualMode.CONFIRM != getVisualMode()) {
            return;
        }
        // Back to EDIT with the result dropped. The rules stay on the entry until the next
        // confirmation replaces them.
        preflightResult.set(null);
        setErrorMessage(null);
        setVisualMode(AdvancedOrderState.VisualMode.EDIT);
    }

    private PreflightResult preflight() {
        final ConditionalOrderEntry entry = getConditionalOrderEntry();
        // The old result is cleared first, so the views never show a result from an earlier
        // attempt while a new one runs.
        preflightResult.set(null);
        // The quotes of the order's legs, as the ticket's own preflight passes them (a leg without one is warned of).
        final Map<Security, Quote> quotes = marketChangedTracker.getQuotesMapCopy();
        final PreflightResult result = null == editedOrderId
                ? orderEntryService.preflight(getAccount(), entry, quotes)
                : orderEntryService.editOrderPreflight(getAccount(), entry, editedOrderId);
        // The result is published only if the same entry is still current and still in CONFIRM
        // when the preflight completes. A result that arrives after cancelConfirmation, reset or a
        // new start is dropped.
        result.addCompleteListener(rs -> {
            if (entry == getConditionalOrderEntry() && AdvancedOrderState.VisualMode.CONFIRM == getVisualMode()) {
                preflightResult.set(result);
            }
        });
        return result;
    }

    /**
     * Places the conditional order (or replaces the one it was edited from).
     */
    public RequestState sendConditionalOrder() {
        final ConditionalOrderEntry entry = getConditionalOrderEntry();
        // Sending is allowed only in CONFIRM with an entry present.
        if (null == entry || AdvancedOrderState.VisualMode.CONFIRM != getVisualMode()) {
            return RequestState.error("There is no conditional order to send");
        }
        // orderInFlight stays true until the request completes. On success the mode and the entry
        // stay as they are.
        orderInFlight.setValue(true);
        final RequestState rs = null == editedOrderId
                ? orderEntryService.place(getAccount(), entry)
                : orderEntryService.edit(getAccount(), editedOrderId, entry);
        rs.addCompleteListener(state -> {
            orderInFlight.setValue(false);
            if (state.isError()) {
                // On an error the detailed status becomes the error message, and the mode stays
                // CONFIRM so the user can try again.
                setErrorMessage(state.getDetailedStatus());
            }
        });
        return rs;
    }

    // endregion

    /**
     * Takes a typed quantity (units of the order); false for text that is no whole number above
     * zero.
     */
    public boolean updateConditionalOrderQuantity(String quantityRaw) {
        final ConditionalOrderEntry entry = getConditionalOrderEntry();
        if (null == entry || entry.isEmpty() || !StringUtil.isPresent(quantityRaw)) {
            return false;
        }
        // Input is trimmed before parsing. Zero, negative values and unparsable text return false
        // and change nothing.
        final OptionalLong parsed = NumberFormatUtil.parseInteger(quantityRaw.trim());
        if (parsed.isEmpty() || parsed.getAsLong() <= 0) {
            return false;
        }
        // The typed number counts units of the order's ratio. A non-positive GCD, as for legs with
        // no quantity, rejects the input.
        final int gcd = SecurityEntriesUtil.getQuantityGcd(entry.getLegs());
        if (gcd <= 0) {
            return false;
        }
        for (OrderEntryLeg leg : new ArrayList<>(entry.getLegs())) {
            // Each leg is rescaled to its ratio part times the typed count. Example: legs of 2 and
            // 4 have a GCD of 2, so typing 3 gives 6 and 12.
            leg.setQuantity(leg.getQuantity() / gcd * parsed.getAsLong());
        }
        // Leg quantities are not observed properties, so update is scheduled here.
        updater.schedule();
        return true;
    }

    /**
     * Drops the conditional order; the advanced order popup then has nothing to show.
     */
    public void clear() {
        reset();
        // reset leaves the visual mode as it was, so NONE is set here. The visual mode observer
        // then passes it to the shared state.
        setVisualMode(AdvancedOrderState.VisualMode.NONE);
    }

    /**
     * Returns every field to its idle state and detaches the position and entry observers, so a
     * dropped order's changes no longer schedule updates. visualMode is the one property left
     * untouched.
     */
    private void reset() {
        try (DeferredBlock ignored = beginPropertyChanges()) {
            for (PositionEntry position : positionEntries) {
                position.removeObserver(PositionEntry.Property.lastPrice, positionObserver);
                position.removeObserver(PositionEntry.Property.closeValue, positionObserver);
            }
            positionEntries.clear();
            sourceEntries.clear();
            setConditionalOrderEntry(null);
            editedOrderId = null;
            editedAccount = null;
            startingPointDescription = null;
            preflightResult.set(null);
            errorMessage.set(null);
            orderInFlight.setValue(false);
            confirmDisabled.setValue(false);
            sourceSecurity.set(null);
            tradeCost.set(null);
            totalCost.set(null);
            positionsMark.set(null);
            positionsCurrentValue.set(null);
            positionsTotalCost.set(null);
            timeInForceOptions.set(Collections.emptyList());
            sourceMode.set(null);
        }
    }

    private void pushToAdvancedOrderState() {
        // Only while the shared type is CONDITIONAL does this manager write to the shared state,
        // so a bracket order that is shown is not overwritten.
        if (!advancedOrderState.isConditional()) {
            return;
        }
        advancedOrderState.setVisualMode(getVisualMode());
        // With no source mode only the visual mode is passed on, for example NONE after clear.
        if (null != getSourceMode()) {
            advancedOrderState.setAdvancedOrderSourceMode(getSourceMode());
            advancedOrderState.setStartingPointDescription(startingPointDescription);
            // The advanced type is locked only while a working order is being replaced.
            advancedOrderState.setAdvancedOrderStateTypeLocked(null != editedOrderId);
        }
    }

    // region getters

    public ConditionalTriggerState getTriggerState() {
        return triggerState;
    }

    /**
     * The price steps of the trigger security, for stepping the threshold.
     */
    public PriceStepConfig getTriggerPriceStepConfig() {
        final Security trigger = triggerState.getTriggerSecurity();
        try {
            // A trigger that the price-step lookup rejects with IllegalStateException falls back
            // to the equity default steps.
            return PriceStepConfigUtil.getPriceStepConfig(trigger);
        } catch (IllegalStateException e) {
            return PriceStepConfigUtil.EQUITY_DEFAULT;
        }
    }

    public AdvancedOrderPriceStepHelper getOrderEntryPriceStepHelper() {
        return orderEntryPriceStepHelper;
    }

    public ConditionalOrderEntry getConditionalOrderEntry() {
        return conditionalOrderEntry.get();
    }

    public BouleReadOnlyProperty<ConditionalOrderEntry> conditionalOrderEntryProperty() {
        return conditionalOrderEntry.getReadOnlyProperty();
    }

    /**
     * Moves the three entry observers from the old entry to the new one, so only the current entry
     * schedules updates. Passing the same object again does nothing.
     */
    private void setConditionalOrderEntry(ConditionalOrderEntry entry) {
        final ConditionalOrderEntry old = conditionalOrderEntry.get();
        if (old == entry) {
            return;
        }
        if (null != old) {
            old.removeObserver(OrderEntry.Property.limitPrice, entryObserver);
            old.removeObserver(OrderEntry.Property.orderType, entryObserver);
            old.removeObserver(OrderEntry.Property.timeInForce, entryObserver);
        }
        if (null != entry) {
            entry.addObserver(OrderEntry.Property.limitPrice, entryObserver);
            entry.addObserver(OrderEntry.Property.orderType, entryObserver);
            entry.addObserver(OrderEntry.Property.timeInForce, entryObserver);
        }
        conditionalOrderEntry.set(entry);
        // The price step helper always follows the current entry, including null after reset.
        orderEntryPriceStepHelper.setOrderEntry(entry);
    }

    public BracketOrderSourceMode getSourceMode() {
        return sourceMode.get();
    }

    public BouleReadOnlyProperty<BracketOrderSourceMode> sourceModeProperty() {
        return sourceMode.getReadOnlyProperty();
    }

    public BouleArray<SecurityEntry> getSourceEntries() {
        return sourceEntries;
    }

    public List<PositionEntry> getPositionEntries() {
        // Returns a read-only snapshot. Later changes to the manager's list do not show in it.
        return Collections.unmodifiableList(new ArrayList<>(positionEntries));
    }

    public AdvancedOrderState.VisualMode getVisualMode() {
        return visualMode.get();
    }

    public BouleReadOnlyProperty<AdvancedOrderState.VisualMode> visualModeProperty() {
        return visualMode.getReadOnlyProperty();
    }

    private void setVisualMode(AdvancedOrderState.VisualMode mode) {
        visualMode.set(mode);
    }

    public PreflightResult getPreflightResult() {
        return preflightResult.get();
    }

    public BouleReadOnlyProperty<PreflightResult> preflightResultProperty() {
        return preflightResult.getReadOnlyProperty();
    }

    public String getErrorMessage() {
        return errorMessage.get();
    }

    public BouleReadOnlyProperty<String> errorMessageProperty() {
        return errorMessage.getReadOnlyProperty();
    }

    private void setErrorMessage(String message) {
        errorMessage.set(message);
    }

    public boolean isOrderInFlight() {
        return orderInFlight.getValue();
    }

    public BouleBooleanReadOnlyProperty orderInFlightProperty() {
        return orderInFlight.getReadOnlyProperty();
    }

    public boolean isConfirmDisabled() {
        return confirmDisabled.getValue();
    }

    /**
     * Set by the views while the condition cannot be used (e.g. a trigger symbol of a kind that
     * cannot trigger).
     */
    public void setConfirmDisabled(boolean disabled) {
        // beginConfirmation does nothing while this is true. reset sets it back to false.
        confirmDisabled.setValue(disabled);
    }

    public BouleBooleanReadOnlyProperty confirmDisabledProperty() {
        return confirmDisabled.getReadOnlyProperty();
    }

    public BouleReadOnlyProperty<List<TimeInForce>> timeInForceOptionsProperty() {
        return timeInForceOptions.getReadOnlyProperty();
    }

    public BouleReadOnlyProperty<Security> sourceSecurityProperty() {
        return sourceSecurity.getReadOnlyProperty();
    }

    public BouleReadOnlyProperty<Cost> tradeCostProperty() {
        return tradeCost.getReadOnlyProperty();
    }

    public BouleReadOnlyProperty<Cost> totalCostProperty() {
        return totalCost.getReadOnlyProperty();
    }

    public BouleReadOnlyProperty<Cost> positionsMarkProperty() {
        return positionsMark.getReadOnlyProperty();
    }

    public BouleReadOnlyProperty<Cost> positionsCurrentValueProperty() {
        return positionsCurrentValue.getReadOnlyProperty();
    }

    public BouleReadOnlyProperty<Cost> positionsTotalCostProperty() {
        return positionsTotalCost.getReadOnlyProperty();
    }

    /**
     * The conditional order's total limit cost.
     */
    public Cost getConditionalOrderCost() {
        final ConditionalOrderEntry entry = getConditionalOrderEntry();
        // The same value as totalCost, but computed now rather than at the last update.
        return null == entry || entry.isEmpty() ? null : entry.getTotalLimitCost();
    }

    // endregion
}
