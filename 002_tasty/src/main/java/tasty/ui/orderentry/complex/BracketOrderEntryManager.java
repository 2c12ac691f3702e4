/*
 * Runs a bracket order from its start to its sending for the advanced order popup. Each
 * startBracketOrder variant validates its source, resets all state, builds two closing orders from
 * the source's entries and calls begin, which sets the source mode and EDIT and pushes both into
 * the shared AdvancedOrderState. From then on, observers on the trigger, the closing orders, the
 * positions, the market price and the order structure all schedule update. update follows the
 * trigger, reprices by percent or derives percents from prices, and refreshes the result, costs
 * and options. beginConfirmation freezes the orders into a complex order and preflights it,
 * sendBracketOrder places it, and cancelConfirmation returns to editing.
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
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.preference.trading.BracketOrderPreferences;
import com.cylania.preference.trading.TradingPreferences;
import com.cylania.runloop.LoopCancellable;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.BracketResult;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.ComplexOrderType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.TradingHours;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.StopLimitOrderHelper;
import com.cylania.trade.util.TimeInForceUtil;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.ArrayProxy;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.Percent;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.OptionalLong;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.orderentry.complex.AdvancedOrderPriceStepHelper.PriceField;
import tasty.ui.orderentry.complex.bracket.BracketPriceStepHelper;
import tasty.ui.util.PercentStepperHelper;

/**
 * A bracket order: two closing orders that cancel each other, one taking profit at a limit price
 * and one stopping the loss at a stop trigger. It starts from the order being entered (which then
 * triggers the two, OTOCO), from positions held or from a filled order (the two alone, OCO).
 * <p>
 * The closing prices follow the opening price by their percents (input mode PERCENT) or stay where
 * the user put them, their percents following (input mode PRICE). The manager keeps the estimated
 * profit and loss (the bracket result), builds the complex order for review, checks it (preflight)
 * and sends it.
 */
@Singleton
public class BracketOrderEntryManager extends BouleObject {

    /**
     * Change keys for the properties below; views observe these, and the manager watches
     * visualMode itself to mirror it into AdvancedOrderState.
     */
    public enum Property implements Key {
        sourceMode,
        sourceEntry,
        triggerEntry,
        closeAtProfitEntry,
        stopLossEntry,
        bracketResult,
        inputMode,
        stopOrderTypeSelectorDisabled,
        stopLimitInputFieldVisible,
        paused,
        closingOnly,
        complexOrderEntry,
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
        triggerTimeInForceOptions,
        closeAtProfitTimeInForceOptions,
        stopLossTimeInForceOptions
    }

    /**
     * Whether the user last set the closing orders by percent (prices follow the opening price) or
     * by price (percents follow).
     */
    public enum InputMode {
        PERCENT,
        PRICE
    }

    /**
     * The order matters: stopOrderTypes keeps it, so stop market is the type buildClosingEntries
     * picks whenever it is allowed.
     */
    private static final List<OrderType> ALL_STOP_ORDER_TYPES = List.of(OrderType.STOP_MARKET, OrderType.STOP_LIMIT);

    private final RunLoop runLoop;
    private final OrderEntryManager orderEntryManager;
    private final OrderEntryPricingState orderEntryPricingState;
    private final ComplexOrderEntryService complexOrderEntryService;
    private final OrderEntryPreferenceHelper orderEntryPreferenceHelper;
    private final TradeSession tradeSession;
    private final OrderTypesCalculator orderTypesCalculator;
    private final StopLimitOrderHelper stopLimitOrderHelper;
    private final OrderEntryLegHelper orderEntryLegHelper;
    private final AppSession appSession;
    private final OrderEntryMutationHelper orderEntryMutationHelper;
    private final AdvancedOrderState advancedOrderState;

    private final BouleProperty<BracketOrderSourceMode> sourceMode = new BouleProperty<>(this, Property.sourceMode);
    /**
     * The entries the bracket closes, in the same order as the closing legs; followTrigger and
     * setClosingQuantities pair legs with these by index.
     */
    private final ArrayProxy<SecurityEntry> sourceEntries = new ArrayProxy<>();
    /**
     * Positions observed while the bracket starts from positions; reset removes the observers
     * before clearing, so replaced positions stop scheduling updates.
     */
    private final List<PositionEntry> positionEntries = new ArrayList<>();
    /**
     * The first source entry, or null when there is none.
     */
    private final BouleProperty<SecurityEntry> sourceEntry = new BouleProperty<>(this, Property.sourceEntry);
    private final BouleProperty<OrderEntry> triggerEntry = new BouleProperty<>(this, Property.triggerEntry);
    private final BouleProperty<OrderEntry> closeAtProfitEntry = new BouleProperty<>(this, Property.closeAtProfitEntry);
    private final BouleProperty<OrderEntry> stopLossEntry = new BouleProperty<>(this, Property.stopLossEntry);
    private final BouleProperty<BracketResult> bracketResult = new BouleProperty<>(this, Property.bracketResult);
    /**
     * begin sets it back to PERCENT on every start; takePricesFrom and user edits of closing
     * prices switch it to PRICE.
     */
    private final BouleProperty<InputMode> inputMode = new BouleProperty<>(this, Property.inputMode, InputMode.PERCENT);
    private final BouleBooleanProperty stopOrderTypeSelectorDisabled = new BouleBooleanProperty(this, Property.stopOrderTypeSelectorDisabled, false);
    private final BouleBooleanProperty stopLimitInputFieldVisible = new BouleBooleanProperty(this, Property.stopLimitInputFieldVisible, false);
    /**
     * While true, update neither follows the trigger nor reprices by percent, and the stop type
     * selector is disabled; reset leaves it alone and begin clears it.
     */
    private final BouleBooleanProperty paused = new BouleBooleanProperty(this, Property.paused, false);
    /**
     * Set in begin: true for every source except the order being entered.
     */
    private final BouleBooleanProperty closingOnly = new BouleBooleanProperty(this, Property.closingOnly, false);
    private final BouleProperty<ComplexOrderEntry> complexOrderEntry = new BouleProperty<>(this, Property.complexOrderEntry);
    private final BouleProperty<PreflightResult> preflightResult = new BouleProperty<>(this, Property.preflightResult);
    private final BouleProperty<String> errorMessage = new BouleProperty<>(this, Property.errorMessage);
    /**
     * NONE until a bracket begins; the constructor's observer mirrors each change into
     * AdvancedOrderState.
     */
    private final BouleProperty<AdvancedOrderState.VisualMode> visualMode =
            new BouleProperty<>(this, Property.visualMode, AdvancedOrderState.VisualMode.NONE);
    /**
     * True from sendBracketOrder until the placement completes, and it keeps confirmDisabled on
     * for that time.
     */
    private final BouleBooleanProperty orderInFlight = new BouleBooleanProperty(this, Property.orderInFlight, false);
    private final BouleBooleanProperty confirmDisabled = new BouleBooleanProperty(this, Property.confirmDisabled, false);
    private final BouleProperty<Security> sourceSecurity = new BouleProperty<>(this, Property.sourceSecurity);
    private final BouleProperty<Cost> tradeCost = new BouleProperty<>(this, Property.tradeCost);
    private final BouleProperty<Cost> totalCost = new BouleProperty<>(this, Property.totalCost);
    private final BouleProperty<Cost> positionsMark = new BouleProperty<>(this, Property.positionsMark);
    private final BouleProperty<Cost> positionsCurrentValue = new BouleProperty<>(this, Property.positionsCurrentValue);
    private final BouleProperty<List<TimeInForce>> triggerTimeInForceOptions =
            new BouleProperty<>(this, Property.triggerTimeInForceOptions, Collections.emptyList());
    private final BouleProperty<List<TimeInForce>> closeAtProfitTimeInForceOptions =
            new BouleProperty<>(this, Property.closeAtProfitTimeInForceOptions, Collections.emptyList());
    private final BouleProperty<List<TimeInForce>> stopLossTimeInForceOptions =
            new BouleProperty<>(this, Property.stopLossTimeInForceOptions, Collections.emptyList());

    /**
     * Price steppers bound to the orders by the setters below, all reporting user edits to
     * setPriceByUser. The two trigger steppers edit the trigger, which is not a closing order, so
     * they leave the input mode unchanged.
     */
    private final BracketPriceStepHelper triggerOrderLimitPrice = new BracketPriceStepHelper(PriceField.LIMIT_PRICE, this::setPriceByUser);
    private final BracketPriceStepHelper triggerOrderStopTrigger = new BracketPriceStepHelper(PriceField.STOP_TRIGGER, this::setPriceByUser);
    private final BracketPriceStepHelper closeAtProfitOrderLimitPrice = new BracketPriceStepHelper(PriceField.LIMIT_PRICE, this::setPriceByUser);
    private final BracketPriceStepHelper stopLossOrderStopTrigger = new BracketPriceStepHelper(PriceField.STOP_TRIGGER, this::setPriceByUser);
    private final BracketPriceStepHelper stopLossOrderLimitPrice = new BracketPriceStepHelper(PriceField.LIMIT_PRICE, this::setPriceByUser);

    /**
     * Their inputPercent is observed in the constructor; applyDefaultPercents overwrites these
     * starting values on every begin.
     */
    private final PercentStepperHelper maxProfitPercentStepper = new PercentStepperHelper(10, 1, 0, 1000);
    private final PercentStepperHelper stopLossPercentStepper = new PercentStepperHelper(5, 1, 0, 1000);
    /**
     * Set while the manager itself moves the percents, so only the user's changes reprice.
     */
    private boolean syncingPercents;

    /**
     * Every observer below reaches update through this instead of calling update directly.
     */
    private final ScheduleOnce updater;
    private final Observer<ChangeEvent> triggerEntryObserver;
    private final Observer<ChangeEvent> closingEntryObserver;
    private final Observer<ChangeEvent> positionObserver;
    /**
     * Pending end of the confirmation pause; while it is non-null, updateConfirmDisabled keeps the
     * send button off.
     */
    private LoopCancellable confirmPauseTimer;
    /**
     * Whether the limit price of the order being entered was locked before confirmation, so
     * cancelling only unlocks what confirmation locked.
     */
    private boolean wasLimitPriceLocked;

    @Inject
    public BracketOrderEntryManager(RunLoop runLoop,
                                    OrderEntryManager orderEntryManager,
                                    OrderEntryPricingState orderEntryPricingState,
                                    StructureChangedTracker structureChangedTracker,
                                    ComplexOrderEntryService complexOrderEntryService,
                                    OrderEntryPreferenceHelper orderEntryPreferenceHelper,
                                    TradeSession tradeSession,
                                    OrderTypesCalculator orderTypesCalculator,
                                    StopLimitOrderHelper stopLimitOrderHelper,
                                    OrderEntryLegHelper orderEntryLegHelper,
                                    AppSession appSession,
                                    OrderEntryMutationHelper orderEntryMutationHelper,
                                    AdvancedOrderState advancedOrderState) {
        this.runLoop = runLoop;
        this.orderEntryManager = orderEntryManager;
        this.orderEntryPricingState = orderEntryPricingState;
        this.complexOrderEntryService = complexOrderEntryService;
        this.orderEntryPreferenceHelper = orderEntryPreferenceHelper;
        this.tradeSession = tradeSession;
        this.orderTypesCalculator = orderTypesCalculator;
        this.stopLimitOrderHelper = stopLimitOrderHelper;
        this.orderEntryLegHelper = orderEntryLegHelper;
        this.appSession = appSession;
        this.orderEntryMutationHelper = orderEntryMutationHelper;
        this.advancedOrderState = advancedOrderState;

        updater = new ScheduleOnce(runLoop, this::update);
        // Distinct observer instances, so observePrices and reset can remove each one from exactly
        // the objects it was added to.
        triggerEntryObserver = event -> schedule();
        closingEntryObserver = event -> schedule();
        positionObserver = event -> schedule();

        // A user change of either percent switches to PERCENT and reprices; changes made by the
        // manager are skipped through syncingPercents.
        maxProfitPercentStepper.addObserver(PercentStepperHelper.Property.inputPercent, event -> handlePercentChangedByUser());
        stopLossPercentStepper.addObserver(PercentStepperHelper.Property.inputPercent, event -> handlePercentChangedByUser());

        // The Advanced button follows whether the order being entered can start a bracket; a
        // change of the order being entered also reaches a bracket started from it.
        structureChangedTracker.addObserver(event -> {
            advancedOrderState.setBracketStartable(canStartFromOrderEntry());
            schedule();
        });
        // A market trigger opens at the market price, so market price moves reprice the bracket.
        orderEntryPricingState.addObserver(OrderEntryPricingState.Property.marketPrice, event -> schedule());

        // Every visual mode change is mirrored, but only while bracket is the active kind.
        addObserver(Property.visualMode, event -> pushToAdvancedOrderState());
        // On a switch of the advanced order type only a started order takes over the shared state; one
        // not started yet would push NONE and close the popup before it starts.
        advancedOrderState.addObserver(AdvancedOrderState.Property.advancedOrderStateType, event -> {
            if (null != getSourceMode()) {
                pushToAdvancedOrderState();
            }
        });
    }

    // region starting

    /**
     * Loaded when the order can open a bracket: an opening order of a price type the bracket can
     * trigger from, on a time in force it may use in its session. Otherwise in error, saying why.
     */
    public static RequestState canStartBracketOrder(OrderEntry orderEntry) {
        // The checks run in this order and the first failure's message is returned. For example, a
        // closing leg fails on its action before the order type is looked at.
        if (OrderEntryUtil.isEmpty(orderEntry)) {
            return RequestState.error("There is no order to start a bracket order from");
        }
        for (OrderEntryLeg leg : orderEntry.getLegs()) {
            // Every leg must open, so a single closing leg in a spread is enough to refuse the
            // order.
            if (null == leg.getAction() || !leg.getAction().isOpen()) {
                return RequestState.error("Bracket orders start from opening orders only");
            }
        }
        final OrderType orderType = orderEntry.getOrderType();
        // A null type is refused, and so is any type outside both the limit-like and the
        // market-like sets.
        if (null == orderType || !(OrderType.LIMIT_LIKE.contains(orderType) || OrderType.MARKET_LIKE.contains(orderType))) {
            return RequestState.error("Bracket orders cannot start from this order type");
        }
        final TimeInForce timeInForce = orderEntry.getTimeInForce();
        // Extended-hours time in force, or trading hours set to anything other than market hours,
        // are refused; null trading hours pass.
        if (TimeInForce.EXT == timeInForce || TimeInForce.GTC_EXT == timeInForce
                || (null != orderEntry.getTradingHours() && TradingHours.MARKET_HOURS != orderEntry.getTradingHours())) {
            return RequestState.error("Bracket orders are placed for regular trading hours only");
        }
        final List<TimeInForce> options = TimeInForceUtil.determineTimeInForceOptions(orderEntry);
        // A null time in force fails here, because the check above lets it through.
        if (null == timeInForce || !options.contains(timeInForce)) {
            return RequestState.error("Bracket orders cannot use this time in force");
        }
        return RequestState.success();
    }

    /**
     * True when the order being entered (a new one, not an edit of a working order) can start a
     * bracket.
     */
    public boolean canStartFromOrderEntry() {
        final OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        // Returns false for a null entry, while an order is being edited, or when any check fails.
        // It is called on every structure change to feed the Advanced button.
        return null != orderEntry && !orderEntryManager.isEditOrder() && canStartBracketOrder(orderEntry).isLoaded();
    }

    /**
     * Editing is refused here, before the other checks, because canStartBracketOrder does not look
     * at the edit state.
     */
    public RequestState startBracketOrderFromOrderEntry() {
        if (orderEntryManager.isEditOrder()) {
            return RequestState.error("A bracket cannot start from an order being edited");
        }
        return startFromTrigger(orderEntryManager.getOrderEntry(), false);
    }

    /**
     * Starts from an order other than the one being entered (the grid's); the advanced order type
     * stays bracket.
     */
    public RequestState startBracketOrderFromGridMode(OrderEntry orderEntry) {
        return startFromTrigger(orderEntry, true);
    }

    public RequestState startBracketOrder(OrderEntry orderEntry) {
        return startFromTrigger(orderEntry, false);
    }

    /**
     * On failure only errorMessage changes and the current bracket stays as it is. On success the
     * old bracket is wiped and a new one starts from this order, with change events held until
     * release.
     */
    private RequestState startFromTrigger(OrderEntry orderEntry, boolean lockType) {
        final RequestState canStart = canStartBracketOrder(orderEntry);
        if (canStart.isError()) {
            setErrorMessage(canStart.getErrorMessage());
            return canStart;
        }
        reset();
        final DeferredChanges changes = new DeferredChanges();
        // The trigger's prices are observed from here on, so its later edits schedule update.
        setTriggerEntry(orderEntry);
        // A snapshot of the leg list at start, which followTrigger compares with the trigger's
        // current legs to detect changed securities or actions.
        sourceEntries.setAll(new ArrayList<SecurityEntry>(orderEntry.getLegs()));
        buildClosingEntries(orderEntry.getLegs(), orderEntry);
        // begin runs inside the deferred block, so observers see the new source mode together with
        // the new orders.
        begin(BracketOrderSourceMode.ORDER_ENTRY, "Order Entry", lockType);
        changes.release();
        return RequestState.success();
    }

    public RequestState startBracketOrder(PositionEntry positionEntry) {
        return startBracketOrder(Collections.singletonList(positionEntry));
    }

    public RequestState startBracketOrder(List<PositionEntry> positions) {
        return startFromPositions(positions, false);
    }

    /**
     * Starts from positions that an existing complex order came from; the advanced order type
     * stays bracket.
     */
    public RequestState startBracketOrder(List<PositionEntry> positions, ComplexOrderEntry complexOrderEntry) {
        // Prices are copied only after a successful start, because the start resets the closing
        // orders they would go into.
        final RequestState rs = startFromPositions(positions, true);
        if (rs.isLoaded() && null != complexOrderEntry) {
            takePricesFrom(complexOrderEntry);
        }
        return rs;
    }

    private RequestState startFromPositions(List<PositionEntry> positions, boolean lockType) {
        // Null or empty input fails before reset, which leaves the current bracket untouched;
        // unlike startFromTrigger, no error message is set.
        if (null == positions || positions.isEmpty()) {
            return RequestState.error("There are no positions to start a bracket order from");
        }
        reset();
        final DeferredChanges changes = new DeferredChanges();
        positionEntries.addAll(positions);
        for (PositionEntry position : positions) {
            // Changes of a position's price, close value or quantity schedule update; reset
            // removes exactly these three observers.
            position.addObserver(PositionEntry.Property.lastPrice, positionObserver);
            position.addObserver(PositionEntry.Property.closeValue, positionObserver);
            position.addObserver(PositionEntry.Property.quantity, positionObserver);
        }
        sourceEntries.setAll(new ArrayList<SecurityEntry>(positions));
        buildClosingEntries(positions, null);
        // The title uses the first position's underlying. For example, two positions on XYZ give
        // "XYZ Positions", and one position with no underlying gives "Position".
        final Security underlying = positions.get(0).getUnderlyingSecurity();
        begin(BracketOrderSourceMode.POSITION_ENTRY, (null == underlying ? "" : underlying.getSymbol() + " ")
                + (positions.size() > 1 ? "Positions" : "Position"), lockType);
        changes.release();
        return RequestState.success();
    }

    /**
     * Starts closing orders for the fill of an order.
     */
    public RequestState startBracketOrder(OrderStatus orderStatus) {
        // Null or unfilled orders are refused before anything is reset.
        if (null == orderStatus || !orderStatus.hasFills()) {
            return RequestState.error("Bracket orders start from filled orders only");
        }
        // Copied, so the checks and the source entries use the same fixed list.
        final List<OrderStatusLeg> legs = new ArrayList<>(orderStatus.getOrderStatusLegs());
        for (OrderStatusLeg leg : legs) {
            if (null == leg.getAction() || !leg.getAction().isOpen()) {
                return RequestState.error("Bracket orders start from opening orders only");
            }
        }
        reset();
        final DeferredChanges changes = new DeferredChanges();
        sourceEntries.setAll(new ArrayList<SecurityEntry>(legs));
        buildClosingEntries(legs, null);
        final Security underlying = orderStatus.getUnderlyingSecurity();
        // An order numbered 42 on XYZ gives the title "XYZ Order #42"; a bracket started from a
        // fill never locks the type.
        begin(BracketOrderSourceMode.ORDER_STATUS, (null == underlying ? "" : underlying.getSymbol() + " ")
                + "Order #" + orderStatus.getOrderNumber(), false);
        openingOrderStatus = orderStatus;
        changes.release();
        return RequestState.success();
    }

    /**
     * The filled order behind an ORDER_STATUS bracket; it supplies the opening cost per unit, the
     * costs shown and the account, and reset clears it.
     */
    private OrderStatus openingOrderStatus;

    private void begin(BracketOrderSourceMode mode, String description, boolean lockType) {
        // A bracket just started follows its source, even if the last one was paused on closing.
        paused.setValue(false);
        // It is the advanced order shown, also when a conditional order was shown last.
        advancedOrderState.setAdvancedOrderStateType(AdvancedOrderStateType.BRACKET);
        // Both values are kept here and pushed by pushToAdvancedOrderState; reset clears them.
        startingPointDescription = description;
        typeLocked = lockType;
        sourceEntry.set(sourceEntries.isEmpty() ? null : sourceEntries.get(0));
        // Only a bracket from the order being entered also opens a position; every other source
        // only closes.
        closingOnly.setValue(BracketOrderSourceMode.ORDER_ENTRY != mode);
        // The percents come first, written with syncingPercents on, and then the mode is forced to
        // PERCENT so that update derives prices from them.
        applyDefaultPercents();
        setInputMode(InputMode.PERCENT);
        // The source mode is set before the visual mode, so the push that the visual mode change
        // triggers already sees it and includes the source, title and lock.
        sourceMode.set(mode);
        setVisualMode(AdvancedOrderState.VisualMode.EDIT);
        pushToAdvancedOrderState();
        // Runs update inline instead of scheduling it, so the first prices are in place when the
        // deferred changes are released.
        update();
    }

    /**
     * Title of the starting point, pushed into AdvancedOrderState while a bracket is started.
     */
    private String startingPointDescription;
    private boolean typeLocked;

    /**
     * Percents come from the trading preferences for the kind of instrument.
     */
    private void applyDefaultPercents() {
        // Fallbacks of 10 and 5 percent, used when there are no preferences, no source entry or no
        // security.
        double profit = 10;
        double stop = 5;
        final TradingPreferences preferences = null == appSession ? null : appSession.getTradingPreferences();
        final SecurityEntry first = sourceEntries.isEmpty() ? null : sourceEntries.get(0);
        if (null != preferences && null != first && null != first.getSecurity()) {
            final BracketOrderPreferences bracket;
            // Futures and futures options share one preference set, and they are checked before
            // plain options.
            if (first.isFutures() || first.isFuturesOption()) {
                bracket = preferences.getBracketOrderFutures();
            } else if (first.isOption()) {
                bracket = preferences.getBracketOrderOption();
            } else {
                bracket = preferences.getBracketOrderStock();
            }
            profit = bracket.getProfitTargetPercent();
            stop = bracket.getStopLossPercent();
        }
        // The guard stops the stepper observers from treating this as a user change; finally
        // clears it even if a set throws.
        syncingPercents = true;
        try {
            maxProfitPercentStepper.setInputPercent(Percent.fromPercent(profit));
            stopLossPercentStepper.setInputPercent(Percent.fromPercent(stop));
        } finally {
            syncingPercents = false;
        }
    }

    /**
     * A stop-like order's type, trigger and limit go to the stop-loss order, and any other typed
     * order's limit goes to the profit order. Orders without a type are skipped, and when several
     * orders match, the last one wins.
     */
    private void takePricesFrom(ComplexOrderEntry complexOrderEntry) {
        for (OrderEntry order : complexOrderEntry.getOrders()) {
            if (null == order.getOrderType()) {
                continue;
            }
            if (OrderType.isStopLike(order.getOrderType()) && null != getStopLossEntry()) {
                getStopLossEntry().setOrderType(order.getOrderType());
                getStopLossEntry().setStopTriggerPrice(order.getStopTriggerPrice());
                getStopLossEntry().setLimitPrice(order.getLimitPrice());
            } else if (null != getCloseAtProfitEntry()) {
                getCloseAtProfitEntry().setLimitPrice(order.getLimitPrice());
            }
        }
        // PRICE mode stops update from overwriting the copied prices; update then derives the
        // percents from them.
        setInputMode(InputMode.PRICE);
        update();
    }

    /**
     * A closing leg for every source entry: selling what is long, buying back what is short, the
     * same quantity.
     */
    private void buildClosingEntries(List<? extends SecurityEntry> entries, OrderEntry trigger) {
        final OrderEntry profit = new OrderEntry();
        final OrderEntry stop = new OrderEntry();
        for (SecurityEntry entry : entries) {
            profit.getLegs().add(closingLeg(entry));
            stop.getLegs().add(closingLeg(entry));
        }
        // A single leg closes with LIMIT. Several legs close at a net price on the side opposite
        // the opening, so a two-leg trigger with a debit cost effect gives NET_CREDIT.
        final boolean singleLeg = entries.size() == 1;
        final boolean closingIsCredit = isLong(entries, trigger);
        profit.setOrderType(singleLeg ? OrderType.LIMIT : (closingIsCredit ? OrderType.NET_CREDIT : OrderType.NET_DEBIT));
        // STOP_MARKET is set first so stopOrderTypes can ask what this order allows. The first
        // allowed type then replaces it, and if none is allowed STOP_MARKET stays.
        stop.setOrderType(OrderType.STOP_MARKET);
        final List<OrderType> stopTypes = stopOrderTypes(stop);
        if (!stopTypes.isEmpty()) {
            stop.setOrderType(stopTypes.get(0));
        }
        // The trigger is null for positions and fills, so for those the options come from the
        // closing order alone.
        profit.setTimeInForce(defaultClosingTimeInForce(trigger, profit));
        stop.setTimeInForce(defaultClosingTimeInForce(trigger, stop));
        // These setters also move the price observers and bind the price steppers to the new
        // orders.
        setCloseAtProfitEntry(profit);
        setStopLossEntry(stop);
    }

    private OrderEntryLeg closingLeg(SecurityEntry entry) {
        // Long entries close by selling and short ones by buying back.
        final OrderEntryLeg leg = orderEntryLegHelper.createLeg(entry.getSecurity(), entry.isLong() ? Action.SELL_TO_CLOSE : Action.BUY_TO_CLOSE);
        leg.setQuantity(closingQuantity(entry));
        return leg;
    }

    /**
     * For a fill leg the filled quantity counts, so 3 filled out of 5 ordered closes 3; with
     * nothing filled, the leg's own quantity is used.
     */
    private static double closingQuantity(SecurityEntry entry) {
        if (entry instanceof OrderStatusLeg) {
            final double filled = ((OrderStatusLeg) entry).getFilledQuantity();
            return filled > 0 ? filled : entry.getQuantity();
        }
        return entry.getQuantity();
    }

    /**
     * GTC when it is allowed, otherwise the first option, otherwise DAY when there are no options
     * at all.
     */
    private static TimeInForce defaultClosingTimeInForce(OrderEntry trigger, OrderEntry closing) {
        final List<TimeInForce> options = TimeInForceUtil.determineTimeInForceOptions(trigger, closing);
        if (options.contains(TimeInForce.GTC)) {
            return TimeInForce.GTC;
        }
        return options.isEmpty() ? TimeInForce.DAY : options.get(0);
    }

    /**
     * Long when the opening paid (a single long entry, or a net debit).
     */
    private static boolean isLong(List<? extends SecurityEntry> entries, OrderEntry trigger) {
        if (entries.size() == 1) {
            return entries.get(0).isLong();
        }
        // With a trigger, the side follows its cost effect: a credit is short, and anything else,
        // including null, counts as long.
        if (null != trigger) {
            return null == trigger.getCostEffect() || !trigger.getCostEffect().isCredit();
        }
        // Without a trigger, positions add their cost and other entries add one unit in their cost
        // effect's direction; a null or non-credit total counts as long.
        Cost total = null;
        for (SecurityEntry entry : entries) {
            if (entry instanceof PositionEntry) {
                total = Cost.nullSafeAdjust(total, ((PositionEntry) entry).getCost());
            } else {
                total = Cost.nullSafeAdjust(total, new Cost(1, entry.getCostEffect()));
            }
        }
        return null == total || !total.isCredit();
    }

    // endregion

    // region pause, clear

    public boolean isPaused() {
        return paused.getValue();
    }

    public BouleBooleanReadOnlyProperty pausedProperty() {
        return paused.getReadOnlyProperty();
    }

    /**
     * While paused the bracket keeps its orders as they are and stops following its source.
     */
    public void pause() {
        // Only sets the flag; update reads it, and beginConfirmation calls this to freeze the
        // orders under review.
        paused.setValue(true);
    }

    public void resume() {
        // The scheduled update catches up on changes made while paused.
        paused.setValue(false);
        schedule();
    }

    /**
     * Drops the bracket; the advanced order popup then has nothing to show.
     */
    public void clear() {
        // reset leaves the visual mode alone, so clear sets NONE afterwards; the observer then
        // pushes NONE into AdvancedOrderState if bracket is the active kind.
        reset();
        setVisualMode(AdvancedOrderState.VisualMode.NONE);
    }

    /**
     * Clears everything a start sets, inside one deferred block. The visual mode, input mode,
     * paused flag, percents and wasLimitPriceLocked are kept.
     */
    private void reset() {
        final DeferredChanges changes = new DeferredChanges();
        // The timer is cancelled first, so it cannot fire for a bracket that is gone.
        cancelConfirmPauseTimer();
        for (PositionEntry position : positionEntries) {
            position.removeObserver(PositionEntry.Property.lastPrice, positionObserver);
            position.removeObserver(PositionEntry.Property.closeValue, positionObserver);
            position.removeObserver(PositionEntry.Property.quantity, positionObserver);
        }
        positionEntries.clear();
        openingOrderStatus = null;
        sourceEntries.clear();
        sourceEntry.set(null);
        // Setting null detaches the observers from the old orders and unbinds their price
        // steppers.
        setTriggerEntry(null);
        setCloseAtProfitEntry(null);
        setStopLossEntry(null);
        bracketResult.set(null);
        complexOrderEntry.set(null);
        preflightResult.set(null);
        errorMessage.set(null);
        orderInFlight.setValue(false);
        confirmDisabled.setValue(false);
        closingOnly.setValue(false);
        sourceSecurity.set(null);
        tradeCost.set(null);
        totalCost.set(null);
        positionsMark.set(null);
        positionsCurrentValue.set(null);
        triggerTimeInForceOptions.set(Collections.emptyList());
        closeAtProfitTimeInForceOptions.set(Collections.emptyList());
        stopLossTimeInForceOptions.set(Collections.emptyList());
        stopLimitInputFieldVisible.setValue(false);
        stopOrderTypeSelectorDisabled.setValue(false);
        startingPointDescription = null;
        typeLocked = false;
        // The source mode is cleared last; update and the push to the shared state both treat null
        // as no bracket started.
        sourceMode.set(null);
        changes.release();
    }

    // endregion

    // region updating

    private void schedule() {
        updater.schedule();
    }

    /**
     * Works out everything that follows from the source and the closing orders.
     */
    private void update() {
        final BracketOrderSourceMode mode = getSourceMode();
        if (null == mode) {
            return;
        }
        // Only a bracket from the order being entered follows a trigger, and it does not follow
        // while paused.
        if (!isPaused() && BracketOrderSourceMode.ORDER_ENTRY == mode) {
            followTrigger();
        }
        // followTrigger may have dropped both closing orders when the trigger lost all its legs.
        if (null == getCloseAtProfitEntry() || null == getStopLossEntry()) {
            return;
        }
        final double openPrice = getOpenPrice();
        final boolean isLong = isBracketOrderLong();
        // Reprices only with a real opening price; for example, a limit trigger with no limit yet
        // gives NaN and leaves the prices where they are.
        if (!isPaused() && NumberUtil.isReal(openPrice)) {
            if (InputMode.PERCENT == getInputMode()) {
                applyPercentsToPrices(openPrice, isLong);
            }
        }
        // The result is computed even while paused or without an opening price.
        computeResult(openPrice, isLong);
        // In PRICE mode the percents follow the prices that were set; in PERCENT mode the percents
        // are the input and stay unchanged.
        if (InputMode.PRICE == getInputMode()) {
            syncPercentsFromResult();
        }
        updateCosts();
        updateOptions();
    }

    /**
     * A bracket from the order being entered follows its legs: changed securities rebuild the
     * closing orders, changed quantities carry over.
     */
    private void followTrigger() {
        final OrderEntry trigger = getTriggerEntry();
        if (null == trigger) {
            return;
        }
        final List<OrderEntryLeg> legs = new ArrayList<>(trigger.getLegs());
        // Same securities means the same count and, index by index, the same security and action.
        // The cast holds because in this mode the source entries are the trigger's legs.
        boolean sameSecurities = legs.size() == sourceEntries.size();
        for (int i = 0; sameSecurities && i < legs.size(); i++) {
            sameSecurities = Objects.equals(legs.get(i).getSecurity(), sourceEntries.get(i).getSecurity())
                    && Objects.equals(legs.get(i).getAction(), ((OrderEntryLeg) sourceEntries.get(i)).getAction());
        }
        // A changed leg list rebuilds both closing orders from scratch, dropping any prices and
        // stop type set on them before.
        if (!sameSecurities) {
            sourceEntries.setAll(new ArrayList<SecurityEntry>(legs));
            sourceEntry.set(legs.isEmpty() ? null : legs.get(0));
            // With no legs left, the closing orders are dropped and update returns right after.
            if (legs.isEmpty()) {
                setCloseAtProfitEntry(null);
                setStopLossEntry(null);
                return;
            }
            buildClosingEntries(legs, trigger);
            return;
        }
        // With the same structure only the quantities carry over, and the closing prices stay.
        setClosingQuantities(legs);
    }

    /**
     * A closing order whose leg count differs from the source is skipped; legs are paired by
     * index.
     */
    private void setClosingQuantities(List<? extends SecurityEntry> source) {
        for (OrderEntry closing : new OrderEntry[]{getCloseAtProfitEntry(), getStopLossEntry()}) {
            if (null == closing || closing.getLegs().size() != source.size()) {
                continue;
            }
            for (int i = 0; i < source.size(); i++) {
                closing.getLegs().get(i).setQuantity(closingQuantity(source.get(i)));
            }
        }
    }

    /**
     * The opening price per unit: the trigger's limit (or stop, or the market price for market
     * orders); for positions and fills what was paid or received per unit.
     */
    public double getOpenPrice() {
        final BracketOrderSourceMode mode = getSourceMode();
        if (BracketOrderSourceMode.ORDER_ENTRY == mode) {
            final OrderEntry trigger = getTriggerEntry();
            if (null == trigger) {
                return Double.NaN;
            }
            final OrderType type = trigger.getOrderType();
            // The absolute value is used, so a negative market price still gives a positive
            // opening price.
            if (OrderType.MARKET == type) {
                return Math.abs(orderEntryPricingState.getMarketPrice());
            }
            // Stop market opens at its trigger; every other type, stop limit included, opens at
            // its limit price.
            if (OrderType.STOP_MARKET == type) {
                return trigger.getStopTriggerPrice();
            }
            return trigger.getLimitPrice();
        }
        // Other sources use the cost per unit, or NaN when there is no cost.
        final Cost cost = getOpeningCostPerUnit();
        return null == cost ? Double.NaN : cost.getValue();
    }

    private Cost getOpeningCostPerUnit() {
        final BracketOrderSourceMode mode = getSourceMode();
        if (BracketOrderSourceMode.POSITION_ENTRY == mode) {
            Cost total = null;
            for (PositionEntry position : positionEntries) {
                total = Cost.nullSafeAdjust(total, position.getCost());
            }
            // Per unit means per GCD of the deliverable quantities: positions of 2 and 4 with a
            // total cost of 600 give 600 / 2 = 300. A zero GCD gives null instead of dividing.
            final double deliverable = SecurityEntriesUtil.getDeliverableQuantityGcd(positionEntries);
            return null == total || 0 == deliverable ? null : total.divide(deliverable);
        }
        // A fill uses its average fill cost; without a kept fill this falls through to the
        // trigger, which is null outside ORDER_ENTRY mode.
        if (BracketOrderSourceMode.ORDER_STATUS == mode && null != openingOrderStatus) {
            return openingOrderStatus.getAverageFillCost();
        }
        final OrderEntry trigger = getTriggerEntry();
        return null == trigger ? null : trigger.getLimitCost();
    }

    private double getDeliverableQuantity() {
        final OrderEntry closing = getCloseAtProfitEntry();
        // The units come from the profit order, which has the same legs as the stop order; the
        // result is 0 when it is missing or empty.
        return null == closing || closing.isEmpty() ? 0 : closing.getDeliverableQuantityGcd();
    }

    private Security getPriceSecurity() {
        final OrderEntry closing = getCloseAtProfitEntry();
        return null == closing || closing.isEmpty() ? null : QuotePriceFormatter.getPriceFormatSecurity(closing);
    }

    /**
     * Rounds through the price format of the profit order's security and then floors at zero, so a
     * stop of -0.40 becomes 0. If formatting gives a non-real number, the unrounded price is
     * floored instead.
     */
    private double round(double price) {
        final Security security = getPriceSecurity();
        final double rounded = null == security ? price : QuotePriceFormatter.formatPrice(price, security);
        return NumberUtil.isReal(rounded) ? Math.max(0, rounded) : Math.max(0, price);
    }

    private void applyPercentsToPrices(double openPrice, boolean isLong) {
        final double profitPercent = percentOf(maxProfitPercentStepper);
        final double stopPercent = percentOf(stopLossPercentStepper);
        // Profit moves away from the opening price in the favourable direction and the stop in the
        // other. Long at 2.00 with 10% and 5% gives a limit of 2.20 and a stop trigger of 1.90;
        // short gives 1.80 and 2.10.
        final double profitPrice = round(openPrice * (1 + (isLong ? 1 : -1) * profitPercent / 100));
        final double stopTrigger = round(openPrice * (1 - (isLong ? 1 : -1) * stopPercent / 100));
        getCloseAtProfitEntry().setLimitPrice(profitPrice);
        // The stop trigger goes through moveStopTrigger so that a stop limit's limit moves with
        // it.
        moveStopTrigger(stopTrigger);
    }

    private void moveStopTrigger(double stopTrigger) {
        final OrderEntry stop = getStopLossEntry();
        final double oldTrigger = stop.getStopTriggerPrice();
        final double oldLimit = stop.getLimitPrice();
        stop.setStopTriggerPrice(stopTrigger);
        if (OrderType.STOP_LIMIT == stop.getOrderType()) {
            // The limit keeps its distance from the trigger.
            final double offset = NumberUtil.isReal(oldTrigger) && NumberUtil.isReal(oldLimit) ? oldLimit - oldTrigger : 0;
            stop.setLimitPrice(round(stopTrigger + offset));
        }
    }

    private static double percentOf(PercentStepperHelper stepper) {
        final Percent percent = stepper.getInputPercent();
        // A null or NaN percent counts as 0, which puts the price on the opening price.
        return null == percent || percent.isNaN() ? 0 : percent.getPercent();
    }

    private void computeResult(double openPrice, boolean isLong) {
        final OrderEntry profit = getCloseAtProfitEntry();
        final OrderEntry stop = getStopLossEntry();
        // A stop limit passes its limit price; stop market passes NaN, meaning no limit.
        final double stopLimit = OrderType.STOP_LIMIT == stop.getOrderType() ? stop.getLimitPrice() : Double.NaN;
        // A new result is published on each update; in PRICE mode syncPercentsFromResult reads its
        // percents back.
        bracketResult.set(BracketResult.compute(isLong, openPrice, getDeliverableQuantity(),
                profit.getLimitPrice(), stop.getStopTriggerPrice(), stopLimit));
    }

    private void syncPercentsFromResult() {
        final BracketResult result = getBracketResult();
        if (null == result) {
            return;
        }
        // Same guard as in applyDefaultPercents, so writing the derived percents does not switch
        // the mode back to PERCENT.
        syncingPercents = true;
        try {
            maxProfitPercentStepper.setInputPercent(result.profitPercent);
            stopLossPercentStepper.setInputPercent(result.stopLossPercent);
        } finally {
            syncingPercents = false;
        }
    }

    private void handlePercentChangedByUser() {
        if (syncingPercents) {
            return;
        }
        setInputMode(InputMode.PERCENT);
        schedule();
    }

    /**
     * A price the user set on one of the bracket's orders.
     */
    private void setPriceByUser(OrderEntry entry, PriceField field, double price) {
        if (null == entry) {
            return;
        }
        // The field writes into the order, whose own price observer also schedules update.
        field.set(entry, price);
        // Only prices on the closing orders switch to PRICE. A trigger price keeps the mode, so in
        // PERCENT mode the closing prices follow the new opening price.
        if (entry == getCloseAtProfitEntry() || entry == getStopLossEntry()) {
            setInputMode(InputMode.PRICE);
        }
        schedule();
    }

    private void updateCosts() {
        final BracketOrderSourceMode mode = getSourceMode();
        final SecurityEntry first = sourceEntries.isEmpty() ? null : sourceEntries.get(0);
        // One entry shows its own security; several show the underlying of the first one.
        final Security security = null == first ? null
                : (sourceEntries.size() == 1 ? first.getSecurity() : first.getSecurity().getUnderlyingSecurity());
        sourceSecurity.set(security);
        // From the order being entered, the costs are the trigger's limit cost and total limit
        // cost, and there are no position values.
        if (BracketOrderSourceMode.ORDER_ENTRY == mode) {
            final OrderEntry trigger = getTriggerEntry();
            tradeCost.set(null == trigger ? null : trigger.getLimitCost());
            totalCost.set(null == trigger ? null : trigger.getTotalLimitCost());
            positionsMark.set(null);
            positionsCurrentValue.set(null);
            return;
        }
        // From a fill, the costs are the average fill cost and the total filled cost.
        if (BracketOrderSourceMode.ORDER_STATUS == mode && null != openingOrderStatus) {
            tradeCost.set(openingOrderStatus.getAverageFillCost());
            totalCost.set(openingOrderStatus.getTotalFilledCost());
            positionsMark.set(null);
            positionsCurrentValue.set(null);
            return;
        }
        // From positions, cost and current value are summed; the mark is the current value per
        // deliverable GCD, or null for a zero GCD.
        Cost total = null;
        Cost current = null;
        for (PositionEntry position : positionEntries) {
            total = Cost.nullSafeAdjust(total, position.getCost());
            current = Cost.nullSafeAdjust(current, position.getCurrentValue());
        }
        final double deliverable = SecurityEntriesUtil.getDeliverableQuantityGcd(positionEntries);
        tradeCost.set(getOpeningCostPerUnit());
        totalCost.set(total);
        positionsCurrentValue.set(current);
        positionsMark.set(null == current || 0 == deliverable ? null : current.divide(deliverable));
    }

    private void updateOptions() {
        final OrderEntry trigger = getTriggerEntry();
        final OrderEntry profit = getCloseAtProfitEntry();
        final OrderEntry stop = getStopLossEntry();
        // Options for each order are worked out together with the trigger, which is null outside
        // ORDER_ENTRY mode.
        triggerTimeInForceOptions.set(TimeInForceUtil.determineTimeInForceOptions(trigger));
        closeAtProfitTimeInForceOptions.set(TimeInForceUtil.determineTimeInForceOptions(trigger, profit));
        stopLossTimeInForceOptions.set(TimeInForceUtil.determineTimeInForceOptions(trigger, stop));
        final List<OrderType> stopTypes = stopOrderTypes(stop);
        // The selector is off when fewer than two stop types are allowed, or while paused during
        // review.
        stopOrderTypeSelectorDisabled.setValue(stopTypes.size() < 2 || isPaused());
        stopLimitOrderHelper.completeStopLimit(stop);
        // Read after completeStopLimit has run on the order, and visible only for a stop limit.
        stopLimitInputFieldVisible.setValue(OrderType.STOP_LIMIT == stop.getOrderType());
    }

    // endregion

    // region confirmation and sending

    public ComplexOrderEntry getComplexOrderEntry() {
        return complexOrderEntry.get();
    }

    /**
     * Null while either closing order is missing. From the order being entered the trigger goes
     * first and the two closing orders cancel each other (OTOCO); other sources send the two alone
     * (OCO).
     */
    private ComplexOrderEntry buildComplexOrderEntry() {
        final OrderEntry profit = getCloseAtProfitEntry();
        final OrderEntry stop = getStopLossEntry();
        if (null == profit || null == stop) {
            return null;
        }
        final List<OrderEntry> orders = List.of(profit, stop);
        if (BracketOrderSourceMode.ORDER_ENTRY == getSourceMode()) {
            return new ComplexOrderEntry(ComplexOrderType.OTOCO, getTriggerEntry(), orders);
        }
        return new ComplexOrderEntry(ComplexOrderType.OCO, null, orders);
    }

    /**
     * Freezes the bracket for review: builds the complex order, checks it and keeps the send
     * button off for the confirmation pause. A stop on the wrong side of the last price is
     * reviewed with its error and the send button off, unchecked.
     */
    public void beginConfirmation() {
        // Works only from EDIT, so a second call during review does nothing.
        if (AdvancedOrderState.VisualMode.EDIT != getVisualMode()) {
            return;
        }
        // Validated before anything changes; a null result means the stop trigger passed.
        final String stopError = stopLimitOrderHelper.validateStopTrigger(getStopLossEntry());
        final ComplexOrderEntry entry = buildComplexOrderEntry();
        // Nothing happens without both closing orders.
        if (null == entry) {
            return;
        }
        // Pausing stops update from moving prices during review.
        pause();
        // The order being entered gets its limit locked as well, but only while it is still the
        // trigger; the earlier lock state is kept for cancelConfirmation.
        if (BracketOrderSourceMode.ORDER_ENTRY == getSourceMode() && getTriggerEntry() == orderEntryManager.getOrderEntry()) {
            wasLimitPriceLocked = orderEntryPricingState.isLimitPriceLocked();
            orderEntryPricingState.setLimitPriceLocked(true);
        }
        complexOrderEntry.set(entry);
        setErrorMessage(stopError);
        setVisualMode(AdvancedOrderState.VisualMode.CONFIRM);
        // With a stop error, the review shows the error and skips both preflight and the pause
        // timer.
        if (null != stopError) {
            confirmDisabled.setValue(true);
            return;
        }
        preflight();
        startConfirmPause();
    }

    public void cancelConfirmation() {
        if (AdvancedOrderState.VisualMode.CONFIRM != getVisualMode()) {
            return;
        }
        cancelConfirmPauseTimer();
        // Unlocks only what beginConfirmation locked, so a limit that was locked before review
        // stays locked.
        if (BracketOrderSourceMode.ORDER_ENTRY == getSourceMode() && getTriggerEntry() == orderEntryManager.getOrderEntry()
                && !wasLimitPriceLocked) {
            orderEntryPricingState.setLimitPriceLocked(false);
        }
        wasLimitPriceLocked = false;
        complexOrderEntry.set(null);
        preflightResult.set(null);
        setErrorMessage(null);
        confirmDisabled.setValue(false);
        setVisualMode(AdvancedOrderState.VisualMode.EDIT);
        // resume schedules update, which brings the prices up to date with changes made during
        // review.
        resume();
    }

    private void startConfirmPause() {
        cancelConfirmPauseTimer();
        // The pause length comes from the view preferences; no session or no preferences means no
        // pause.
        final int delay = null == appSession || null == appSession.getOrderEntryViewPreferences()
                ? 0 : appSession.getOrderEntryViewPreferences().getConfirmationPauseLength();
        // Without a pause the send button follows only orderInFlight, right away.
        if (delay <= 0) {
            updateConfirmDisabled();
            return;
        }
        confirmDisabled.setValue(true);
        // The timer field is cleared before updateConfirmDisabled runs, so the finished timer no
        // longer counts as pending.
        confirmPauseTimer = runLoop.later(() -> {
            confirmPauseTimer = null;
            updateConfirmDisabled();
        }, delay);
    }

    private void cancelConfirmPauseTimer() {
        if (null != confirmPauseTimer) {
            confirmPauseTimer.cancel();
            confirmPauseTimer = null;
        }
    }

    private void updateConfirmDisabled() {
        confirmDisabled.setValue(null != confirmPauseTimer || isOrderInFlight());
    }

    /**
     * The account the bracket goes to: that of its positions, else the current account.
     */
    private Account getAccount() {
        // The first position's account wins, then the filled order's account, then the session's
        // current account.
        if (!positionEntries.isEmpty() && null != positionEntries.get(0).getAccount()) {
            return positionEntries.get(0).getAccount();
        }
        if (null != openingOrderStatus && null != openingOrderStatus.getAccount()) {
            return openingOrderStatus.getAccount();
        }
        return tradeSession.getCurrentAccount();
    }

    /**
     * Checks the complex order with the brokerage; the result is published once complete.
     */
    public PreflightResult preflight() {
        final ComplexOrderEntry entry = getComplexOrderEntry();
        if (null == entry) {
            return PreflightResult.simpleError("There is no bracket order to check");
        }
        // The previous error and result are cleared before asking again.
        setErrorMessage(null);
        preflightResult.set(null);
        final PreflightResult result = complexOrderEntryService.preflight(getAccount(), entry);
        result.addCompleteListener(rs -> {
            // A result that arrives after the complex order was cancelled or rebuilt is dropped.
            if (entry == getComplexOrderEntry()) {
                preflightResult.set(result);
            }
        });
        return result;
    }

    /**
     * Places the complex order. On success a bracket from the order being entered also clears
     * that order; on failure the bracket stays in review with the error.
     */
    public RequestState sendBracketOrder() {
        final ComplexOrderEntry entry = getComplexOrderEntry();
        if (null == entry) {
            return RequestState.error("There is no bracket order to send");
        }
        // In flight keeps the send button off until the placement completes.
        orderInFlight.setValue(true);
        updateConfirmDisabled();
        final BracketOrderSourceMode mode = getSourceMode();
        // Captured now, so the order entry is cleared after success only if it was the trigger
        // when the order was sent.
        final boolean fromOrderEntry = BracketOrderSourceMode.ORDER_ENTRY == mode && getTriggerEntry() == orderEntryManager.getOrderEntry();
        final ComplexOrderStatus status = complexOrderEntryService.place(getAccount(), entry);
        status.addCompleteListener(rs -> {
            orderInFlight.setValue(false);
            updateConfirmDisabled();
            // On success the order entry is cleared if it was the trigger; this method neither
            // clears the bracket nor changes its visual mode.
            if (rs.isLoaded()) {
                if (fromOrderEntry) {
                    orderEntryMutationHelper.clear();
                }
                preflightResult.set(null);
                setErrorMessage(null);
            } else {
                // On failure the complex order is kept, so it can be sent again.
                setErrorMessage(rs.getDetailedStatus());
            }
        });
        return status;
    }

    // endregion

    // region quantities

    /**
     * Takes a typed quantity for the trigger order; false (and nothing changes) for text that is
     * no whole number above zero.
     */
    public boolean updateTriggerOrderQuantity(String quantityRaw) {
        // Parsing failures give -1, so blank, non-integer and zero input all return false.
        final double quantity = parseQuantity(quantityRaw);
        if (quantity <= 0) {
            return false;
        }
        updateTriggerOrderQuantity(quantity);
        return true;
    }

    public void updateTriggerOrderQuantity(double quantity) {
        final OrderEntry trigger = getTriggerEntry();
        // Ignored when there is no trigger, the trigger is empty, or the quantity is not positive.
        if (null == trigger || trigger.isEmpty() || quantity <= 0) {
            return;
        }
        // The trigger's legs are scaled, and then the closing legs copy their quantities index by
        // index.
        scaleLegs(trigger.getLegs(), quantity);
        setClosingQuantities(new ArrayList<>(trigger.getLegs()));
        schedule();
    }

    /**
     * Takes a typed quantity for the closing orders; false for text that is no whole number above
     * zero.
     */
    public boolean updateCloseOrderQuantity(String quantityRaw) {
        final double quantity = parseQuantity(quantityRaw);
        if (quantity <= 0) {
            return false;
        }
        updateCloseOrderQuantity(quantity);
        return true;
    }

    public void updateCloseOrderQuantity(double quantity) {
        if (quantity <= 0) {
            return;
        }
        // From the order being entered the closing quantities follow the trigger, so the change is
        // made there.
        if (BracketOrderSourceMode.ORDER_ENTRY == getSourceMode()) {
            updateTriggerOrderQuantity(quantity);
            return;
        }
        // Otherwise both closing orders are scaled, and the source positions or fill keep their
        // quantities.
        for (OrderEntry closing : new OrderEntry[]{getCloseAtProfitEntry(), getStopLossEntry()}) {
            if (null != closing && !closing.isEmpty()) {
                scaleLegs(closing.getLegs(), quantity);
            }
        }
        schedule();
    }

    /**
     * Accepts whole numbers only and gives -1 for blank or unparsable text; negative numbers come
     * back negative and fail the callers' check for a value above zero.
     */
    private static double parseQuantity(String quantityRaw) {
        if (!StringUtil.isPresent(quantityRaw)) {
            return -1;
        }
        final OptionalLong parsed = NumberFormatUtil.parseInteger(quantityRaw.trim());
        return parsed.isPresent() ? parsed.getAsLong() : -1;
    }

    /**
     * Sets the number of units of the legs, keeping their ratio: legs 2 and 4 at 3 units are 3 and
     * 6.
     */
    private static void scaleLegs(BouleArray<OrderEntryLeg> legs, double units) {
        // A GCD of zero or less, as with no legs, leaves the legs unchanged.
        final int gcd = SecurityEntriesUtil.getQuantityGcd(legs);
        if (gcd <= 0) {
            return;
        }
        for (OrderEntryLeg leg : new ArrayList<>(legs)) {
            leg.setQuantity(leg.getQuantity() / gcd * units);
        }
    }

    /**
     * The closing quantity may be changed only when closing positions or a fill.
     */
    public boolean isQuantityFieldDisabled() {
        // Also disabled before any bracket starts.
        return BracketOrderSourceMode.ORDER_ENTRY == getSourceMode() || null == getSourceMode();
    }

    // endregion

    // region visual mode and the advanced order state

    private void pushToAdvancedOrderState() {
        // A bracket never writes the shared state while conditional is the active kind.
        if (!advancedOrderState.isBracket()) {
            return;
        }
        advancedOrderState.setVisualMode(getVisualMode());
        // Before a start only the visual mode is pushed, so a cleared bracket closes the popup
        // without touching the source, title or lock.
        if (null != getSourceMode()) {
            advancedOrderState.setAdvancedOrderSourceMode(getSourceMode());
            advancedOrderState.setStartingPointDescription(startingPointDescription);
            advancedOrderState.setAdvancedOrderStateTypeLocked(typeLocked);
        }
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

    // endregion

    // region getters

    public BracketOrderSourceMode getSourceMode() {
        return sourceMode.get();
    }

    public BouleReadOnlyProperty<BracketOrderSourceMode> sourceModeProperty() {
        return sourceMode.getReadOnlyProperty();
    }

    /**
     * What the bracket starts from: the trigger's legs, the positions or the filled order's legs.
     */
    public BouleArray<SecurityEntry> getSourceEntries() {
        return sourceEntries;
    }

    public SecurityEntry getSourceEntry() {
        return sourceEntry.get();
    }

    public List<PositionEntry> getPositionEntries() {
        // A copy, so callers cannot change the list of positions the manager observes.
        return Collections.unmodifiableList(new ArrayList<>(positionEntries));
    }

    public Security getSourceSecurity() {
        return sourceSecurity.get();
    }

    public BouleReadOnlyProperty<Security> sourceSecurityProperty() {
        return sourceSecurity.getReadOnlyProperty();
    }

    public OrderEntry getTriggerEntry() {
        return triggerEntry.get();
    }

    public BouleReadOnlyProperty<OrderEntry> triggerEntryProperty() {
        return triggerEntry.getReadOnlyProperty();
    }

    private void setTriggerEntry(OrderEntry entry) {
        final OrderEntry old = triggerEntry.get();
        // The same entry does nothing, so observers and steppers are not detached and attached
        // again.
        if (old == entry) {
            return;
        }
        // Observers move from the old trigger to the new one before the property changes.
        observePrices(old, entry, triggerEntryObserver);
        triggerEntry.set(entry);
        triggerOrderLimitPrice.setOrderEntry(entry);
        triggerOrderStopTrigger.setOrderEntry(entry);
    }

    public OrderEntry getCloseAtProfitEntry() {
        return closeAtProfitEntry.get();
    }

    public BouleReadOnlyProperty<OrderEntry> closeAtProfitEntryProperty() {
        return closeAtProfitEntry.getReadOnlyProperty();
    }

    /**
     * Unlike setTriggerEntry there is no early return, so the stepper is rebound even for the same
     * entry; observePrices still skips identical entries.
     */
    private void setCloseAtProfitEntry(OrderEntry entry) {
        observePrices(closeAtProfitEntry.get(), entry, closingEntryObserver);
        closeAtProfitEntry.set(entry);
        closeAtProfitOrderLimitPrice.setOrderEntry(entry);
    }

    public OrderEntry getStopLossEntry() {
        return stopLossEntry.get();
    }

    public BouleReadOnlyProperty<OrderEntry> stopLossEntryProperty() {
        return stopLossEntry.getReadOnlyProperty();
    }

    private void setStopLossEntry(OrderEntry entry) {
        observePrices(stopLossEntry.get(), entry, closingEntryObserver);
        stopLossEntry.set(entry);
        stopLossOrderStopTrigger.setOrderEntry(entry);
        stopLossOrderLimitPrice.setOrderEntry(entry);
    }

    /**
     * Watches limit, stop trigger, order type and time in force; quantity changes do not reach
     * this observer.
     */
    private static void observePrices(OrderEntry oldEntry, OrderEntry newEntry, Observer<ChangeEvent> observer) {
        if (oldEntry == newEntry) {
            return;
        }
        if (null != oldEntry) {
            oldEntry.removeObserver(OrderEntry.Property.limitPrice, observer);
            oldEntry.removeObserver(OrderEntry.Property.stopTriggerPrice, observer);
            oldEntry.removeObserver(OrderEntry.Property.orderType, observer);
            oldEntry.removeObserver(OrderEntry.Property.timeInForce, observer);
        }
        if (null != newEntry) {
            newEntry.addObserver(OrderEntry.Property.limitPrice, observer);
            newEntry.addObserver(OrderEntry.Property.stopTriggerPrice, observer);
            newEntry.addObserver(OrderEntry.Property.orderType, observer);
            newEntry.addObserver(OrderEntry.Property.timeInForce, observer);
        }
    }

    /**
     * Long when the opening bought (paid); the profit is then above the opening price.
     */
    public boolean isBracketOrderLong() {
        // Only a bracket from the order being entered lets the trigger's cost effect decide the
        // side of several legs.
        if (BracketOrderSourceMode.ORDER_ENTRY == getSourceMode()) {
            return isLong(sourceEntries, getTriggerEntry());
        }
        return isLong(sourceEntries, null);
    }

    /**
     * Estimates from positions are based on their trade price; the views mark them.
     */
    public boolean shouldShowBasedOnTradePriceNote() {
        return BracketOrderSourceMode.POSITION_ENTRY == getSourceMode();
    }

    public BracketResult getBracketResult() {
        return bracketResult.get();
    }

    public BouleReadOnlyProperty<BracketResult> bracketResultProperty() {
        return bracketResult.getReadOnlyProperty();
    }

    public InputMode getInputMode() {
        return inputMode.get();
    }

    public void setInputMode(InputMode mode) {
        // Null falls back to PERCENT.
        inputMode.set(null == mode ? InputMode.PERCENT : mode);
    }

    public BouleReadOnlyProperty<InputMode> inputModeProperty() {
        return inputMode.getReadOnlyProperty();
    }

    public PercentStepperHelper getMaxProfitPercentStepper() {
        return maxProfitPercentStepper;
    }

    public PercentStepperHelper getStopLostPercentStepper() {
        return stopLossPercentStepper;
    }

    public Percent getMaxProfitPercent() {
        return maxProfitPercentStepper.getInputPercent();
    }

    public void setMaxProfitPercent(Percent percent) {
        // Goes through the stepper, whose observer treats this like a user change and switches the
        // mode to PERCENT.
        maxProfitPercentStepper.setInputPercent(percent);
    }

    public Percent getStopLossPercent() {
        return stopLossPercentStepper.getInputPercent();
    }

    public void setStopLossPercent(Percent percent) {
        stopLossPercentStepper.setInputPercent(percent);
    }

    public BracketPriceStepHelper getTriggerOrderLimitPrice() {
        return triggerOrderLimitPrice;
    }

    public BracketPriceStepHelper getTriggerOrderStopTrigger() {
        return triggerOrderStopTrigger;
    }

    public BracketPriceStepHelper getCloseAtProfitOrderLimitPrice() {
        return closeAtProfitOrderLimitPrice;
    }

    public BracketPriceStepHelper getStopLossOrderStopTrigger() {
        return stopLossOrderStopTrigger;
    }

    public BracketPriceStepHelper getStopLossOrderLimitPrice() {
        return stopLossOrderLimitPrice;
    }

    /**
     * The stop order types (stop market first) the order may use.
     */
    private List<OrderType> stopOrderTypes(OrderEntry orderEntry) {
        // Keeps the order of ALL_STOP_ORDER_TYPES, filtered by what the calculator allows for this
        // order.
        final Set<OrderType> allowed = orderTypesCalculator.orderTypesForEntry(orderEntry);
        final List<OrderType> stops = new ArrayList<>(2);
        for (OrderType type : ALL_STOP_ORDER_TYPES) {
            if (allowed.contains(type)) {
                stops.add(type);
            }
        }
        return stops;
    }

    /**
     * The stop types the stop-loss order may take.
     */
    public List<OrderType> getStopOrderTypes() {
        final List<OrderType> types = stopOrderTypes(getStopLossEntry());
        // When none is allowed, both types are offered.
        return types.isEmpty() ? ALL_STOP_ORDER_TYPES : types;
    }

    public boolean isStopOrderTypeSelectorDisabled() {
        return stopOrderTypeSelectorDisabled.getValue();
    }

    public BouleBooleanReadOnlyProperty stopOrderTypesSelectorDisabledProperty() {
        return stopOrderTypeSelectorDisabled.getReadOnlyProperty();
    }

    public boolean isStopLimitInputFieldVisible() {
        return stopLimitInputFieldVisible.getValue();
    }

    public BouleBooleanReadOnlyProperty stopLimitInputFieldVisibleProperty() {
        return stopLimitInputFieldVisible.getReadOnlyProperty();
    }

    public BouleReadOnlyProperty<List<TimeInForce>> triggerTimeInForceOptionsProperty() {
        return triggerTimeInForceOptions.getReadOnlyProperty();
    }

    public BouleReadOnlyProperty<List<TimeInForce>> closeAtProfitTimeInForceOptionsProperty() {
        return closeAtProfitTimeInForceOptions.getReadOnlyProperty();
    }

    public BouleReadOnlyProperty<List<TimeInForce>> stopLossTimeInForceOptionsProperty() {
        return stopLossTimeInForceOptions.getReadOnlyProperty();
    }

    /**
     * A bracket that only closes (from positions or a fill) goes to the account of what it closes.
     */
    public boolean isClosingOnly() {
        return closingOnly.getValue();
    }

    public BouleBooleanReadOnlyProperty closingOnlyProperty() {
        return closingOnly.getReadOnlyProperty();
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

    public BouleBooleanReadOnlyProperty confirmDisabledProperty() {
        return confirmDisabled.getReadOnlyProperty();
    }

    public Cost getTradeCost() {
        return tradeCost.get();
    }

    public BouleReadOnlyProperty<Cost> tradeCostProperty() {
        return tradeCost.getReadOnlyProperty();
    }

    public Cost getTotalCost() {
        return totalCost.get();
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

    /**
     * The trigger order's total limit cost; null when the bracket has no trigger.
     */
    public Cost getTriggerLimitCost() {
        final OrderEntry trigger = getTriggerEntry();
        return null == trigger ? null : trigger.getTotalLimitCost();
    }

    // endregion

    /**
     * Holds this manager's change events until released, so observers see a started or cleared
     * bracket whole.
     */
    private final class DeferredChanges {
        /**
         * The block opens when this object is created; every start and reset creates one and
         * releases it within the same call.
         */
        private final DeferredBlock block = beginPropertyChanges();

        void release() {
            block.close();
        }
    }
}
