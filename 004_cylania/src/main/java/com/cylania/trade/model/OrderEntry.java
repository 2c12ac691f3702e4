package com.cylania.trade.model;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.model.ErrorContainer;
import com.cylania.model.HasDetailedErrors;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.stock.Earnings;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ArrayProxy;
import com.cylania.util.NumberUtil;
import com.cylania.util.RequestState;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Multi-leg order being built or sent, with request state and error details.
 */
public class OrderEntry extends RequestState implements Order, HasDetailedErrors {
    public static final int SUBMITED_CODE = 100;
    public static final int ACCEPTED_CODE = 200;
    public static final int REJECTED_CODE = 400;

    public static enum Property implements Key {
        strategyPlay,
        orderType,
        limitPrice,
        timeInForce,
        orderId,
        goodTilCanceledAt,
        stopTriggerPrice,
        tradingHours,
        priceEffectOverride,
    }

    private String orderId;

    private StrategyPlay strategyPlay;
    private OrderType orderType;
    private double limitPrice = Double.NaN;
    private double stopTriggerPrice = Double.NaN;
    private TimeInForce timeInForce;
    private Date goodTilCanceledAt;
    /**
     * The session the order may work in; null is taken as regular market hours.
     */
    private TradingHours tradingHours;
    /**
     * Debit or credit chosen by the user in place of the one derived from order type and legs;
     * null when not overridden.
     */
    private CostEffect priceEffectOverride;

    /**
     * Four is the starting capacity of the leg array.
     */
    private final BouleArray<OrderEntryLeg> legs = new ArrayProxy<>(4);

    private ErrorContainer errorContainer;

    public boolean isEmpty() {
        return legs.isEmpty();
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        ChangeEvent event = willTrigger(Property.orderId, this.orderId, orderId);
        this.orderId = orderId;
        trigger(event);
    }

    public Strategy getStrategy() {
        return strategyPlay == null ? null : strategyPlay.getStrategy();
    }

    public StrategyPlay getStrategyPlay() {
        return strategyPlay;
    }

    public void setStrategyPlay(StrategyPlay strategyPlay) {
        // Identity check: an equal but different StrategyPlay still fires an event.
        if (strategyPlay == this.strategyPlay)
            return;

        ChangeEvent event = willTrigger(Property.strategyPlay, this.strategyPlay, strategyPlay);
        this.strategyPlay = strategyPlay;
        trigger(event);
    }

    @Override
    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        if (orderType == this.orderType)
            return;
        ChangeEvent event = willTrigger(Property.orderType, this.orderType, orderType);

        this.orderType = orderType;
        trigger(event);
    }

    @Override
    public double getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(double limitPrice) {
        // NaN passes this check since comparisons with NaN are false; it is only rejected by the
        // next check.
        if (limitPrice < 0)
            throw new IllegalArgumentException("LimitPrice must be positive, but was " + limitPrice);
        // NaN is allowed for limit-like orders while there are no legs, so the price may be
        // cleared before legs are added.
        if (Double.isNaN(limitPrice) && OrderType.LIMIT_LIKE.contains(getOrderType()) && !isEmpty())
            throw new IllegalArgumentException("Limit price must be valid for limit orders");

        ChangeEvent event = willTrigger(Property.limitPrice, this.limitPrice, limitPrice);
        this.limitPrice = limitPrice;
        trigger(event);
    }

    @Override
    public TimeInForce getTimeInForce() {
        return timeInForce;
    }

    public void setTimeInForce(TimeInForce timeInForce) {
        if (timeInForce == this.timeInForce)
            return;
        ChangeEvent event = willTrigger(Property.timeInForce, this.timeInForce, timeInForce);
        this.timeInForce = timeInForce;
        trigger(event);
    }

    public Date getGoodTilCanceledAt() {
        return goodTilCanceledAt;
    }

    public void setGoodTilCanceledAt(Date goodTilCanceledAt) {
        ChangeEvent event = willTrigger(Property.goodTilCanceledAt, this.goodTilCanceledAt, goodTilCanceledAt);
        this.goodTilCanceledAt = goodTilCanceledAt;
        trigger(event);
    }

    @Override
    public Security getUnderlyingSecurity() {
        // The underlying comes from the first leg only; the other legs are not checked against it.
        if (legs.size() == 0)
            return null;
        return legs.getFirstObject().getSecurity().getUnderlyingSecurity();
    }

    public BouleArray<OrderEntryLeg> getLegs() {
        return legs;
    }

    @Override
    public BouleArray<OrderEntryLeg> getEntryLegs() {
        return legs;
    }

    /**
     The greatest common divisor for the quantities of the entry legs.

     @return the greatest common divisor for the quantities of the entry legs.
     */
    public double getDeliverableQuantityGcd() {
        return SecurityEntriesUtil.getDeliverableQuantityGcd(getLegs());
    }

    /**
     Get the cost effect for the order.

     For multi leg orders with a non-zero limit price, this is {@link CostEffect#DEBIT} or {@link CostEffect#CREDIT}.

     For single leg orders, this will depend on the action for the leg.

     @return the cost effect, either {@code DEBIT}, {@code CREDIT} or {@code NO_COST}.
     */
    public CostEffect getCostEffect() {
        // Checked first, so a zero limit gives NO_COST whatever the legs' actions; a NaN limit
        // does not match and falls through.
        if (NumberUtil.isEqual(getLimitPrice(), 0))
            return CostEffect.NO_COST;
        switch(getLegs().size()) {
            case 0:
                return CostEffect.NO_COST;
            case 1:
                return getLegs().getFirstObject().getCostEffect();
            default:
                // For more than one leg the Cost Type chosen, where set, is the effect; else only
                // NET_CREDIT counts as a credit and every other order type, market included, is
                // taken as a debit.
                if (null != priceEffectOverride)
                    return priceEffectOverride;
                return getOrderType() == OrderType.NET_CREDIT ? CostEffect.CREDIT : CostEffect.DEBIT;
        }
    }

    /**
     Return the per-quantity cost for the order.

     This is likely a debit or credit, but can be {@code NO_COST} if an order is entered for $0.

     @return the per-quantity cost for the order.  Returns null if there is no limit price (e.g. a market order).
     */
    public Cost getLimitCost() {
        // Example: limit 1.25 on a two-leg NET_DEBIT order gives Cost(1.25, DEBIT).
        if (getOrderType() == OrderType.MARKET || Double.isNaN(getLimitPrice()))
            return null;

        if (getCostEffect() == CostEffect.NO_COST) {
            return Cost.ZERO;
        }
        return new Cost(getLimitPrice(), getCostEffect());
    }

    /**
     The total limit cost for the order, which is {@link #getLimitCost()} multiplied by {@link #getDeliverableQuantityGcd()}.

     @return the total limit cost for the order, or null if {@link #getLimitCost()} returns null.
     */
    public Cost getTotalLimitCost() {
        if (getLimitCost() == null)
            return null;
        // Example: a 1.25 limit cost with leg quantities 4 and 6 (gcd 2) gives a 2.50 total.
        return Cost.multiply(getLimitCost(), getDeliverableQuantityGcd());
    }

    public boolean hasEarningsBeforeExpiration(StockQuote stockQuote) {
        Earnings earnings = stockQuote.getEarnings();
        OrderEntryLeg leg = SecurityEntriesUtil.getClosestExpirationEntry(getLegs());
        // No earnings, no legs, or a leg without expiration all count as "no earnings before
        // expiration".
        if (earnings == null
                || leg == null || leg.getExpirationDate() == null
                )
            return false;

        // A null expected report date on the earnings would throw here.
        return earnings.getExpectedReportDate().before(leg.getExpirationDate());
    }

    public boolean isSingleLeg() {
        return legs.size() == 1;
    }

    /**
     Check if the order is for stock only.

     @return true if all legs are for stock.
     */
    public boolean isStockOnly() {
        return SecurityEntriesUtil.isStockOnly(getLegs());
    }

    /**
     Check if all the leg option types (puts and calls) match.

     @return true if all legs are the same {@link OptionType}.
     */
    public boolean allLegOptionTypesMatch() {
        // Empty legs give size 0 and so false. A stock leg with a null type counts as its own
        // type.
        Set<OptionType> optionTypes = new HashSet<>();
        for (OrderEntryLeg leg : legs) {
            optionTypes.add(leg.getCallOrPut());
        }
        return optionTypes.size() == 1;
    }

    /**
     Check if the leg entries are only opening positions.

     @return true if all leg entries are the opening position effect.
     */
    public boolean isOpening() {
        return SecurityEntriesUtil.isOpeningOnly(getLegs());
    }

    /**
     Check if the leg entries are only closing positions.

     @return true if all leg entries are the closing position effect.
     */
    public boolean isClosing() {
        return SecurityEntriesUtil.isClosingOnly(getLegs());
    }

    /**
     Check if the leg entries are opening and closing at the same time.

     @return true if the leg entries form a rolling transaction.
     */
    public boolean isRolling() {
        return SecurityEntriesUtil.isRolling(getLegs());
    }

    public OrderEntryLeg getFirstLeg() {
        return legs.isEmpty() ? null : legs.getFirstObject();
    }

    @Override
    public double getStopTriggerPrice() {
        return stopTriggerPrice;
    }

    public void setStopTriggerPrice(double stopTriggerPrice) {
        ChangeEvent event = willTrigger(Property.stopTriggerPrice, this.stopTriggerPrice, stopTriggerPrice);
        this.stopTriggerPrice = stopTriggerPrice;
        trigger(event);
    }

    public TradingHours getTradingHours() {
        return tradingHours;
    }

    public void setTradingHours(TradingHours tradingHours) {
        if (tradingHours == this.tradingHours)
            return;
        ChangeEvent event = willTrigger(Property.tradingHours, this.tradingHours, tradingHours);
        this.tradingHours = tradingHours;
        trigger(event);
    }

    public CostEffect getPriceEffectOverride() {
        return priceEffectOverride;
    }

    public void setPriceEffectOverride(CostEffect priceEffectOverride) {
        if (priceEffectOverride == this.priceEffectOverride)
            return;
        ChangeEvent event = willTrigger(Property.priceEffectOverride, this.priceEffectOverride, priceEffectOverride);
        this.priceEffectOverride = priceEffectOverride;
        trigger(event);
    }

    /**
     Reset the request state, resetting any error details.
     */
    @Override
    public void resetRequestState() {
        // The error details are cleared with the request state so a retry does not show a stale
        // failure.
        super.resetRequestState();
        setErrorContainer(null);
    }

    @Override
    public boolean hasErrorDetails() {
        return null != errorContainer;
    }

    @Override
    public ErrorContainer getErrorContainer() {
        return errorContainer;
    }

    @Override
    public void setErrorContainer(ErrorContainer errorContainer) {
        this.errorContainer = errorContainer;
    }
}
