/*
 * Merges an order status record into an existing OrderStatus. Updates older than the stored
 * updated-at are dropped. Top-level fields are applied first, then legs and fills are merged into
 * keyed collections. After that the code derives strategy, order type, filled quantity, state and
 * timestamp, in that order, because each step depends on the ones before it. Most text-to-enum
 * translators throw on unrecognised values. Strategy detection is the only part that uses the
 * injected service.
 */
package com.cylania.tw.parser;

import com.cylania.boule.DeferredBlock;
import com.cylania.mapping.SourceHelper;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderFill;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.ConditionalOrderComparator;
import com.cylania.trade.model.ConditionalOrderIndicator;
import com.cylania.trade.model.ConditionalOrderRules;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.OrderStatusUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.util.TwDateUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.RequestStateModelParser;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwOrderStatusParser implements RequestStateModelParser<OrderStatus> {
    @Inject
    public TwOrderStatusParser(final StrategyPlayDetectionService strategyService) {
        this.strategyService = strategyService;
    }
    private final StrategyPlayDetectionService strategyService;

    @Override
    public void parse(final OrderStatus orderStatus, final SourceHelper statusSource) {
        // A missing field reads as 0 and is treated as "no timestamp".
        final long newUpdatedAt = statusSource.getLong("updated-at");

        // Throw out info if outdated... compared to what is already loaded
        if (newUpdatedAt != 0L && newUpdatedAt < orderStatus.getUpdatedAt()) {
            return;
        }

        // Property changes are batched until the block closes; if a translator throws, the
        // exception leaves the block after the earlier setters have already run.
        try (final DeferredBlock deferred = orderStatus.beginPropertyChanges()) {
            // Refresh our updated-at for comparisons
            orderStatus.setUpdatedAt(newUpdatedAt);

            // Main Properties
            orderStatus.setBrokerageDisplayStatus(statusSource.get("status"));
            // Throws NullPointerException when "time-in-force" is absent, and
            // IllegalStateException when its value is unrecognised.
            orderStatus.setTimeInForce(translateTimeInForce(statusSource.get("time-in-force")));
            orderStatus.setLimitPrice(statusSource.getDouble("price"));
            orderStatus.setStopTriggerPrice(statusSource.getDouble("stop-trigger"));
            orderStatus.setCancelable(statusSource.getBoolean("cancellable"));
            orderStatus.setCanceledAt(statusSource.getDateTime("cancelled-at"));
            orderStatus.setEditable(statusSource.getBoolean("editable"));
            orderStatus.setReceivedAt(TwDateUtil.parseIsoDateTime(statusSource.get("received-at")));
            orderStatus.setGoodTilCanceledAt(TwDateUtil.parseDate(statusSource.get("gtc-date")));

            // Children
            final String globalOrderNumber=statusSource.get("ext-global-order-number");
            // Legs are merged by security into the existing map, and legs missing from this update
            // are not removed.
            for (final SourceHelper legSource : statusSource.getChildren("legs")) {
                parseLeg(globalOrderNumber, orderStatus, legSource);
            }
            // Sorted before strategy detection, so the detector always sees the legs in a
            // consistent order.
            SecurityComparators.sort(orderStatus.getOrderStatusLegs());

            // Math / derived requires above data parsed already
            orderStatus.setStrategy(getStrategy(orderStatus.getOrderStatusLegs()));
            orderStatus.setOrderType(translateOrderType(statusSource.get("order-type"), statusSource.get("price-effect"), orderStatus.getOrderStatusLegs().size()));
            // Depends on the fills that `parseLeg` has just merged.
            orderStatus.updateTotalFilledQuantity();
            // Now actual state
            orderStatus.setState(translateStatus(statusSource.get("status")));
            orderStatus.setRejectReason(statusSource.get("reject-reason"));
            // Set on the orders of a complex order (OCO, OTO, OTOCO, bracket); absent otherwise.
            orderStatus.setComplexOrderId(statusSource.get("complex-order-id"));
            orderStatus.setConditionalOrderRules(parseConditionalOrderRules(statusSource.getChild("rules")));

            // Now that all order state variables are set, we can use computation to set date of canceled or filled
            orderStatus.setTimestampAt(OrderStatusUtil.determineTimestampAt(orderStatus));

            orderStatus.setLoaded();
        }
    }

    /**
     * Reads the first condition of a conditional order's rules; null when the order has none.
     */
    public static ConditionalOrderRules parseConditionalOrderRules(final SourceHelper rulesSource) {
        // An order without a "rules" child has no conditional rules.
        if (null == rulesSource) {
            return null;
        }
        // Returns on the first condition, so any later conditions are ignored. `valueOf` throws
        // IllegalArgumentException for an unknown indicator or comparator name.
        for (final SourceHelper condition : rulesSource.getChildren("conditions")) {
            return new ConditionalOrderRules(
                    TwSymbolUtil.toSecurity(condition.get("symbol"), condition.get("instrument-type")),
                    ConditionalOrderIndicator.valueOf(condition.get("indicator")),
                    ConditionalOrderComparator.valueOf(condition.get("comparator")),
                    condition.getDouble("threshold"));
        }
        return null;
    }

    public String getStrategy(final ArrayProxyMap<Security, OrderStatusLeg> orderStatusLegs) {
        StrategyPlay strategyPlay = strategyService.detect(orderStatusLegs);
        final String strategy = strategyPlay.getStrategy().getDescription();
        return strategy;
    }

    public static OrderStatusLeg parseLeg(final String globalOrderNumber, final OrderStatus orderStatus, final SourceHelper legSource) {
        final Security security = TwSymbolUtil.toSecurity(legSource.get("symbol"), legSource.get("instrument-type"));
        // Reuses the leg already stored for this security, so its fills collection persists across
        // updates.
        final OrderStatusLeg leg = orderStatus.getOrderStatusLegs().findByKeyElseCreate(security);

        leg.setQuantity(legSource.getDouble("quantity"));
        leg.setOrderId(legSource.get("order-id"));
        leg.setActionRaw(legSource.get("action"));
        leg.setAction(translateAction(leg.getActionRaw()));

        // The remaining quantity is the leg quantity minus the quantities of the fills listed in
        // this update; for example, 10 with fills of 3 and 4 leaves 3.
        double remainingQty = leg.getQuantity();

        for (final SourceHelper fillSource : legSource.getChildren("fills")) {
            final OrderFill fill = parseFill(globalOrderNumber, leg, fillSource);
            remainingQty -= fill.getQuantity();
        }

        leg.setRemainingQuantity(remainingQty);

        return leg;
    }

    public static OrderFill parseFill(final String globalOrderNumber, final OrderStatusLeg leg, final SourceHelper fillSource) {
        // Fills are keyed by global order number and execution id
        final String execId = fillSource.get("ext-exec-id");
        // For example, global order "G1" with execution "E7" gives "G1-E7". A null part is joined
        // in as the text "null".
        final String key = globalOrderNumber + "-" + execId;
        // A fill seen again is overwritten in place rather than duplicated.
        final OrderFill fill = leg.getFills().findByKeyElseCreate(key);

        fill.setPrice(fillSource.getDouble("fill-price"));
        fill.setQuantity(fillSource.getDouble("quantity"));
        fill.setExecutionReportedDateTime(TwDateUtil.parseIsoDateTime(fillSource.get("filled-at")));

        return fill;
    }

    public static Action translateAction(final String action) {
        // An absent action raises NullPointerException and an unrecognised one raises
        // IllegalStateException.
        switch (Objects.requireNonNull(action)) {
            case "Buy to Open":
                return Action.BUY_TO_OPEN;
            case "Sell to Open":
                return Action.SELL_TO_OPEN;
            case "Buy to Close":
                return Action.BUY_TO_CLOSE;
            case "Sell to Close":
                return Action.SELL_TO_CLOSE;
            case "Buy":
                return Action.BUY;
            case "Sell":
                return Action.SELL;
            default:
                throw new IllegalStateException("Unknown action: " + action);
        }
    }

    public static TimeInForce translateTimeInForce(final String timeInForce) {
        switch (Objects.requireNonNull(timeInForce)) {
            case "Day":
                return TimeInForce.DAY;
            case "GTC":
                return TimeInForce.GTC;
            case "GTD":
                return TimeInForce.GTD;
            case "Ext":
                return TimeInForce.EXT;
            case "GTC Ext":
                return TimeInForce.GTC_EXT;
            default:
                throw new IllegalStateException("Unknown time in force: " + timeInForce);
        }
    }

    /**
     * The price effect is consulted only for a Limit order whose leg count is not 1; for example,
     * Limit with 2 legs and "Credit" gives NET_CREDIT. A leg count of 0 also takes the multi-leg
     * branch.
     */
    public static OrderType translateOrderType(final String orderType, final String priceEffect, final int legSize) {
        switch (Objects.requireNonNull(orderType)) {
            case "Market":
                // Use market for single or multi legged
                return OrderType.MARKET;
            case "Stop":
                return OrderType.STOP_MARKET;
            case "Stop Limit":
                return OrderType.STOP_LIMIT;
            case "Notional Market":
                return OrderType.NOTIONAL_MARKET;
            case "Limit":
                // Can be Single or Multi legged
                if (legSize == 1) {
                    return OrderType.LIMIT;
                }
                else {
                    switch (Objects.requireNonNull(priceEffect)) {
                        case "Credit":
                            return OrderType.NET_CREDIT;
                        case "Debit":
                            return OrderType.NET_DEBIT;
                        default:
                            throw new IllegalStateException("Unknown price effect: " + priceEffect);
                    }
                }
            default:
                throw new IllegalStateException("Unknown order type: " + orderType);
        }
    }

    /**
     * The only translator that tolerates null: an absent status leaves the state null instead of
     * throwing.
     */
    public static OrderStatusState translateStatus(final String status) {
        if (null == status) {
            return null;
        }

        switch (status) {
            // All of these intermediate and transitional statuses collapse into PENDING.
            case "Contingent":
            case "Waiting":
            case "Received":
            case "Routed":
            case "Placed":
            case "In Flight":
            case "Replace Requested":
            case "Cancel Requested":
                return OrderStatusState.PENDING;
            case "Live":
                return OrderStatusState.WORKING;
            case "Cancelled":
                return OrderStatusState.CANCELED;
            case "Rejected":
                return OrderStatusState.REJECTED;
            case "Expired":
                return OrderStatusState.EXPIRED;
            case "Filled":
                return OrderStatusState.FILLED;
            case "Term":
                return OrderStatusState.OTHER;
            default:
                throw new IllegalStateException("Unknown status: " + status);
        }
    }
}
