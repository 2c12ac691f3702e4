/*
 * Recomputes option statistics for the option quotes of one underlying whenever its last price
 * changes or a new option is added. Both triggers go through a throttle built by the async task
 * service, which runs doUpdateStats. That method snapshots the managed set, computes statistics in
 * the background with OptionStatisticsCalculator, and applies the results to the same snapshot in
 * the consumer. tearDown detaches the last-price observer and stops the throttle.
 */
package com.cylania.ui.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.runloop.LoopRunnable;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.model.option.OptionStatistics;
import com.cylania.trade.model.option.OptionStatisticsCalculator;
import com.cylania.util.AsyncTaskService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OptionStatisticsUpdater implements TearDownable {

    public static final double EPS = 0.001;

    private final UnderlyingQuote underlyingQuote;
    private final AsyncTaskService asyncTaskService;

    /**
     * Keeps insertion order and holds no duplicates, so adding a quote twice changes nothing and
     * schedules nothing.
     */
    private final Set<OptionQuote> managed = new LinkedHashSet<OptionQuote>();
    private final LoopRunnable scheduler;

    private final Runnable updateStats = new Runnable() {
        @Override
        public void run() {
            doUpdateStats();
        }
    };

    private final Observer<ChangeEvent> schedule = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent event) {
            doSchedule();
        }
    };

    public OptionStatisticsUpdater(UnderlyingQuote underlyingQuote, AsyncTaskService asyncTaskService, long wait) {
        this.underlyingQuote = underlyingQuote;
        this.asyncTaskService = asyncTaskService;

        // Every schedule request goes through this throttle, created with the given wait, and the
        // throttle is what runs updateStats.
        this.scheduler = asyncTaskService.createThrottle(wait, updateStats);

        // Only changes to the underlying's last price trigger a recompute.
        underlyingQuote.addObserver(Quote.Property.last, schedule);
    }

    protected void doSchedule() {
        scheduler.schedule();
    }

    protected void doUpdateStats() {
        // The copy fixes the list of options for one computation. Options added or removed in the
        // meantime do not change what is computed or what the results are applied to.
        final List<OptionQuote> copy = new ArrayList<OptionQuote>(managed);
        asyncTaskService.backgroundCallable(
                new AsyncTaskService.Supplier<Map<Security, OptionStatistics>>() {
                    @Override
                    public Map<Security, OptionStatistics> get() {
                        return OptionStatisticsCalculator.compute(underlyingQuote, copy);
                    }
                },
                new AsyncTaskService.Consumer<Map<Security, OptionStatistics>>() {
                    @Override
                    public void accept(Map<Security, OptionStatistics> value) {
                        OptionStatisticsCalculator.apply(copy, value);
                    }
                });
    }

    public boolean add(OptionQuote optionQuote) {
        boolean add = managed.add(optionQuote);
        if (add) {
            doSchedule();
        }
        return add;
    }

    /**
     * Removal schedules no recompute.
     */
    public boolean remove(OptionQuote optionQuote) {
        return managed.remove(optionQuote);
    }

    public boolean isEmpty() {
        return managed.isEmpty();
    }

    @Override
    public void tearDown() {
        // The observer is detached before the throttle is torn down, so last-price changes no
        // longer request runs.
        underlyingQuote.removeObserver(Quote.Property.last, schedule);
        scheduler.tearDown();
    }

    public UnderlyingQuote getUnderlyingQuote() {
        return underlyingQuote;
    }
}
