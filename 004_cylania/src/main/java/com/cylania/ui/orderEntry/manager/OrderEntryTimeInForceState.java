/*
 * Keeps the choices an order ticket offers in step with the order held by the
 * StructureChangedTracker: time-in-force values, trading sessions and order types. Structure
 * changes, session-permission fetches and changes to the order's tradingHours all call
 * scheduler.schedule(). The ScheduleOnce then runs update() through the run loop. update() moves
 * the tradingHours observer to the current order and recomputes all three values. Each value goes
 * out to observers as a change under its Property key.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.runloop.LoopRunnable;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradingHours;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.util.TimeInForceUtil;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryTimeInForceState extends BouleObject {
    /**
     * Offered for a stock-only order that is not a market order. The three lists are unmodifiable
     * shared constants, which is what lets setTimeInForceOptions compare them by identity.
     */
    private static final List<TimeInForce> SINGLE_LEG_STOCK = Collections.unmodifiableList(Arrays.asList(
            TimeInForce.DAY,
            TimeInForce.GTC,
            TimeInForce.GTD,
            TimeInForce.EXT
    ));
    /**
     * A market order is offered DAY alone, whatever its legs.
     */
    private static final List<TimeInForce> MARKET_ORDER = Collections.unmodifiableList(Arrays.asList(
            TimeInForce.DAY
    ));
    /**
     * Offered for any non-empty order that is neither a market order nor stock only.
     */
    private static final List<TimeInForce> MULTI_LEG = Collections.unmodifiableList(Arrays.asList(
            TimeInForce.DAY,
            TimeInForce.GTC,
            TimeInForce.GTD
    ));
    /**
     * Starts empty, so the first update with a real order fires a change. After that it holds one
     * of the three constants or the empty list.
     */
    private List<TimeInForce> timeInForceOptions = Collections.emptyList();
    /**
     * The sessions the order may work in; empty without an order, one entry where it has no
     * choice.
     */
    private List<TradingHours> tradingHoursOptions = Collections.emptyList();
    /**
     * Unlike the two plain fields, order types live in a BouleProperty. Its read-only view is
     * handed out by orderTypesProperty().
     */
    private final BouleProperty<Set<OrderType>> orderTypes = new BouleProperty<>(this, Property.orderTypes, Collections.emptySet());

    private final StructureChangedTracker structureChangedTracker;
    private final OrderTypesCalculator orderTypesCalculator;
    private final EquitiesOvernightTradingSessionsManager equitiesOvernightTradingSessionsManager;
    private final OptionsTradingSessionsManager optionsTradingSessionsManager;
    /**
     * Runs update() through the run loop. Every observer registered here goes through it instead
     * of calling update() directly.
     */
    private final LoopRunnable scheduler;
    /**
     * The order types depend on the session the order works in, which is no structure change.
     */
    private final Observer<ChangeEvent> tradingHoursObserver;
    /**
     * The order that currently carries tradingHoursObserver. It is kept so the observer can be
     * detached when the tracker moves to another order.
     */
    private OrderEntry observedOrderEntry;

    public enum Property implements Key {
        timeInForceOptions,
        tradingHoursOptions,
        orderTypes
    }

    @Inject public OrderEntryTimeInForceState(
            StructureChangedTracker structureChangedTracker,
            RunLoop runLoop,
            OrderTypesCalculator orderTypesCalculator,
            EquitiesOvernightTradingSessionsManager equitiesOvernightTradingSessionsManager,
            OptionsTradingSessionsManager optionsTradingSessionsManager
    ) {
        this.structureChangedTracker = structureChangedTracker;
        this.orderTypesCalculator = orderTypesCalculator;
        this.equitiesOvernightTradingSessionsManager = equitiesOvernightTradingSessionsManager;
        this.optionsTradingSessionsManager = optionsTradingSessionsManager;

        scheduler = new ScheduleOnce(runLoop, new Runnable() {
            @Override public void run() {
                update();
            }
        });

        structureChangedTracker.addObserver(new Observer<StructureChangedEvent>() {
            @Override public void observe(StructureChangedEvent event) {
                scheduler.schedule();
            }
        });
        // Kept in a field so that update() can pass this same reference to removeObserver on the
        // old order.
        tradingHoursObserver = event -> scheduler.schedule();
        // Session permissions arrive per underlying after it is selected.
        equitiesOvernightTradingSessionsManager.addObserver(EquitiesOvernightTradingSessionsManager.Property.hasFetched, tradingHoursObserver);
        optionsTradingSessionsManager.addObserver(OptionsTradingSessionsManager.Property.hasFetched, tradingHoursObserver);
        optionsTradingSessionsManager.addObserver(OptionsTradingSessionsManager.Property.isOptionsTradingSessionEnabled, tradingHoursObserver);
    }

    public void update() {
        OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        // Moves the tradingHours observer only when the tracked order is a different object. For
        // example, going from order A to B removes it from A and adds it to B; going from A to
        // null only removes it from A.
        if (observedOrderEntry != orderEntry) {
            if (null != observedOrderEntry) {
                observedOrderEntry.removeObserver(OrderEntry.Property.tradingHours, tradingHoursObserver);
            }
            observedOrderEntry = orderEntry;
            if (null != orderEntry) {
                orderEntry.addObserver(OrderEntry.Property.tradingHours, tradingHoursObserver);
            }
        }

        // All three values are recomputed on every run, even when the order object is unchanged,
        // because the order's type, legs or session may have changed.
        List<TimeInForce> options = determineTimeInForceOptions(orderEntry);

        setTimeInForceOptions(options);
        setTradingHoursOptions(determineTradingHoursOptions(orderEntry));
        setOrderTypes(orderTypesCalculator.orderTypesForEntry(orderEntry));
    }

    /**
     * Stock orders on a stock choose between regular and extended hours, and the overnight
     * session where the stock may trade overnight; option orders choose between regular and
     * extended hours where the options session is open for the underlying. Everything else works
     * in regular hours only; without an order there is nothing to choose.
     */
    private List<TradingHours> determineTradingHoursOptions(OrderEntry orderEntry) {
        // Null and empty orders both give no sessions, so hasMultipleTradingHoursOptions returns
        // false for them.
        if (null == orderEntry || orderEntry.isEmpty()) {
            return Collections.emptyList();
        }
        // Checked before the options branch, so an order with equity trading sessions never
        // reaches the options check.
        if (EquitiesOvernightTradingSessionsManager.hasTradingSessions(orderEntry)) {
            if (equitiesOvernightTradingSessionsManager.isOvernightTradingEnabled(orderEntry)) {
                return Arrays.asList(TradingHours.MARKET_HOURS, TradingHours.EXTENDED_HOURS, TradingHours.TWENTY_FOUR_HOURS);
            }
            return Arrays.asList(TradingHours.MARKET_HOURS, TradingHours.EXTENDED_HOURS);
        }
        // Needs both the order to qualify and the fetched permission for its underlying. If either
        // is missing, the order falls through to regular hours only.
        if (OptionsTradingSessionsManager.isOptionsSessionsEligible(orderEntry)
                && optionsTradingSessionsManager.isOvernightOptionsTradingEligible(orderEntry.getUnderlyingSecurity())) {
            return Arrays.asList(TradingHours.MARKET_HOURS, TradingHours.EXTENDED_HOURS);
        }
        return Collections.singletonList(TradingHours.MARKET_HOURS);
    }

    public List<TradingHours> getTradingHoursOptions() {
        return tradingHoursOptions;
    }

    /**
     * True for two or three sessions. For example, a stock without overnight trading gives
     * MARKET_HOURS and EXTENDED_HOURS, size 2.
     */
    public boolean hasMultipleTradingHoursOptions() {
        return tradingHoursOptions.size() > 1;
    }

    private void setTradingHoursOptions(List<TradingHours> tradingHoursOptions) {
        // Compared with equals because determineTradingHoursOptions builds a new list on each
        // call; an identity check would fire an event on every update.
        if (this.tradingHoursOptions.equals(tradingHoursOptions)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.tradingHoursOptions, this.tradingHoursOptions, tradingHoursOptions);
        this.tradingHoursOptions = tradingHoursOptions;
        trigger(event);
    }

    public Set<OrderType> getOrderTypes() {
        return orderTypes.get();
    }

    public BouleReadOnlyProperty<Set<OrderType>> orderTypesProperty() {
        return orderTypes.getReadOnlyProperty();
    }

    /**
     * Any change notification comes from BouleProperty.set.
     */
    private void setOrderTypes(Set<OrderType> orderTypes) {
        this.orderTypes.set(orderTypes);
    }

    /**
     * Static and free of instance state. The market-order check comes first, so a stock-only
     * market order gets DAY only.
     */
    public static List<TimeInForce> determineTimeInForceOptions(OrderEntry orderEntry) {
        if (null == orderEntry || orderEntry.isEmpty()) {
            return Collections.emptyList();
        }

        if (orderEntry.getOrderType() == OrderType.MARKET) {
            return MARKET_ORDER;
        } else if (orderEntry.isStockOnly()) {
            return SINGLE_LEG_STOCK;
        } else {
            return MULTI_LEG;
        }
    }

    public List<TimeInForce> getTimeInForceOptions() {
        return timeInForceOptions;
    }

    public void setTimeInForceOptions(List<TimeInForce> timeInForceOptions) {
        // Identity comparison: passing the same list again is ignored, while an equal but distinct
        // list fires a change.
        if (this.timeInForceOptions == timeInForceOptions) {
            return;
        }

        ChangeEvent event = willTrigger(Property.timeInForceOptions, this.timeInForceOptions, timeInForceOptions);
        this.timeInForceOptions = timeInForceOptions;
        trigger(event);
    }
}
