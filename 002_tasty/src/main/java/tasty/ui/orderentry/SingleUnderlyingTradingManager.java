/*
 * Drives one-leg order entry on a single security. The constructor wires observers so that changes
 * to the security, the price lock, the order type, the leg's quantity or action, and the quote's
 * bid, ask and last all lead to one scheduled pricing update. A security change moves the quote
 * subscription, recomputes the offered order types and unlocks the price. The pricing update then
 * recomputes mid/natural pricing and, while the price is unlocked and the screen is not
 * confirming, moves a limit-like order's limit to the rounded mid. The start and copy methods
 * clear the screen before filling it, and preflight and send always work on a clone of the order,
 * taking the edit calls when an original order status is set.
 */
package tasty.ui.orderentry;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.OrderEntryPricingService;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.ui.orderEntry.util.PriceStepConfigUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tasty.ui.position.UnderlyingPositionOrderViewHelper;

/**
 * Puts together a one-leg order on one security: follows the security's quote (the limit price
 * sits at the mid until the user locks it), steps prices and quantities, opens, closes, copies and
 * edits orders, and checks and sends them through the order service.
 *
 * @param <S> the screen's state
 */
public abstract class SingleUnderlyingTradingManager<S extends SingleUnderlyingTradingState>
        extends AbstractOrderEntryManager<S, OrderEntry, RequestState> {

    protected final QuoteService quoteService;
    protected final UnderlyingPositionOrderViewHelper positionOrderHelper;
    protected final OrderEntryLegHelper orderEntryLegHelper;
    protected final OrderEntryService orderEntryService;
    protected final OrderTypesCalculator orderTypesCalculator;

    /**
     * Wraps updatePricing so that each trigger below only schedules it on the run loop instead of
     * running it inline; tearDown cancels a pending run.
     */
    private final ScheduleOnce pricingUpdater;
    /**
     * One observer instance kept in a field, so the same reference can be removed from the old
     * quote on a security change and in tearDown.
     */
    private final Observer<ChangeEvent> quoteObserver;
    /**
     * The quote currently observed; null when no security is set or the quote service gave none.
     */
    private Quote subscribedQuote;

    protected SingleUnderlyingTradingManager(RunLoop runLoop,
                                             AppSession appSession,
                                             TradeSession tradeSession,
                                             QuoteService quoteService,
                                             UnderlyingPositionOrderViewHelper positionOrderHelper,
                                             OrderEntryLegHelper orderEntryLegHelper,
                                             OrderEntryService orderEntryService,
                                             OrderTypesCalculator orderTypesCalculator,
                                             S entryState) {
        super(runLoop, appSession, tradeSession, entryState);
        this.quoteService = quoteService;
        this.positionOrderHelper = positionOrderHelper;
        this.orderEntryLegHelper = orderEntryLegHelper;
        this.orderEntryService = orderEntryService;
        this.orderTypesCalculator = orderTypesCalculator;
        // Built before the observers below are registered, because every one of them calls
        // schedule on it.
        this.pricingUpdater = new ScheduleOnce(runLoop, this::updatePricing);
        this.quoteObserver = event -> pricingUpdater.schedule();

        // Each input that affects pricing only schedules the update; the security observer first
        // moves the quote subscription and recomputes the order types.
        entryState.addObserver(CommonOrderEntryState.Property.security, event -> handleSecurityChanged());
        entryState.addObserver(CommonOrderEntryState.Property.priceLocked, event -> pricingUpdater.schedule());
        entryState.getOrderEntry().addObserver(OrderEntry.Property.orderType, event -> pricingUpdater.schedule());
        entryState.getOrderLeg().addObserver(OrderEntryLeg.Property.quantity, event -> pricingUpdater.schedule());
        entryState.getOrderLeg().addObserver(OrderEntryLeg.Property.action, event -> pricingUpdater.schedule());
    }

    public UnderlyingPositionOrderViewHelper getPositionOrderHelper() {
        return positionOrderHelper;
    }

    // region security and pricing

    private void handleSecurityChanged() {
        final S state = getEntryState();
        final Security security = state.getSecurity();
        // Detach from the previous quote before replacing it, or its bid, ask and last changes
        // would keep scheduling pricing for a security no longer traded.
        if (null != subscribedQuote) {
            subscribedQuote.removeObserver(Quote.Property.bid, quoteObserver);
            subscribedQuote.removeObserver(Quote.Property.ask, quoteObserver);
            subscribedQuote.removeObserver(Quote.Property.last, quoteObserver);
        }
        subscribedQuote = null == security ? null : quoteService.getQuote(security);
        if (null != subscribedQuote) {
            subscribedQuote.addObserver(Quote.Property.bid, quoteObserver);
            subscribedQuote.addObserver(Quote.Property.ask, quoteObserver);
            subscribedQuote.addObserver(Quote.Property.last, quoteObserver);
        }
        // The quote, the helper, the subclass hook and the order types are updated first, and the
        // price is unlocked last, so the next pricing run moves the limit to the new security's
        // mid.
        state.setQuote(subscribedQuote);
        positionOrderHelper.setSecurity(security);
        handleSecurityChanged(security);
        updateOrderTypes();
        state.setPriceLocked(false);
        pricingUpdater.schedule();
    }

    /**
     * Hook for subclasses when another security is traded.
     */
    protected void handleSecurityChanged(Security security) {
    }

    private void updateOrderTypes() {
        final S state = getEntryState();
        // Without a security no types are offered, and an empty list leaves the current order type
        // untouched below.
        final List<OrderType> types = null == state.getSecurity() ? new ArrayList<>() : determineOrderTypes();
        state.setOrderTypes(types);
        // When the current type is not offered, LIMIT is chosen if offered, otherwise the first
        // offered type in enum order; for example, with offered types [MARKET, STOP_LIMIT] and a
        // current STOP, the type becomes MARKET.
        if (!types.isEmpty() && !types.contains(state.getOrderType())) {
            state.getOrderEntry().setOrderType(types.contains(OrderType.LIMIT) ? OrderType.LIMIT : types.get(0));
        }
    }

    /**
     * The order types the screen offers for the order: those the broker allows that the screen
     * offers.
     */
    protected List<OrderType> determineOrderTypes() {
        final List<OrderType> types = new ArrayList<>();
        // The loop runs over OrderType.values() rather than the allowed set, so the list has a
        // stable enum order, which the fallback to the first type depends on.
        final Set<OrderType> allowed = orderTypesCalculator.orderTypesForEntry(getEntryState().getOrderEntry());
        for (OrderType type : OrderType.values()) {
            if (allowed.contains(type) && isOrderTypeOffered(type)) {
                types.add(type);
            }
        }
        return types;
    }

    /**
     * Whether the screen offers the order type; all the broker allows by default.
     */
    protected boolean isOrderTypeOffered(OrderType orderType) {
        return true;
    }

    /**
     * Works out the mid/natural pricing from the quote; an unlocked limit price follows the mid.
     */
    private void updatePricing() {
        final S state = getEntryState();
        final OrderEntry orderEntry = state.getOrderEntry();
        final Security security = state.getSecurity();
        // Pricing is cleared rather than left stale when there is nothing to price, including a
        // quote that has not loaded yet; the limit price itself is left as it was.
        if (null == security || null == subscribedQuote || !subscribedQuote.isLoaded()) {
            state.setOrderEntryPricing(null);
            return;
        }
        // The pricing service takes a map of quotes; only this leg's security is in it.
        final Map<Security, Quote> quotes = Collections.singletonMap(security, subscribedQuote);
        final OrderEntryPricing pricing = new OrderEntryPricingService().calculate(orderEntry, quotes);
        state.setOrderEntryPricing(pricing);
        // The limit follows the mid only while the user has not locked a price, while the
        // confirmation step is not showing (so the price under review does not move), and only for
        // limit-like types; a missing mid leaves the limit unchanged.
        if (!state.isPriceLocked() && !state.getVisualState().isConfirmation() && null != pricing
                && null != pricing.getMidCost() && OrderType.isLimitLike(orderEntry.getOrderType())) {
            orderEntry.setLimitPrice(roundPrice(pricing.getMidCost().getValue()));
        }
    }

    protected double roundPrice(double price) {
        final Security security = getEntryState().getSecurity();
        // Rounds to the security's price format; if formatting yields a value NumberUtil.isReal
        // rejects, the unrounded price is kept.
        final double rounded = null == security ? price : QuotePriceFormatter.formatPrice(price, security);
        return NumberUtil.isReal(rounded) ? rounded : price;
    }

    protected PriceStepConfig getPriceStepConfig() {
        final Security security = getEntryState().getSecurity();
        try {
            // Price steps come from the underlying: an underlying-like security uses its own
            // steps, any other security uses those of its underlying security.
            return PriceStepConfigUtil.getPriceStepConfig(null == security ? null
                    : (security.getAssetType().isUnderlyingLike() ? security : security.getUnderlyingSecurity()));
        } catch (IllegalStateException e) {
            // A lookup that throws IllegalStateException falls back to the equity default steps
            // instead of failing the step.
            return PriceStepConfigUtil.EQUITY_DEFAULT;
        }
    }

    // endregion

    // region prices

    public void incrementLimitPrice() {
        stepLimitPrice(true);
    }

    public void decrementLimitPrice() {
        stepLimitPrice(false);
    }

    private void stepLimitPrice(boolean up) {
        final OrderEntry orderEntry = getEntryState().getOrderEntry();
        // A NaN or other non-real limit is stepped from 0.
        double current = orderEntry.getLimitPrice();
        if (!NumberUtil.isReal(current)) {
            current = 0;
        }
        final PriceStepConfig config = getPriceStepConfig();
        // Going through setLimitPriceByUser locks the price, so later mid updates do not overwrite
        // a stepped price.
        setLimitPriceByUser(up ? config.increment(current, false) : config.decrement(current, false));
    }

    /**
     * A price the user picked: the price is locked there.
     */
    public void setLimitPriceByUser(double price) {
        // Non-real or negative prices are ignored and do not lock; an accepted price is locked so
        // the mid no longer replaces it in later pricing updates.
        if (!NumberUtil.isReal(price) || price < 0) {
            return;
        }
        getEntryState().setPriceLocked(true);
        getEntryState().getOrderEntry().setLimitPrice(roundPrice(price));
    }

    /**
     * Takes typed text as the limit price and gives back the text the field should show.
     */
    public String updateLimitPriceText(String text) {
        final Security security = getEntryState().getSecurity();
        // Text that does not parse, or a negative price, leaves the limit as it was; either way
        // the returned text is the formatted current limit, so the field shows the accepted or the
        // restored value.
        final double price = QuotePriceFormatter.formatToDouble(text, security);
        if (NumberUtil.isReal(price)) {
            setLimitPriceByUser(price);
        }
        return formatLimitPrice(getEntryState().getOrderEntry().getLimitPrice());
    }

    public String formatLimitPrice(double price) {
        return formatPrice(price);
    }

    public String formatPrice(double price) {
        return QuotePriceFormatter.formatRaw(price, getEntryState().getSecurity());
    }

    // endregion

    // region action and quantity

    public void setAction(Action action) {
        // A null action is ignored and the leg keeps its action.
        if (null != action) {
            getEntryState().getOrderLeg().setAction(action);
        }
    }

    /**
     * Buying becomes selling and the other way round.
     */
    public void toggleAction() {
        final OrderEntryLeg leg = getEntryState().getOrderLeg();
        final Action action = leg.getAction();
        // A null action counts as long and becomes SELL_TO_OPEN, and any other non-long action
        // becomes BUY_TO_OPEN, so toggling a closing action always gives an opening one.
        setAction(null == action || action.isLong() ? Action.SELL_TO_OPEN : Action.BUY_TO_OPEN);
    }

    protected double getQuantityIncrement() {
        final Security security = getEntryState().getSecurity();
        try {
            // Without a security, or when the helper throws IllegalArgumentException for the asset
            // type, the step is 1.
            return null == security ? 1 : orderEntryLegHelper.getLegQuantityIncrement(security.getAssetType());
        } catch (IllegalArgumentException e) {
            return 1;
        }
    }

    protected double getDefaultQuantity() {
        final Security security = getEntryState().getSecurity();
        try {
            // Same fallback as the increment: 1 without a security or for an asset type the helper
            // rejects.
            return null == security ? 1 : orderEntryLegHelper.getDefaultLegQuantity(security.getAssetType());
        } catch (IllegalArgumentException e) {
            return 1;
        }
    }

    public void adjustQuantityUp() {
        final OrderEntryLeg leg = getEntryState().getOrderLeg();
        final double step = getQuantityIncrement();
        // Snaps down to a multiple of the step and adds one step; the 1e-9 keeps an exact multiple
        // that floating point made slightly low from snapping a whole step down. With step 100,
        // 250 gives 300 and 300 gives 400.
        leg.setQuantity(Math.floor(leg.getQuantity() / step + 1e-9) * step + step);
    }

    public void adjustQuantityDown() {
        final OrderEntryLeg leg = getEntryState().getOrderLeg();
        final double step = getQuantityIncrement();
        // Snaps up to a multiple of the step and subtracts one step: with step 100, 250 gives 200
        // and 300 gives 200. A result of 0 or less is not applied, so 100 stays 100 and stepping
        // down never reaches zero.
        final double next = Math.ceil(leg.getQuantity() / step - 1e-9) * step - step;
        if (next > 0) {
            leg.setQuantity(next);
        }
    }

    /**
     * Takes a typed quantity; false (nothing changes) for text that is no quantity above zero.
     */
    public boolean updateQuantity(String text) {
        if (!StringUtil.isPresent(text)) {
            return false;
        }
        try {
            // Thousands separators are removed before parsing, so "1,500" reads as 1500; a NaN
            // parse or a value of zero or less is rejected below.
            final double quantity = Double.parseDouble(text.replace(",", "").trim());
            if (!NumberUtil.isReal(quantity) || quantity <= 0) {
                return false;
            }
            getEntryState().getOrderLeg().setQuantity(quantity);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // endregion

    // region starting orders

    /**
     * A new order opening (or adding to) a position in the quote's security.
     */
    public void startOpeningOrder(Quote quote, Action action) {
        // Clearing first gives a fresh order before the security and action are set.
        clear();
        getEntryState().setSecurity(quote.getSecurity());
        setAction(action);
    }

    /**
     * An order closing the position: selling what is long, buying back what is short.
     */
    public void startClosing(PositionEntry positionEntry) {
        clear();
        getEntryState().setSecurity(positionEntry.getSecurity());
        // The action closes in the position's direction, and the quantity is the position's
        // quantity as it stands.
        setAction(positionEntry.isLong() ? Action.SELL_TO_CLOSE : Action.BUY_TO_CLOSE);
        getEntryState().getOrderLeg().setQuantity(positionEntry.getQuantity());
    }

    /**
     * Replaces a working order: its details come over, sending replaces it.
     */
    public void edit(OrderStatus orderStatus) {
        // Setting the original status makes preflight, send and getAccount take the edit path and
        // the original's account.
        copyFrom(orderStatus, false);
        getEntryState().setOriginalOrderStatus(orderStatus);
        getEntryState().setVisualState(OrderEntryVisualState.EDIT);
    }

    /**
     * A new order like the given one.
     */
    public void duplicate(OrderStatus orderStatus) {
        copyFrom(orderStatus, false);
    }

    /**
     * A new order the other way round from the given one.
     */
    public void opposite(OrderStatus orderStatus) {
        copyFrom(orderStatus, true);
    }

    private void copyFrom(OrderStatus orderStatus, boolean opposite) {
        clear();
        final S state = getEntryState();
        state.setSecurity(orderStatus.getSecurity());
        final OrderEntry orderEntry = state.getOrderEntry();
        // Only the first leg is copied, matching this screen's single leg; a status with no legs
        // leaves the leg's action and quantity as clear() left them.
        final List<OrderStatusLeg> legs = new ArrayList<>(orderStatus.getOrderStatusLegs());
        if (!legs.isEmpty()) {
            final OrderStatusLeg leg = legs.get(0);
            setAction(opposite ? leg.getAction().getOpposite() : leg.getAction());
            state.getOrderLeg().setQuantity(leg.getQuantity());
        }
        // These fields are set after setSecurity, whose observer can change the order type and
        // unlock the price, so the copied values are the ones that stay.
        orderEntry.setOrderType(orderStatus.getOrderType());
        orderEntry.setTimeInForce(orderStatus.getTimeInForce());
        orderEntry.setGoodTilCanceledAt(orderStatus.getGoodTilCanceledAt());
        orderEntry.setStopTriggerPrice(orderStatus.getStopTriggerPrice());
        // Locked before the limit is set, so the scheduled pricing update keeps the copied limit
        // instead of replacing it with the mid.
        state.setPriceLocked(true);
        orderEntry.setLimitPrice(orderStatus.getLimitPrice());
    }

    // endregion

    // region checking and sending

    @Override
    protected String validate() {
        final S state = getEntryState();
        final OrderEntry orderEntry = state.getOrderEntry();
        if (null == state.getSecurity()) {
            return "Choose a symbol";
        }
        // Written as !(x > 0) so that a NaN quantity also fails; the same form below catches a NaN
        // limit or stop price.
        if (!(state.getOrderLeg().getQuantity() > 0)) {
            return "Enter a quantity";
        }
        // A limit of exactly 0 passes, while the stop trigger must be above 0.
        if (OrderType.isLimitLike(orderEntry.getOrderType()) && !(orderEntry.getLimitPrice() >= 0)) {
            return "Enter a limit price";
        }
        if (OrderType.isStopLike(orderEntry.getOrderType()) && !(orderEntry.getStopTriggerPrice() > 0)) {
            return "Enter a stop price";
        }
        // Null means no problem was found.
        return null;
    }

    /**
     * What is sent: a copy, so the order on screen keeps its own request state.
     */
    protected OrderEntry orderToSend() {
        return OrderEntryUtil.clone(getEntryState().getOrderEntry());
    }

    @Override
    protected PreflightResult runPreflight(Account account) {
        final S state = getEntryState();
        final OrderStatus original = state.getOriginalOrderStatus();
        // Editing a sent order is checked against the original's order number, with no quotes; a
        // new order gets this screen's quote, or an empty map when none is subscribed.
        if (null != original) {
            return orderEntryService.editOrderPreflight(account, orderToSend(), original.getOrderNumber());
        }
        final Map<Security, Quote> quotes = null == subscribedQuote
                ? Collections.emptyMap() : Collections.singletonMap(state.getSecurity(), subscribedQuote);
        return orderEntryService.preflight(account, orderToSend(), quotes);
    }

    @Override
    protected RequestState send(Account account, boolean admin) {
        final OrderStatus original = getEntryState().getOriginalOrderStatus();
        if (null != original) {
            return orderEntryService.edit(account, original.getOrderNumber(), orderToSend());
        }
        // The admin flag chooses force over place; it has no effect on an edit.
        return admin ? orderEntryService.force(account, orderToSend()) : orderEntryService.place(account, orderToSend());
    }

    @Override
    protected Account getAccount() {
        final OrderStatus original = getEntryState().getOriginalOrderStatus();
        // An edit uses the account that holds the original order, and falls back to the base
        // class's account when the status carries none.
        if (null != original && null != original.getAccount()) {
            return original.getAccount();
        }
        return super.getAccount();
    }

    /**
     * A new order on the same security: default quantity, buying, limit at the mid.
     */
    @Override
    protected void reset() {
        final S state = getEntryState();
        state.setOriginalOrderStatus(null);
        state.setPriceLocked(false);
        // Action and quantity are reset but the security is not, so the quote subscription stays
        // in place.
        state.getOrderLeg().setAction(Action.BUY_TO_OPEN);
        state.getOrderLeg().setQuantity(getDefaultQuantity());
        // LIMIT is set when offered, or when no types are known yet; otherwise the current type
        // stays.
        if (state.getOrderTypes().contains(OrderType.LIMIT) || state.getOrderTypes().isEmpty()) {
            state.getOrderEntry().setOrderType(OrderType.LIMIT);
        }
        // NaN clears the stop trigger, which validate then treats as missing for stop-like types.
        state.getOrderEntry().setStopTriggerPrice(Double.NaN);
        // The price was unlocked above, so this update puts the limit back at the mid.
        pricingUpdater.schedule();
    }

    @Override
    public void tearDown() {
        // Quote observers are removed and a pending pricing update is cancelled before the base
        // teardown, so no update runs for a torn-down screen.
        if (null != subscribedQuote) {
            subscribedQuote.removeObserver(Quote.Property.bid, quoteObserver);
            subscribedQuote.removeObserver(Quote.Property.ask, quoteObserver);
            subscribedQuote.removeObserver(Quote.Property.last, quoteObserver);
            subscribedQuote = null;
        }
        pricingUpdater.cancel();
        super.tearDown();
    }

    /**
     * The value of the order at the current prices, for screens that show it.
     */
    protected Cost getTotalTradeCost() {
        return getEntryState().getTotalTradeCost();
    }
}
