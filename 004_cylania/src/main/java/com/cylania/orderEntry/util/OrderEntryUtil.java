package com.cylania.orderEntry.util;

import com.cylania.boule.BouleArray;
import com.cylania.follow.model.PublicOrder;
import com.cylania.follow.model.PublicOrderLeg;
import com.cylania.orderEntry.model.StopTriggerDirection;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradingHours;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.TimeInForceUtil;
import com.cylania.util.DateFormatter;
import com.cylania.util.NumberUtil;
import com.cylania.util.NumericFindingMode;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Order entry utility class.
 */
public class OrderEntryUtil {
    //region Queries

    @Deprecated
    public static String getBuyingPower( OrderEntry orderEntry) {
        return "N/A";
    }

    @Deprecated
    public static String getEarnings( OrderEntry orderEntry, StockQuote stockQuote) {
        if (!orderEntry.hasEarningsBeforeExpiration(stockQuote)) {
            return null;
        }

        OrderEntryLeg leg = SecurityEntriesUtil.getClosestExpirationEntry(orderEntry.getLegs());

        int days = OptionUtil.daysToExpiration(stockQuote.getEarnings().getExpectedReportDate(), leg.getExpirationDate());
        return String.format("%s, %d days before options expire",
                DateFormatter.formatShortMonthDayYear(stockQuote.getEarnings().getExpectedReportDate()), days);
    }

    //endregion

    //region Mutate

    public static void setOrderPriceFromCost( OrderEntry orderEntry, Cost cost) {
        orderEntry.setOrderType(orderTypeOfCost(cost, orderEntry.isSingleLeg()));
        orderEntry.setLimitPrice(cost.getValue());
    }

    public static OrderType orderTypeOfCost( Cost cost, boolean isSingleLeg) {
        // Single legs are always plain limit orders, whatever the cost effect.
        if (isSingleLeg) {
            return OrderType.LIMIT;
        }

        switch (cost.getEffect()) {
            case CREDIT:
                return OrderType.NET_CREDIT;
            case DEBIT:
                return OrderType.NET_DEBIT;
            case NO_COST:
                return OrderType.NET_CREDIT; // use a credit since there is no debit
            default:
                throw new IllegalStateException("Unknown cost: " + cost);
        }
    }

    //endregion

    //region Create

    //region Creating new with open/close position types

    public static OrderEntry createFromOrderStatus( OrderStatus orderStatus) {
        return createFromOrderStatus(orderStatus, false);
    }

    public static OrderEntry createFromOrderStatus( OrderStatus orderStatus, boolean opposite) {
        OrderEntry orderEntry = new OrderEntry();

        orderEntry.setOrderType(orderStatus.getOrderType());
        orderEntry.setLimitPrice(orderStatus.getLimitPrice());
        orderEntry.setTimeInForce(orderStatus.getTimeInForce());
        // A time in force routed for extended hours goes back to the ticket's Day or GTC in the
        // Extended Hours session (the reverse of TimeInForceUtil.toRoutedTif).
        if (TimeInForce.EXT == orderStatus.getTimeInForce() || TimeInForce.GTC_EXT == orderStatus.getTimeInForce()) {
            orderEntry.setTimeInForce(TimeInForce.EXT == orderStatus.getTimeInForce() ? TimeInForce.DAY : TimeInForce.GTC);
            orderEntry.setTradingHours(TradingHours.EXTENDED_HOURS);
        }
        orderEntry.setGoodTilCanceledAt(orderStatus.getGoodTilCanceledAt());
        orderEntry.setStopTriggerPrice(orderStatus.getStopTriggerPrice());

        // create the legs for the new entry
        for (OrderStatusLeg orderStatusLeg : orderStatus.getOrderStatusLegs()) {
            OrderEntryLeg leg = new OrderEntryLeg(orderStatusLeg.getSecurity());

            Action action = orderStatusLeg.getAction();
            // opposite flips every leg's action, to build a reversing order.
            leg.setAction(opposite ? action.getOpposite() : action);
            leg.setQuantity(orderStatusLeg.getQuantity());

            orderEntry.getLegs().add(leg);
        }

        // handle updating the order type now that we have legs
        if (orderStatus.getOrderStatusLegs().size() > 1) {
            // use an opposite cost if needed
            Cost cost = (opposite) ? orderStatus.getSubmittedCost().getOpposite() : orderStatus.getSubmittedCost();
            orderEntry.setOrderType(orderTypeOfCost(cost, orderEntry.isSingleLeg()));
        }

        return orderEntry;
    }

    /**
     * Converts the given public order into a {@link OrderEntry} object.
     * <p/>
     * NOTE: Won't translate futures orders.
     */
    public static OrderEntry createFromPublicOrder( PublicOrder publicOrder) {
        // Futures orders are not translated and give null.
        if (publicOrder.isFuture()) {
            return null;
        }

        OrderEntry orderEntry = new OrderEntry();

        orderEntry.setOrderType(publicOrder.getOrderType());
        // this might be a debit or a credit ( so we take the abs )
        orderEntry.setLimitPrice(Math.abs(publicOrder.getPrice()));
        // Time in force is not copied from the public order. It always starts as DAY.
        orderEntry.setTimeInForce(TimeInForce.DAY);

        for (PublicOrderLeg orderLeg : publicOrder.getLegs()) {
            OrderEntryLeg leg = new OrderEntryLeg(orderLeg.getSecurity());
            leg.setAction(orderLeg.getAction());
            leg.setQuantity(orderLeg.getQuantity());
            orderEntry.getLegs().add(leg);
        }

        return orderEntry;
    }

    //endregion

    //region clone

    public static OrderEntry clone( OrderEntry orderEntry) {

        OrderEntry clone = new OrderEntry();

        clone.setOrderType(orderEntry.getOrderType());
        clone.setGoodTilCanceledAt(orderEntry.getGoodTilCanceledAt());
        clone.setLimitPrice(orderEntry.getLimitPrice());
        clone.setStrategyPlay(orderEntry.getStrategyPlay());
        clone.setTimeInForce(orderEntry.getTimeInForce());
        clone.setStopTriggerPrice(orderEntry.getStopTriggerPrice());
        clone.setTradingHours(orderEntry.getTradingHours());
        clone.setPriceEffectOverride(orderEntry.getPriceEffectOverride());

        final BouleArray<OrderEntryLeg> cloneLegs = clone.getLegs();
        for (OrderEntryLeg leg : orderEntry.getLegs()) {
            // Each leg is copied, so changing the clone's legs does not touch the source.
            // Securities are shared.
            OrderEntryLeg legClone = clone(leg);
            cloneLegs.add(legClone);
        }

        return clone;
    }

    public static OrderEntryLeg clone( OrderEntryLeg leg) {
        OrderEntryLeg clone = new OrderEntryLeg(leg.getSecurity());
        clone.setAction(leg.getAction());
        clone.setQuantity(leg.getQuantity());
        return clone;
    }

    //endregion

    //endregion

    /**
     * Copies the order; its legs (as new legs on the same securities) and its order id come along
     * only when asked for.
     */
    public static OrderEntry clone(OrderEntry orderEntry, boolean withLegs, boolean withOrderId) {
        final OrderEntry clone = clone(orderEntry);
        if (!withLegs) {
            clone.getLegs().clear();
        }
        if (withOrderId) {
            clone.setOrderId(orderEntry.getOrderId());
        }
        return clone;
    }

    /**
     * Prices typed into order entry: digits, grouping commas before the decimal point, and at most
     * one decimal point, e.g. "12", "1.25", ".5", "5,670.50"; or what the fields show in place of a
     * price: "MKT" for a market order, "--" for a missing price.
     */
    public static final Pattern ALLOWED_ORDER_ENTRY_PRICE = Pattern.compile("^(MKT|--|[0-9,]*\\.?[0-9]*)$");

    public static boolean isMultiLeg(OrderEntry orderEntry) {
        return null != orderEntry && orderEntry.getLegs().size() > 1;
    }

    /**
     * Trading sessions beyond regular hours apply to stock orders only.
     */
    public static boolean shouldShowTradingHours(OrderEntry orderEntry) {
        return !isEmpty(orderEntry) && orderEntry.isStockOnly() && orderEntry.getFirstLeg().isStock();
    }

    /**
     * Puts the order on a time in force it may use: the current one if it is an option of the
     * order, else the first option (DAY).
     */
    public static void updateTimeInForce(OrderEntry orderEntry) {
        final List<TimeInForce> options = TimeInForceUtil.determineTimeInForceOptions(orderEntry);
        if (!options.isEmpty() && !options.contains(orderEntry.getTimeInForce())) {
            orderEntry.setTimeInForce(options.get(0));
        }
    }

    /**
     * True when every leg is a futures contract (no futures options, no other assets).
     */
    public static boolean isFutureContractOnlyOrder(OrderEntry orderEntry) {
        if (isEmpty(orderEntry)) {
            return false;
        }
        for (OrderEntryLeg leg : orderEntry.getLegs()) {
            if (null == leg.getSecurity() || !leg.isFutures()) {
                return false;
            }
        }
        return true;
    }

    /**
     * What an order costs in all: the limit cost per unit times the quantity times the multiplier
     * (the contract multiplier, or a futures contract's notional multiplier).
     */
    public static class TotalCostDetails {
        private final Cost limitCost;
        private final double quantity;
        private final double multiplier;
        private final Cost total;

        public TotalCostDetails(Cost limitCost, double quantity, double multiplier) {
            this.limitCost = limitCost;
            this.quantity = quantity;
            this.multiplier = multiplier;
            this.total = Cost.multiply(limitCost, quantity * multiplier);
        }

        public Cost getLimitCost() {
            return limitCost;
        }

        public double getQuantity() {
            return quantity;
        }

        public double getMultiplier() {
            return multiplier;
        }

        public Cost getTotal() {
            return total;
        }
    }

    /**
     * Null for an empty order or one without a limit cost (market orders). Futures orders use the
     * notional multiplier of their contract.
     */
    public static TotalCostDetails getTotalCostDetails(OrderEntry orderEntry, FuturesContractHelper futuresContractHelper) {
        if (isEmpty(orderEntry) || null == orderEntry.getLimitCost()) {
            return null;
        }
        final OrderEntryLeg firstLeg = orderEntry.getFirstLeg();
        if (firstLeg.isFutures() || firstLeg.isFuturesOption()) {
            final double quantity = SecurityEntriesUtil.getQuantityGcd(orderEntry.getLegs());
            double multiplier = FuturesContractHelper.DEFAULT_NOTIONAL_MULTIPLIER;
            if (null != futuresContractHelper) {
                final Security futures = firstLeg.isFutures() ? firstLeg.getSecurity() : firstLeg.getSecurity().getUnderlyingSecurity();
                final FuturesContract contract = null == futures ? null : futuresContractHelper.getContract(futures.getSymbol());
                if (null != contract && contract.getNotionalMultiplier() > 0) {
                    multiplier = contract.getNotionalMultiplier();
                }
            }
            return new TotalCostDetails(orderEntry.getLimitCost(), quantity, multiplier);
        }
        final double deliverable = orderEntry.getDeliverableQuantityGcd();
        final double quantity = SecurityEntriesUtil.getQuantityGcd(orderEntry.getLegs());
        return new TotalCostDetails(orderEntry.getLimitCost(), quantity, 0 == quantity ? 0 : deliverable / quantity);
    }

    public static Cost getTotalCost(OrderEntry orderEntry, FuturesContractHelper futuresContractHelper) {
        final TotalCostDetails details = getTotalCostDetails(orderEntry, futuresContractHelper);
        return null == details ? null : details.getTotal();
    }

    /**
     * The limit cost times the deliverable quantity; null without a limit cost.
     */
    public static Cost getTotalCost(OrderEntry orderEntry) {
        return isEmpty(orderEntry) ? null : orderEntry.getTotalLimitCost();
    }

    public static boolean isEmpty( OrderEntry orderEntry) {
        return null == orderEntry || orderEntry.isEmpty();
    }

    public static boolean isSingleLegUnderlying( OrderEntry orderEntry) {
        // This is true only for exactly one leg, and only if that leg is an underlying.
        if (isEmpty(orderEntry) || orderEntry.getLegs().size() > 1) {
            return false;
        }

        OrderEntryLeg leg = orderEntry.getFirstLeg();
        return leg.isUnderlyingLike();
    }

    public static Security findNonOverlappingSecurity( OptionChain optionChain, OrderEntry orderEntry, OptionType optionType) {
        List<OrderEntryLeg> optionLegs = SecurityEntriesUtil.getOptionEntries(orderEntry.getLegs());
        if (optionLegs.isEmpty()) {
            return null;
        }

        // The nearest expiration to the earliest leg is searched for all legs, even legs on later
        // expirations.
        int daysToExpiration = SecurityEntriesUtil.getLowestDaysToExpiration(optionLegs);

        OptionExpiration optionExpiration = optionChain.findNearestExpiration(daysToExpiration, NumericFindingMode.CLOSEST);
        for (OrderEntryLeg leg : optionLegs) {
            int index = optionExpiration.indexStrikeClosestTo(leg.getStrikePrice());

            // we start +1 above the strike, so we increment
            ++index;

            // A leg already at the top strike has no strike above it and is skipped.
            if (optionExpiration.getStrikes().size() <= index) {
                continue;
            }

            // get the strike just above this one
            OptionStrike strike = optionExpiration.getStrikes().get(index);
            Security security = (optionType.isCall()) ? strike.getCallSecurity() : strike.getPutSecurity();
            // The first leg whose next strike is free wins. If none is free, the result is null.
            if (!SecurityEntriesUtil.contains(optionLegs, security)) {
                return security;
            }
        }
        return null;
    }

    public static StopTriggerDirection getStopTriggerDirection(Action action, double stopTriggerPrice, double lastPrice) {
        // Debit actions need the trigger at or above the last price (UP). Other actions need it at
        // or below (DOWN). Otherwise the result is INVALID. Equality uses NumberUtil.isZero, so
        // near-equal prices count.
        double priceDifference = stopTriggerPrice - lastPrice;

        if (action.isDebit()) {
            if (priceDifference > 0 || NumberUtil.isZero(priceDifference)) {
                return StopTriggerDirection.UP;
            }
        }
        else {
            if (priceDifference < 0 || NumberUtil.isZero(priceDifference)) {
                return StopTriggerDirection.DOWN;
            }
        }

        return StopTriggerDirection.INVALID;
    }



}
