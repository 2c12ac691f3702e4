/*
 * Lists the times in force an order may pick, narrows them for orders that wait on a trigger
 * order, maps a chosen value to the one routed for the order's session, and checks whether a pair
 * is allowed. The option list comes from OrderEntryTimeInForceState. toRoutedTif underlies both
 * computeRoutedOrderTif and the extended-hours check in isValidCombination. isTimeInForceSupported
 * combines option membership with that check.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.OrderEntry;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradingHours;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Which times in force an order may use, and how a time in force combines with the trading
 * session the order works in.
 */
public enum TimeInForceUtil {
    ;

    /**
     * An unmodifiable wrapper over a fixed list, so it can be shared as a constant.
     */
    private static final List<TimeInForce> MULTI_LEG = Collections.unmodifiableList(Arrays.asList(
            TimeInForce.DAY,
            TimeInForce.GTC,
            TimeInForce.GTD
    ));
    /**
     * The overnight session takes day, good-til-cancelled and good-til-date orders.
     */
    private static final List<TimeInForce> TWENTY_FOUR_HOURS_OPTIONS = MULTI_LEG;

    /**
     * A market order gets DAY only, even when it is stock-only; otherwise stock-only orders get
     * four options, EXT included, and anything else three. Null or empty entries give an empty
     * list. The lists are shared and unmodifiable.
     */
    public static List<TimeInForce> determineTimeInForceOptions(OrderEntry orderEntry) {
        return OrderEntryTimeInForceState.determineTimeInForceOptions(orderEntry);
    }

    /**
     * Options for an order that is sent once a trigger order fills: the order's own options,
     * narrowed to those the trigger order can also use. Without a trigger these are the order's
     * own options.
     */
    public static List<TimeInForce> determineTimeInForceOptions(OrderEntry triggerEntry, OrderEntry orderEntry) {
        final List<TimeInForce> options = determineTimeInForceOptions(orderEntry);
        if (null == triggerEntry || triggerEntry.isEmpty()) {
            return options;
        }
        // retainAll works on a copy, so the list returned for the order itself is left unchanged.
        final List<TimeInForce> narrowed = new ArrayList<>(options);
        // Example: if the order offers DAY, GTC, GTD, EXT and the trigger offers DAY, GTC, GTD,
        // the result is DAY, GTC, GTD, kept in the order's sequence.
        narrowed.retainAll(determineTimeInForceOptions(triggerEntry));
        return Collections.unmodifiableList(narrowed);
    }

    /**
     * The time in force actually sent for a session: outside regular hours DAY becomes EXT and GTC
     * becomes GTC_EXT; everything else, and any time in force in regular hours, is sent as is.
     */
    public static TimeInForce toRoutedTif(TimeInForce timeInForce, TradingHours tradingHours) {
        // Nulls pass through: a null time in force comes back null, and a null session or regular
        // hours returns the time in force unchanged.
        if (null == timeInForce || null == tradingHours || TradingHours.MARKET_HOURS == tradingHours) {
            return timeInForce;
        }
        // For example, DAY in EXTENDED_HOURS or TWENTY_FOUR_HOURS routes to EXT, while GTD stays
        // GTD in either.
        switch (timeInForce) {
            case DAY:
                return TimeInForce.EXT;
            case GTC:
                return TimeInForce.GTC_EXT;
            default:
                return timeInForce;
        }
    }

    /**
     * The time in force an order is placed with for its session; see toRoutedTif.
     */
    public static TimeInForce computeRoutedOrderTif(TimeInForce timeInForce, TradingHours tradingHours) {
        return toRoutedTif(timeInForce, tradingHours);
    }

    /**
     * Regular hours take any time in force. Extended hours take those that route to an extended
     * time in force (DAY, GTC, EXT, GTC_EXT). The 24-hour session needs overnight trading enabled
     * and takes DAY, GTC or GTD. A missing time in force is not judged here.
     */
    public static boolean isValidCombination(TimeInForce timeInForce, TradingHours tradingHours, boolean overnightEnabled) {
        if (null == timeInForce || null == tradingHours) {
            return true;
        }
        switch (tradingHours) {
            case MARKET_HOURS:
                return true;
            case EXTENDED_HOURS:
                // Trace: DAY routes to EXT and passes, and GTC routes to GTC_EXT and passes. EXT
                // and GTC_EXT come back unchanged and pass. GTD stays GTD and fails.
                final TimeInForce routed = toRoutedTif(timeInForce, tradingHours);
                return TimeInForce.EXT == routed || TimeInForce.GTC_EXT == routed;
            case TWENTY_FOUR_HOURS:
                // With overnightEnabled false, every time in force is rejected for this session,
                // GTD included.
                return overnightEnabled && TWENTY_FOUR_HOURS_OPTIONS.contains(timeInForce);
            default:
                return false;
        }
    }

    /**
     * True when the time in force is one of the order's options and fits the order's session.
     * Without an order there is nothing to check against, so every value is supported.
     */
    public static boolean isTimeInForceSupported(TimeInForce timeInForce, OrderEntry orderEntry) {
        if (null == orderEntry) {
            return true;
        }
        // overnightEnabled is passed as true, so for a 24-hour order only membership in DAY, GTC
        // and GTD is tested here.
        return determineTimeInForceOptions(orderEntry).contains(timeInForce)
                && isValidCombination(timeInForce, orderEntry.getTradingHours(), true);
    }
}
