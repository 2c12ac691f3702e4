/*
 * Builds, places, edits and cancels active-trader orders for the current account, taking its
 * services and price-step settings from the underlying entry manager it is given. startOrder turns
 * a security, action and price into an OrderEntry with one leg. It resolves open versus close
 * against the held stock position and caches stop and limit prices, which updateOrderEntryPrices
 * then copies onto the entry according to the order type. flattenPosition reuses startOrder, then
 * marks a flatten so that the next placeOrder first cancels all working orders for the security
 * and places only when that cancel completes. Order type, safety and time in force are observable
 * properties: turning safety off forces a limit order, and time-in-force changes are written back
 * to the active-trader preference.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.model.Preference;
import com.cylania.model.preference.ActiveTraderPreference;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.util.FuturesTickSizeUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.util.NumberUtil;
import com.cylania.util.RequestState;

import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.Set;

public class ActiveTraderOrderEntryHelper extends BouleObject {
    /**
     * Asset types startOrder will accept; a security of any other type gets an error entry rather
     * than an exception.
     */
    private static final Set<AssetType> TRADABLE_ASSETS = Collections.unmodifiableSet(EnumSet.of(AssetType.STOCK, AssetType.FUTURES));

    // globals
    private final AppSession appSession;
    private final TradeSession tradeSession;
    private final OrderEntryService orderEntryService;
    private ActiveTraderUnderlyingEntryManager entryManager;
    private final ActiveTraderPreference activeTraderPreference;

    // keys
    public enum Property implements Key {orderType, safetyOn, timeInForce}

    // state
    private boolean safetyOn = true;
    private OrderType orderType = OrderType.LIMIT;
    private TimeInForce timeInForce = TimeInForce.DAY;
    /**
     * Defaults to the moment the helper is constructed and is copied onto each started order; only
     * setGoodTilCanceledAt changes it afterwards.
     */
    private Date goodTilCanceledAt = new Date();
    /**
     * Set by setupFlattenAction and cleared by startOrder, resetFlattenAction or the next
     * placeOrder; while it is set, placeOrder cancels working orders before placing.
     */
    private boolean isFlattenAction = false;

    // Cache
    private double stopTriggerPrice;
    /**
     * Together with stopTriggerPrice above, these start at 0.0 and are refreshed only by
     * startOrder once its checks pass, so an order that stops with an error keeps the previous
     * order's values.
     */
    private double stopLimitPrice;
    private double limitPrice;

    public ActiveTraderOrderEntryHelper(ActiveTraderUnderlyingEntryManager entryManager) {
        appSession = entryManager.appSession;
        tradeSession = entryManager.tradeSession;
        orderEntryService = entryManager.orderEntryService;
        this.entryManager = entryManager;
        // Must come before setupPreferences, which reads the initial time in force from this
        // preference.
        activeTraderPreference = getPreference().getActiveTrader();
        setupPreferences();

        // observe
        addObserver(Property.safetyOn, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                // Runs after each safetyOn change; switching safety on needs no adjustment here.
                if (isSafetyOn())
                    return;

                // if safety off, set order type to limit and make sure we have a price offset
                setOrderType(OrderType.LIMIT);

                // If price offset not set, set it
                int priceOffsetMultiplier = entryManager.getPriceOffsetMultiplier();
                // A multiplier of zero would make the stop offset price equal to the trigger
                // price, because the step helpers return the price unchanged for multipliers below
                // one, so the selected security's default offset is applied instead.
                if (priceOffsetMultiplier == 0) {
                    entryManager.setPriceOffsetMultiplier(entryManager.getSelectedSecurityDefaultPriceOffset());
                }
            }
        });
    }

    private void setupPreferences() {
        // The value is loaded before the observer below is registered, so this initial load is not
        // written back to the preference.
        setTimeInForce(activeTraderPreference.getTimeInForce());

        addObserver(Property.timeInForce, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                // Persists every later time-in-force change, including changes made by outside
                // callers of setTimeInForce.
                activeTraderPreference.setTimeInForce(timeInForce);
            }
        });
    }

    public static boolean isTradable(Security security) {
        if (!TRADABLE_ASSETS.contains(security.getAssetType()))
            return false;

        // Stocks are all tradable
        if (security.getAssetType() == AssetType.STOCK)
            return true;

        // futures, make sure we know how to trade the security
        return FuturesTickSizeUtil.contains(security);
    }

    /**
     * Returns an entry holding only an error message when the security is untradable, an entry
     * with its leg but an error when a limit-like order type has a NaN limit price, and otherwise
     * a fully priced entry; none of these paths sends anything to the service.
     */
    public OrderEntry startOrder(Security security, Action action, double limitPrice, Quote quote) {
        // Any pending flatten is dropped here, so flattenPosition has to mark its flatten after
        // this call returns.
        resetFlattenAction();  // clear flatten action

        if (!isTradable(security)) {
            OrderEntry entry = new OrderEntry();
            entry.setErrorMessage(security.getSymbol() + " cannot be traded");
            return entry;
        }

        OrderEntry orderEntry = new OrderEntry();
        final OrderEntryLeg underlyingLeg = new OrderEntryLeg(security);

        // determine action
        Action openOrClose = determineOpenOrClose(security, action);
        // The leg always receives one of BUY_TO_OPEN, BUY_TO_CLOSE, SELL_TO_OPEN or SELL_TO_CLOSE,
        // never plain BUY or SELL.
        underlyingLeg.setAction(openOrClose);

        // Initial quantity
        final double quantity = getInitialQuantity(security);
        underlyingLeg.setQuantity(quantity);
        orderEntry.getLegs().add(underlyingLeg);

        // Limit-like orders need a limit price
        final OrderType orderType = getOrderType();
        // Checked after the leg is added, so the error entry still carries the leg and its
        // quantity; the cached prices are left untouched on this path.
        if (OrderType.isLimitLike(orderType) && Double.isNaN(limitPrice)) {
            orderEntry.setErrorMessage("Limit price required");
            return orderEntry;
        }

        orderEntry.setOrderType(orderType);
        orderEntry.setTimeInForce(timeInForce);

        // Save some state in case we need it
        orderEntry.setGoodTilCanceledAt(goodTilCanceledAt);

        // Cache limit and stop prices
        double stopTriggerPrice = ActiveTraderOrderEntryMutator.getStopTriggerPrice(action, quote);
        // Stop prices come from the caller's action and quote: a debit action triggers at the ask
        // and places its stop limit priceOffsetMultiplier price steps above it, while a credit
        // action triggers at the bid and steps below.
        double stopLimitPrice = ActiveTraderOrderEntryMutator.getStopOffsetPrice(action, stopTriggerPrice,
                entryManager.getPriceStepConfig(), entryManager.getPriceOffsetMultiplier());

        // These caches must be filled before updateOrderEntryPrices runs, because it reads only
        // these fields.
        setStopTriggerPrice(stopTriggerPrice);
        setStopLimitPrice(stopLimitPrice);
        setLimitPrice(limitPrice);

        // update orderEntry
        updateOrderEntryPrices(orderEntry);

        return orderEntry;
    }

    /**
     * Chooses by this helper's orderType property rather than the entry's own order type:
     * stop-like types get stopLimitPrice as their limit price, and every other type gets
     * limitPrice.
     */
    public void updateOrderEntryPrices(OrderEntry orderEntry) {
        // Always set stop price
        orderEntry.setStopTriggerPrice(stopTriggerPrice);

        if (OrderType.isStopLike(orderType)) {
            orderEntry.setStopTriggerPrice(stopTriggerPrice);
            orderEntry.setLimitPrice(stopLimitPrice);
        } else {
            orderEntry.setLimitPrice(limitPrice);
        }
    }

    protected Action determineOpenOrClose(Security security, Action action) {
        // Looks up only the account's stock positions, keyed by the security.
        final PositionEntry positionEntry = getCurrentAccount().getPosition().getStocks().findByKey(security);
        return determineOpenOrClose(action, positionEntry);
    }

    /**
     * Returns an open action when there is no position entry or its type is null, NO_POSITION or
     * UNKNOWN. Otherwise it returns the open variant when the position type equals the action's
     * own position type and the close variant when they differ. Actions outside the buy and sell
     * families throw UnsupportedOperationException.
     */
    public static Action determineOpenOrClose(Action action, PositionEntry positionEntry) {
        if (null == positionEntry) return getDefaultOpenAction(action);

        PositionType positionType = positionEntry.getPositionType();
        if (null == positionType || positionType == PositionType.NO_POSITION || positionType == PositionType.UNKNOWN)
            return getDefaultOpenAction(action);

        switch (action) {
            case BUY:
            case BUY_TO_OPEN:
            case BUY_TO_CLOSE:
                return positionType == action.getPositionType() ? Action.BUY_TO_OPEN : Action.BUY_TO_CLOSE;
            case SELL:
            case SELL_TO_OPEN:
            case SELL_TO_CLOSE:
                return positionType == action.getPositionType() ? Action.SELL_TO_OPEN : Action.SELL_TO_CLOSE;
            default:
                throw new UnsupportedOperationException("Unsupported action: " + action);
        }
    }

    /**
     * Maps every buy-side action to BUY_TO_OPEN and every sell-side action to SELL_TO_OPEN,
     * whatever open or close intent it carried.
     */
    private static Action getDefaultOpenAction(Action action) {
        switch (action) {
            case BUY:
            case BUY_TO_OPEN:
            case BUY_TO_CLOSE:
                return Action.BUY_TO_OPEN;
            case SELL:
            case SELL_TO_OPEN:
            case SELL_TO_CLOSE:
                return Action.SELL_TO_OPEN;
            default:
                throw new UnsupportedOperationException("Unsupported action: " + action);
        }
    }

    /**
     * When a flatten is pending, the given entry is returned at once and placed later from the
     * cancel-all completion callback, so the service's place result is not returned on that path.
     */
    public OrderEntry placeOrder(final OrderEntry orderEntry) {
        if (isFlattenAction) {  // clear flatten action state and cancel all
            // Cleared before cancelling, so a repeated call takes the direct branch instead of
            // cancelling again.
            resetFlattenAction();
            // cancel working orders first then place
            RequestState cancelAllRequest = cancelAllWorkingWorders(orderEntry.getUnderlyingSecurity());
            cancelAllRequest.addCompleteListener(new RequestState.CompleteListener() {
                @Override
                public void onComplete(RequestState requestState) {
                    placeOrEdit(orderEntry);
                }
            });
            return orderEntry;
        } else
            return placeOrEdit(orderEntry);
    }

    private OrderEntry placeOrEdit(OrderEntry orderEntry) {
        // A non-null edit status means an existing order is being edited, so the entry replaces
        // that order number instead of being placed as a new order.
        final OrderStatus editOrderStatus = entryManager.getEditOrderStatus();
        final Account account = getCurrentAccount();
        if (null == editOrderStatus)
            return orderEntryService.place(account, orderEntry);

        orderEntryService.edit(account, editOrderStatus.getOrderNumber(), orderEntry);
        // Clearing the edit status makes the next call place a new order; the edit's RequestState
        // is discarded and the input entry is returned.
        entryManager.setEditOrderStatus(null);
        return orderEntry;
    }

    public RequestState cancelWorkingOrder(OrderStatus orderStatus) {
        final Account account = getCurrentAccount();
        return orderEntryService.cancel(account, orderStatus.getOrderNumber());
    }

    public RequestState cancelAllWorkingWorders(Security security) {
        final Account account = getCurrentAccount();
        return orderEntryService.cancelAll(Collections.singletonList(account), security);
    }

    public RequestState replaceOrderWithDecreaseLimitPrice(OrderStatus orderStatus, int steps) {
        // The step count is scaled by the manager's multiplier: 2 steps with a multiplier of 5
        // move the price 10 price steps below the order's current limit.
        final double price = entryManager.getPriceStepConfig().decrementForUnderlyingOnly(orderStatus.getLimitPrice(), steps * entryManager.getPriceStepMultiplier());
        return replaceOrderWithLimitPrice(orderStatus, price);
    }

    public RequestState replaceOrderWithIncreaseLimitPrice(OrderStatus orderStatus, int steps) {
        final double price = entryManager.getPriceStepConfig().incrementForUnderlyingOnly(orderStatus.getLimitPrice(), steps * entryManager.getPriceStepMultiplier());
        return replaceOrderWithLimitPrice(orderStatus, price);
    }

    public RequestState replaceOrderWithLimitPrice(OrderStatus orderStatus, double nextLimitPrice) {
        // A non-limit order throws, while an unchanged price comes back as an error RequestState
        // without any call to the service.
        if (!OrderType.isLimitLike(orderStatus.getOrderType()))
            throw new IllegalStateException("Can only replace orders that are limit");

        if (NumberUtil.isEqual(nextLimitPrice, orderStatus.getLimitPrice()))
            return RequestState.error("No change in limit price");

        // The entry is rebuilt from the working order's status, so only the limit price differs in
        // the edit.
        final OrderEntry orderEntry = OrderEntryUtil.createFromOrderStatus(orderStatus);
        orderEntry.setLimitPrice(nextLimitPrice);
        return orderEntryService.edit(getCurrentAccount(), orderStatus.getOrderNumber(), orderEntry);
    }

    public RequestState replaceOrderWithStopTrigger(OrderStatus orderStatus, double nextStopTrigger) {
        if (!OrderType.isStopLike(orderStatus.getOrderType()))
            throw new IllegalStateException("Can only update orders that are stop");

        if (NumberUtil.isEqual(nextStopTrigger, orderStatus.getStopTriggerPrice()))
            return RequestState.error("No change in limit price");

        // As with limit replacement, every other field comes from the order's status and only the
        // stop trigger changes.
        final OrderEntry orderEntry = OrderEntryUtil.createFromOrderStatus(orderStatus);
        orderEntry.setStopTriggerPrice(nextStopTrigger);
        return orderEntryService.edit(getCurrentAccount(), orderStatus.getOrderNumber(), orderEntry);
    }

    /**
     * LONG positions close with SELL_TO_CLOSE priced at the bid; every other position type closes
     * with BUY_TO_CLOSE priced at the ask.
     */
    public OrderEntry flattenPosition(PositionEntry positionEntry, Quote quote) {
        final PositionType positionType = positionEntry.getPositionType();
        final Action action = positionType == PositionType.LONG ? Action.SELL_TO_CLOSE : Action.BUY_TO_CLOSE;
        final double price = positionType == PositionType.LONG ? quote.getBid() : quote.getAsk();

        final OrderEntry orderEntry = startOrder(positionEntry.getSecurity(), action, price, quote);
        // An error from startOrder, such as an untradable security or a NaN price under a
        // limit-like order type, is returned before any flatten is marked.
        if (orderEntry.isError())
            return orderEntry;
        // Must follow startOrder, which resets the flag. It switches only this entry to MARKET,
        // leaves the helper's orderType property unchanged, and the leg quantity is then replaced
        // by the full position quantity.
        setupFlattenAction(orderEntry);

        // quantity
        orderEntry.getFirstLeg().setQuantity(positionEntry.getQuantity());

        return orderEntry;
    }

    public PreflightResult runPreflight(OrderEntry orderEntry, Quote selectedQuote) {
        // The preflight call receives the selected quote keyed by the entry's underlying security.
        return orderEntryService.preflight(getCurrentAccount(), orderEntry, Collections.singletonMap(orderEntry.getUnderlyingSecurity(), selectedQuote));
    }

    // -- Properties -------------

    public Account getCurrentAccount() {
        return tradeSession.getCurrentAccount();
    }

    /**
     * Other asset types throw IllegalArgumentException; startOrder reaches this only after
     * isTradable has limited the security to stocks and futures.
     */
    public double getInitialQuantity(Security security) {
        switch (security.getAssetType()) {
            case STOCK:
                return getPreference().getDefaultStockOrderQuantity();
            case FUTURES:
                return getPreference().getDefaultFutureOrderQuantity();
            default:
                throw new IllegalArgumentException("Unsupported security: " + security);
        }
    }

    protected Preference getPreference() {
        // A new OrderEntryPreferenceHelper is built on every call.
        return new OrderEntryPreferenceHelper(appSession).getPreference();
    }

    public boolean isSafetyOn() {
        return safetyOn;
    }

    public void setSafetyOn(boolean safetyOn) {
        // The event is built from the old and new values before the assignment and fired after it,
        // so observers that read through the getters see the new value; orderType and timeInForce
        // follow the same pattern.
        ChangeEvent event = willTrigger(Property.safetyOn, this.safetyOn, safetyOn);
        this.safetyOn = safetyOn;
        trigger(event);
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        ChangeEvent event = willTrigger(Property.orderType, this.orderType, orderType);
        this.orderType = orderType;
        trigger(event);
    }

    public TimeInForce getTimeInForce() {
        return timeInForce;
    }

    public void setTimeInForce(TimeInForce timeInForce) {
        ChangeEvent event = willTrigger(Property.timeInForce, this.timeInForce, timeInForce);
        this.timeInForce = timeInForce;
        trigger(event);
    }

    public Date getGoodTilCanceledAt() {
        return goodTilCanceledAt;
    }

    public void setGoodTilCanceledAt(Date goodTilCanceledAt) {
        // A plain setter that fires no change event, unlike orderType, safetyOn and timeInForce.
        this.goodTilCanceledAt = goodTilCanceledAt;
    }

    public boolean isFlattenAction() {
        return isFlattenAction;
    }

    public void setupFlattenAction(OrderEntry orderEntry) {
        isFlattenAction = true;
        orderEntry.setOrderType(OrderType.MARKET);
    }

    public void resetFlattenAction() {
        isFlattenAction = false;
    }

    public double getStopTriggerPrice() {
        return stopTriggerPrice;
    }

    public void setStopTriggerPrice(double stopTriggerPrice) {
        this.stopTriggerPrice = stopTriggerPrice;
    }

    public double getStopLimitPrice() {
        return stopLimitPrice;
    }

    public void setStopLimitPrice(double stopLimitPrice) {
        this.stopLimitPrice = stopLimitPrice;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
    }
}
