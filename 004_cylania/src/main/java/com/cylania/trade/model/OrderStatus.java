/*
 * Holds one order's reported status for an account: its identity (account plus order number), its
 * legs, and mutable fields such as state, prices, time in force and timestamps. Most setters build
 * a change event from the old and new value before assigning, then fire it afterwards under a key
 * from the nested Property enum. The legs, each with its own fills, feed the derived figures:
 * whether fills exist, total and average fill cost, earliest fill time and fill counts. The
 * conditional rules, reject reason and update time are set without any event.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.MathUtil;
import com.cylania.util.RequestState;
import com.cylania.util.StringKeyAccessor;

import java.util.Date;
import java.util.Objects;

public class OrderStatus extends RequestState
        implements Order, BelongsToAccount {
    /**
     * Keys statuses by order number, as OrderStatuses does; set throws because the order number is
     * final and fixed at construction.
     */
    public static final StringKeyAccessor<OrderStatus> KEY_ACCESSOR = new StringKeyAccessor<OrderStatus>() {
        @Override
        public String get(OrderStatus object) {
            return object.getOrderNumber();
        }

        @Override
        public void set(OrderStatus object, String key) {
            throw new UnsupportedOperationException();
        }
    };
    private final Account account;
    private final String orderNumber;
    private final OrderStatusLegs orderStatusLegs;
    private ConditionalOrderRules conditionalOrderRules;
    private boolean cancelable;
    private boolean editable;
    private Date receivedAt;
    private Date canceledAt;
    private OrderStatusState state;
    private String brokerageDisplayStatus;
    private OrderType orderType;
    private double limitPrice;
    private double stopTriggerPrice;
    private TimeInForce timeInForce;
    private Date goodTilCanceledAt;
    private String strategy;

    public OrderStatus(Account account, String orderNumber) {
        this.account = account;
        this.orderNumber = orderNumber;
        // The legs map is built once with this order as owner, so every leg made through it points
        // back here; the field is final and never replaced.
        this.orderStatusLegs = new OrderStatusLegs(account, this);
    }

    @Override
    public Account getAccount() {
        return account;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Stops at the first leg with a non-empty fill map; no legs or no fills give false.
     */
    public boolean hasFills() {
        for (OrderStatusLeg leg : orderStatusLegs) {
            if (!leg.getFills().isEmpty()) return true;
        }
        return false;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        // The event is built while the field still holds the old value and fired only after the
        // assignment; the other event-firing setters keep this same order.
        ChangeEvent e = willTrigger(Property.cancelable, this.cancelable, cancelable);
        this.cancelable = cancelable;
        trigger(e);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        ChangeEvent e = willTrigger(Property.editable, this.editable, editable);
        this.editable = editable;
        trigger(e);
    }

    public Date getReceivedAt() {
        return receivedAt;
    }

    public void setReceivedAt(Date receivedAt) {
        ChangeEvent e = willTrigger(Property.receivedAt, this.receivedAt, receivedAt);
        this.receivedAt = receivedAt;
        trigger(e);
    }

    public OrderStatusState getState() {
        return state;
    }

    public void setState(OrderStatusState state) {
        // Returns early when the state is unchanged (same constant or both null), so a repeated
        // status update fires no event.
        if (this.state == state) return;
        ChangeEvent e = willTrigger(Property.state, this.state, state);
        this.state = state;
        trigger(e);
    }

    public String getBrokerageDisplayStatus() {
        return brokerageDisplayStatus;
    }

    public void setBrokerageDisplayStatus(String brokerageDisplayStatus) {
        ChangeEvent e = willTrigger(Property.brokerageDisplayStatus, this.brokerageDisplayStatus, brokerageDisplayStatus);
        this.brokerageDisplayStatus = brokerageDisplayStatus;
        trigger(e);
    }

    public ArrayProxyMap<Security, OrderStatusLeg> getOrderStatusLegs() {
        return orderStatusLegs;
    }

    @Override
    public ArrayProxyMap<Security, OrderStatusLeg> getEntryLegs() {
        return orderStatusLegs;
    }

    public boolean isSingleLeg() {
        // Exactly one leg; an order with no legs is not single-leg.
        return orderStatusLegs.size() == 1;
    }

    /**
     * The conditions that send this order; null for an order sent at once.
     */
    public ConditionalOrderRules getConditionalOrderRules() {
        return conditionalOrderRules;
    }

    /**
     * Fires no change event, unlike the property setters; isConditionalOrder follows whatever is
     * stored here.
     */
    public void setConditionalOrderRules(ConditionalOrderRules conditionalOrderRules) {
        this.conditionalOrderRules = conditionalOrderRules;
    }

    public boolean isConditionalOrder() {
        return null != conditionalOrderRules;
    }

    @Override
    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        ChangeEvent e = willTrigger(Property.orderType, this.orderType, orderType);
        this.orderType = orderType;
        trigger(e);
    }

    @Override
    public double getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(double limitPrice) {
        ChangeEvent e = willTrigger(Property.limitPrice, this.limitPrice, limitPrice);
        this.limitPrice = limitPrice;
        trigger(e);
    }

    @Override
    public TimeInForce getTimeInForce() {
        return timeInForce;
    }

    public void setTimeInForce(TimeInForce timeInForce) {
        ChangeEvent e = willTrigger(Property.timeInForce, this.timeInForce, timeInForce);
        this.timeInForce = timeInForce;
        trigger(e);
    }

    public Date getGoodTilCanceledAt() {
        return goodTilCanceledAt;
    }

    public void setGoodTilCanceledAt(Date goodTilCanceledAt) {
        ChangeEvent e = willTrigger(Property.goodTilCanceledAt, this.goodTilCanceledAt, goodTilCanceledAt);
        this.goodTilCanceledAt = goodTilCanceledAt;
        trigger(e);
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        ChangeEvent e = willTrigger(Property.strategy, this.strategy, strategy);
        this.strategy = strategy;
        trigger(e);
    }

    /**
     * Combines each leg's filled cost through Cost.adjust starting from Cost.ZERO; leg totals
     * already include their security's multiplier, so none is applied here, and no legs or no
     * fills give Cost.ZERO.
     */
    public Cost getTotalFilledCost() {
        Cost cost = Cost.ZERO;
        for (OrderStatusLeg leg : orderStatusLegs) {
            Cost legCost = leg.getTotalFilledCost();
            cost = cost.adjust(legCost);
        }
        return cost;
    }

    /**
     * Comes only from the order type and limit price: LIMIT takes the first leg's cost effect, so
     * a limit of 1.25 gives a 1.25 cost with that leg's effect; NET_CREDIT and NET_DEBIT fix the
     * side; a null type and every other type give null.
     */
    public Cost getSubmittedCost() {
        if (null == orderType) return null;

        switch (orderType) {
            case LIMIT:
                CostEffect costEffect = orderStatusLegs.getFirstObject().getCostEffect();
                return new Cost(limitPrice, costEffect);
            case NET_CREDIT:
                return Cost.credit(limitPrice);
            case NET_DEBIT:
                return Cost.debit(limitPrice);
            default:
                return null;
        }
    }

    @Override
    public Security getUnderlyingSecurity() {
        return getSecurity().getUnderlyingSecurity();
    }

    /**
     * The first leg stands for the order's security, so a multi-leg order reports only that leg.
     */
    public Security getSecurity() {
        return orderStatusLegs.getFirstObject().getSecurity();
    }

    public boolean isBuy() {
        // Only an order with a submitted cost can count as a buy, so market, stop, trailing,
        // exercise and notional orders always give false.
        Cost cost = getSubmittedCost();
        return cost == null ? false : cost.isDebit();
    }

    public boolean isFilled() {
        return state == OrderStatusState.FILLED;
    }

    public boolean isWorking() {
        return state == OrderStatusState.WORKING;
    }

    /**
     * Returns the average fill price of one order unit. Each fill is priced with its leg's cost
     * effect and weighted by quantity; two results are kept, a weighted total for the whole order
     * and a sum of per-leg average prices. With any underlying-like leg the per-leg sum is
     * returned; otherwise the total is divided by the gcd of leg fill quantities. Example: option
     * legs filled 2 at 1.00 and 4 at 0.50 give leg totals 2.00 and 2.00 combined by Cost.adjust,
     * and gcd(2, 4) = 2 divides that to give the cost of one 1:2 unit.
     */
    public Cost getAverageFillCost() {
        // The cost for orders without an underlying-like leg.
        Cost totalOrderFillCost = Cost.ZERO;
        // The cost without quantity, for orders with an underlying-like leg.
        Cost orderCostWithoutQuantity = Cost.ZERO;
        boolean hasStockLeg = false;
        // One slot per leg in iteration order; legs without fills keep 0.
        int[] legFillQuantities = new int[orderStatusLegs.size()];

        int legIndex = 0;
        for (OrderStatusLeg leg : orderStatusLegs) {
            double legFillQty = 0;
            Cost totalLegCost = Cost.ZERO;
            CostEffect legCostEffect = leg.getCostEffect();
            if (leg.getSecurity().getAssetType().isUnderlyingLike()) hasStockLeg = true;

            for (OrderFill fill : leg.getFills()) {
                double fillQuantity = fill.getQuantity();
                // Fractional fills (a coin amount) keep their fraction in the leg's average.
                legFillQty += fillQuantity;
                Cost fillCost = new Cost(fill.getPrice(), legCostEffect);

                Cost totalFillCost = Cost.multiply(fillCost, fillQuantity);
                totalOrderFillCost = totalOrderFillCost.adjust(totalFillCost);
                totalLegCost = totalLegCost.adjust(totalFillCost);
            }

            if (0 != legFillQty) {
                // The cast drops any fraction for the gcd, e.g. 2.5 becomes 2, while the leg
                // average below still divides by the full 2.5.
                legFillQuantities[legIndex] = (int) legFillQty;
                // Dividing only when the leg has fill quantity avoids a division by zero; unfilled
                // legs add nothing to the per-leg sum.
                Cost averageLegCost = Cost.divide(totalLegCost, legFillQty);
                orderCostWithoutQuantity = orderCostWithoutQuantity.adjust(averageLegCost);
            }

            legIndex++;
        }

        if (hasStockLeg) {
            // The highest denominator is "1", so the costWithoutQuantity is the order cost.
            return orderCostWithoutQuantity;
        } else {
            int gcd = MathUtil.gcd(legFillQuantities);
            if (0 == gcd) {
                // No fill quantity known, divide by 1.
                return totalOrderFillCost;
            } else {
                return Cost.divide(totalOrderFillCost, gcd);
            }
        }
    }

    /**
     * Earliest fill time across legs; legs without a time are skipped, and the result is null when
     * there are no legs or no leg has a time.
     */
    public Date getFilledAt() {
        BouleArray<OrderStatusLeg> orderStatusLegs = getOrderStatusLegs();
        if (null == orderStatusLegs || orderStatusLegs.isEmpty()) return null;

        // Seeded from the first leg, which the loop visits again; the null checks let a later leg
        // replace a null seed.
        Date filledAt = orderStatusLegs.getFirstObject().getFilledAt();
        for (OrderStatusLeg leg : orderStatusLegs) {
            Date legFilledAt = leg.getFilledAt();
            if (null == filledAt && null != legFilledAt) {
                filledAt = legFilledAt;
            } else if (null != filledAt && null != legFilledAt && filledAt.after(legFilledAt)) {
                filledAt = legFilledAt;
            }
        }

        return filledAt;
    }

    /**
     * Counts fill records, not quantities.
     */
    public int getFillCount() {
        int count = 0;
        for (OrderStatusLeg leg : getOrderStatusLegs()) {
            count += leg.getFills().size();
        }
        return count;
    }

    /**
     * Cached value kept by updateTotalFilledQuantity, not recomputed from the legs here.
     */
    public int getTotalFillQuantity() {
        return totalFillQuantity;
    }

    public void setTotalFillQuantity(int totalFillQuantity) {
        // Skips unchanged values; the event is keyed fillSize.
        if (this.totalFillQuantity == totalFillQuantity) return;
        ChangeEvent e = willTrigger(Property.fillSize, this.totalFillQuantity, totalFillQuantity);
        this.totalFillQuantity = totalFillQuantity;
        trigger(e);
    }

    /**
     * Leg quantities are doubles and the compound += narrows the running sum to int at each step,
     * so a leg of 0.5 followed by another 0.5 adds 0.
     */
    public int getTotalExpectedFillQuantity() {
        int total = 0;
        for (OrderStatusLeg leg : getOrderStatusLegs()) {
            total += leg.getQuantity();
        }
        return total;
    }

    /**
     * Each leg's filled quantity is its quantity minus its remaining quantity; the sum narrows to
     * int the same way and goes through setTotalFillQuantity, which fires only on a change.
     * getTotalFillQuantity shows a new figure only after this runs.
     */
    public void updateTotalFilledQuantity() {
        int count = 0;
        for (OrderStatusLeg leg : getOrderStatusLegs()) {
            count += leg.getFilledQuantity();
        }
        setTotalFillQuantity(count);
    }

    @Override
    public double getStopTriggerPrice() {
        return stopTriggerPrice;
    }

    public void setStopTriggerPrice(double stopTriggerPrice) {
        ChangeEvent e = willTrigger(Property.stopTriggerPrice, this.stopTriggerPrice, stopTriggerPrice);
        this.stopTriggerPrice = stopTriggerPrice;
        trigger(e);
    }

    /**
     * Identity is account plus order number only, so status updates leave equals and hashCode
     * unchanged and an instance can stay in hash-based collections while it changes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderStatus that = (OrderStatus) o;
        return Objects.equals(account, that.account) &&
                Objects.equals(orderNumber, that.orderNumber);
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        // Plain assignment with no change event.
        this.rejectReason = rejectReason;
    }

    @Override
    public int hashCode() {
        return Objects.hash(account, orderNumber);
    }

    @Override
    public String toString() {
        return "OrderStatus{" +
                "account=" + account +
                ", orderNumber='" + orderNumber + '\'' +
                '}';
    }

    public Date getCanceledAt() {
        return canceledAt;
    }

    public void setCanceledAt(Date canceledAt) {
        ChangeEvent e = willTrigger(Property.canceledAt, this.canceledAt, canceledAt);
        this.canceledAt = canceledAt;
        trigger(e);
    }

    public Date getTimestampAt() {
        return timestampAt;
    }

    public void setTimestampAt(Date timestampAt) {
        ChangeEvent e = willTrigger(Property.timestampAt, this.timestampAt, timestampAt);
        this.timestampAt = timestampAt;
        trigger(e);
    }

    /**
     * totalFillQuantity starts at 0 and changes only through its setter.
     */
    private int totalFillQuantity = 0;
    private String rejectReason;
    private Date timestampAt;

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        // Stored as given, with no change event.
        this.updatedAt = updatedAt;
    }

    private long updatedAt;

    /**
     * Keys for the change events fired by the setters; fillSize is the key for totalFillQuantity.
     */
    public enum Property implements Key {
        cancelable,
        editable,
        state,
        brokerageDisplayStatus,
        orderType,
        limitPrice,
        timeInForce,
        goodTilCanceledAt,
        receivedAt,
        strategy,
        fillSize,
        stopTriggerPrice,
        canceledAt,
        timestampAt,
        complexOrderId,
    }

    /**
     * Id of the complex order (OCO, OTOCO, ...) this order is part of; null for plain orders.
     */
    private String complexOrderId;

    public String getComplexOrderId() {
        return complexOrderId;
    }

    public void setComplexOrderId(String complexOrderId) {
        ChangeEvent e = willTrigger(Property.complexOrderId, this.complexOrderId, complexOrderId);
        this.complexOrderId = complexOrderId;
        trigger(e);
    }
}
