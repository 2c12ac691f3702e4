package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.runloop.LoopRunnable;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TimeInForce;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryTimeInForceState extends BouleObject {
    /**
     * Lists are unmodifiable and shared, so callers must not mutate the list returned by
     * determineTimeInForceOptions.
     */
    private static final List<TimeInForce> SINGLE_LEG_STOCK = Collections.unmodifiableList(Arrays.asList(
            TimeInForce.DAY,
            TimeInForce.GTC,
            TimeInForce.GTD,
            TimeInForce.EXT
    ));
    private static final List<TimeInForce> MARKET_ORDER = Collections.unmodifiableList(Arrays.asList(
            TimeInForce.DAY
    ));
    private static final List<TimeInForce> MULTI_LEG = Collections.unmodifiableList(Arrays.asList(
            TimeInForce.DAY,
            TimeInForce.GTC,
            TimeInForce.GTD
    ));
    /**
     * Starts empty until the first update runs, and stays empty while the order entry is null or
     * empty.
     */
    private List<TimeInForce> timeInForceOptions = Collections.emptyList();

    private final StructureChangedTracker structureChangedTracker;
    private final LoopRunnable scheduler;

    public enum Property implements Key {
        timeInForceOptions,
    }

    @Inject public OrderEntryTimeInForceState(
            StructureChangedTracker structureChangedTracker,
            RunLoop runLoop
    ) {
        this.structureChangedTracker = structureChangedTracker;

        // ScheduleOnce coalesces repeated structure changes into a single update() on the run
        // loop, rather than recomputing on every event.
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
    }

    public void update() {
        OrderEntry orderEntry = structureChangedTracker.getOrderEntry();

        List<TimeInForce> options = determineTimeInForceOptions(orderEntry);

        setTimeInForceOptions(options);
    }

    /**
     * Order matters: a MARKET order gets DAY only, even when it is stock-only. Otherwise
     * stock-only gets four options, including EXT, and anything else gets three. Null or empty
     * entries yield an empty list.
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
        // Compares by reference on purpose. The shared constant lists make a repeat choice
        // identical, so no event fires when the option set is unchanged.
        if (this.timeInForceOptions == timeInForceOptions) {
            return;
        }

        // The event is built before the field changes so it captures the old value, and it is
        // fired only after the new value is stored.
        ChangeEvent event = willTrigger(Property.timeInForceOptions, this.timeInForceOptions, timeInForceOptions);
        this.timeInForceOptions = timeInForceOptions;
        trigger(event);
    }
}
