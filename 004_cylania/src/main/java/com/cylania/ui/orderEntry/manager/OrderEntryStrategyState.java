/*
 * Detects the strategy play formed by the legs of the structure tracker's current order entry and
 * stores it on that entry. Structure events call update directly, while schedule defers it through
 * a schedule-once task. update bumps a generation counter, clears the play at once for an entry
 * with no legs, and otherwise detects on a clone in the background. A result is applied only if
 * the generation still matches.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.Observer;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.OrderEntry;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.runloop.RunLoop;
import com.cylania.util.AsyncTaskService;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryStrategyState implements OrderEntryStateUpdater {

    private final StructureChangedTracker structureChangedTracker;
    private final StrategyPlayDetectionService strategyPlayDetectionService;
    private final AsyncTaskService asyncTaskService;
    private final ScheduleOnce scheduleOnce;
    /**
     * Incremented at the start of every update, including the null and empty-leg early returns, so
     * those also invalidate detections in flight. For example, if generation 3 is detecting and
     * the legs are then removed, generation 4 clears the play, and the late result of 3 is
     * dropped.
     */
    private final AtomicInteger detectionGeneration = new AtomicInteger();


    @Inject
    public OrderEntryStrategyState(StructureChangedTracker structureChangedTracker, StrategyPlayDetectionService strategyPlayDetectionService, RunLoop runLoop) {
        this.structureChangedTracker = structureChangedTracker;
        this.strategyPlayDetectionService = strategyPlayDetectionService;
        // Detection runs on a background thread; the play is applied on the run loop.
        this.asyncTaskService = new AsyncTaskService(runLoop);

        scheduleOnce = asyncTaskService.createScheduleOnce(new Runnable() {
            @Override
            public void run() {
                update();
            }
        });

        structureChangedTracker.addObserver(new Observer<StructureChangedEvent>() {
            @Override
            public void observe(StructureChangedEvent event) {
                // Structure events start detection immediately rather than going through
                // scheduleOnce.
                update();
            }
        });
    }


    @Override
    public void schedule() {
        scheduleOnce.schedule();
    }

    @Override
    public void update() {
        final int generation = detectionGeneration.incrementAndGet();
        final OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        // With no entry there is nothing to write to, but the generation has already advanced, so
        // any pending result is discarded.
        if (null == orderEntry) {
            return;
        }

        if (orderEntry.getLegs().isEmpty()) {
            // An entry with no legs gets its play cleared synchronously, with no background task.
            orderEntry.setStrategyPlay(null);
            return;
        }

        // Detection runs on a clone; the result is written to the live entry only if no later
        // update has started by the time the result arrives.
        final OrderEntry clone = OrderEntryUtil.clone(orderEntry);

        asyncTaskService.backgroundCallable(new AsyncTaskService.Supplier<StrategyPlay>() {
            @Override
            public StrategyPlay get() {
                return strategyPlayDetectionService.detect(clone.getLegs());
            }
        }, new AsyncTaskService.Consumer<StrategyPlay>() {
            @Override
            public void accept(StrategyPlay value) {
                if (generation == detectionGeneration.get()) {
                    // The result goes onto the live entry captured at the start of update, not
                    // onto the clone the detection read.
                    orderEntry.setStrategyPlay(value);
                }
            }
        });
    }

}
