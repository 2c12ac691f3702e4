/*
 * Each constant is one rule an order entry must meet and carries its own isValid. validate runs
 * every constant in declaration order and returns those whose rule fails, so an empty list means
 * the order passed all checks. The checks do not depend on each other, so one order can fail
 * several at once, such as INVALID_ORDER_TYPE together with INVALID_GTC_DATE.
 */
package com.cylania.orderEntry.util;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.NumberUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public enum  OrderEntryValidation {

    NO_LEGS {
        public boolean isValid(OrderEntry orderEntry) {
            return !orderEntry.getLegs().isEmpty();
        }
    },

    /**
     * Invalid when two legs share a security: three legs with two on the same security make a set
     * of 2 against 3 legs.
     */
    DUPLICATE_SECURITIES {
        public boolean isValid(OrderEntry orderEntry) {
            Set<Security> uniqueSecurities = new HashSet<>();
            for (OrderEntryLeg leg : orderEntry.getLegs()) {
                uniqueSecurities.add(leg.getSecurity());
            }
            return uniqueSecurities.size() == orderEntry.getLegs().size();
        }
    },

    /**
     * Applies only when a stock leg is present. Every option leg's deliverable quantity must then
     * equal the stock leg's quantity: 100 shares with options delivering 100 pass, while options
     * delivering 200 fail.
     */
    MIS_MATCHED_DELIVERABLE_QUANTITY {
        public boolean isValid(OrderEntry orderEntry) {
            BouleArray<OrderEntryLeg> legs = orderEntry.getLegs();

            OrderEntryLeg stockEntry = SecurityEntriesUtil.getStockEntry(legs);
            if (null == stockEntry) {
                return true;
            }

            double stockQuantity = stockEntry.getQuantity();
            List<OrderEntryLeg> optionEntries = SecurityEntriesUtil.getOptionEntries(orderEntry.getLegs());

            for (OrderEntryLeg optionEntry : optionEntries) {
                double deliverableQuantity = optionEntry.getDeliverableQuantity();
                if (!NumberUtil.isEqual(stockQuantity, deliverableQuantity)) {
                    return false;
                }
            }

            return true;
        }
    },

    INVALID_ORDER_TYPE {
        public boolean isValid(OrderEntry orderEntry) {
            return null != orderEntry.getOrderType();
        }
    },

    /**
     * Only order types in LIMIT_LIKE need a real limit price; all other types pass.
     */
    INVALID_LIMIT_PRICE {
        public boolean isValid(OrderEntry orderEntry) {
            OrderType orderType = orderEntry.getOrderType();
            if (OrderType.LIMIT_LIKE.contains(orderType)) {
                return NumberUtil.isReal(orderEntry.getLimitPrice());
            }
            return true;
        }
    },

    /**
     * Only order types in STOP_LIKE need a real stop trigger price; all other types pass.
     */
    INVALID_STOP_TRIGGER_PRICE {
        public boolean isValid(OrderEntry orderEntry) {
            OrderType orderType = orderEntry.getOrderType();
            if (OrderType.STOP_LIKE.contains(orderType)) {
                return NumberUtil.isReal(orderEntry.getStopTriggerPrice());
            }
            return true;
        }
    },

    /**
     * A GTC order needs an end date.
     */
    INVALID_GTC_DATE {
        public boolean isValid(OrderEntry orderEntry) {
            if (TimeInForce.GTC == orderEntry.getTimeInForce()) {
                Date goodTilCanceledAt = orderEntry.getGoodTilCanceledAt();
                return null != goodTilCanceledAt;
            }
            return true;
        }
    },

    /**
     * For GTC orders, the end date may not fall after any option-like leg's expiration date. A
     * date equal to the expiration passes, because after is strict.
     */
    GTC_DATE_PAST_EXPIRATION {
        public boolean isValid(OrderEntry orderEntry) {
            if (TimeInForce.GTC == orderEntry.getTimeInForce()) {
                Date goodTilCanceledAt = orderEntry.getGoodTilCanceledAt();
                for (OrderEntryLeg leg : orderEntry.getLegs()) {
                    if (!leg.isOptionLike()) {
                        continue;
                    }
                    // a missing date is reported by INVALID_GTC_DATE
                    if (null != goodTilCanceledAt && goodTilCanceledAt.after(leg.getExpirationDate())) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

;

    public abstract boolean isValid( OrderEntry orderEntry);

    /**
     * Requires a non-null order. The list is sized for the case where every check fails.
     */
    public static List<OrderEntryValidation> validate( OrderEntry orderEntry) {
        Objects.requireNonNull(orderEntry);

        List<OrderEntryValidation> errors = new ArrayList<>(values().length);
        for (OrderEntryValidation validation : values()) {
            if (!validation.isValid(orderEntry)) {
                errors.add(validation);
            }
        }
        return errors;
    }

}
