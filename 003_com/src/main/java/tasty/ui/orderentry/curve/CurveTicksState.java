/*
 * Turns the selected option expirations into a price ruler and a list of curve columns, one column
 * per ruler tick. Changes to the selected expirations, the loading state's ready flag and the zoom
 * all go through schedule(). update() then reads the expirations, the zoom and the underlying's
 * last price, builds the ruler with createRulerRange and asks CurveColumnFactory for one column
 * per tick. setColumns publishes the ruler and the columns together, tears down the columns it
 * replaced and answers any price lookups that were waiting for a ruler. The starting column index
 * points at the last price, or at the middle of the ruler when there is no usable last price.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.Quote;
import com.cylania.ui.orderEntry.curve.CurveTick;
import com.cylania.ui.orderEntry.curve.StrikeMeta;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;
import com.cylania.ui.orderEntry.curve.StrikeRulerUtil;
import com.cylania.ui.orderEntry.curve.StrikeTuple;
import com.cylania.ui.orderEntry.curve.ZoomLevel;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.NumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the strike ruler of the selected expirations and one curve column per ruler tick, rebuilt
 * whenever the expirations or the zoom change.
 */
@Singleton
public class CurveTicksState extends BouleObject {

    public enum Property implements Key {
        zoomLevel, rulerRange, columns, initialColumnIndex
    }

    private final OrderEntryLoadingState loadingState;
    private final OrderEntryOptionChainState optionChainState;
    private final CurveColumnFactory curveColumnFactory;
    private final ScheduleOnce scheduleOnce;

    /**
     * Starts at ZoomLevel.DEFAULT and is replaced once loading is ready; each distinct change
     * triggers a rebuild through setZoomLevel.
     */
    private final BouleProperty<ZoomLevel> zoomLevel = new BouleProperty<>(this, Property.zoomLevel, ZoomLevel.DEFAULT);
    /**
     * Null until the first update finds strikes, and set back to null whenever the expirations are
     * empty or hold no strikes; findIndexOfTickByPriceAsync queues lookups while it is null.
     */
    private final BouleProperty<StrikeRulerRange> rulerRange = new BouleProperty<>(this, Property.rulerRange);
    /**
     * Always an unmodifiable list, empty when there is no ruler; the columns in it are torn down
     * when a later setColumns replaces them.
     */
    private final BouleProperty<List<CurveColumn>> columns = new BouleProperty<>(this, Property.columns, Collections.emptyList());
    /**
     * Left unchanged when update clears the ruler, so it keeps the index from the last successful
     * build.
     */
    private final BouleProperty<Integer> initialColumnIndex = new BouleProperty<>(this, Property.initialColumnIndex, 0);
    /**
     * Lookups waiting for a non-null ruler; only setColumns drains them, and only when it receives
     * a range.
     */
    private final List<PendingLookup> pendingLookups = new ArrayList<>();

    /**
     * Pairs a requested price with the future that receives its column index.
     */
    private static final class PendingLookup {
        final double price;
        final CompletableFuture<Integer> future;

        PendingLookup(double price, CompletableFuture<Integer> future) {
            this.price = price;
            this.future = future;
        }
    }

    /**
     * Registers the observers before checking readiness: readiness reached after construction is
     * caught by the observer, and readiness already reached is handled by the block at the end.
     */
    @Inject
    public CurveTicksState(final OrderEntryLoadingState loadingState,
                           OrderEntryOptionChainState optionChainState,
                           RunLoop runLoop,
                           CurveColumnFactory curveColumnFactory) {
        this.loadingState = loadingState;
        this.optionChainState = optionChainState;
        this.curveColumnFactory = curveColumnFactory;
        // Observers and setters never call update directly; they call schedule(), which hands the
        // work to this ScheduleOnce built around update.
        this.scheduleOnce = new ScheduleOnce(runLoop, this::update);
        optionChainState.addObserver(OrderEntryOptionChainState.Property.selectedExpirations, event -> schedule());
        // Fires on any change of the ready flag, but acts only when it is true, so a drop back to
        // not-ready changes nothing here.
        loadingState.addObserver(OrderEntryLoadingState.Property.ready, event -> {
            // The zoom is picked from the underlying's last price once loading reports ready.
            if (loadingState.isReady()) {
                setZoomLevel(com.cylania.ui.orderEntry.curve.CurveTicksState.initialZoomLevel(getUnderlyingLast()));
                // Needed even though setZoomLevel schedules: when the picked zoom equals the
                // current one, setZoomLevel returns early and the columns would not be built.
                schedule();
            }
        });
        // A state made after the ticket became ready (the curve opened later) starts from the loaded chain.
        if (loadingState.isReady()) {
            setZoomLevel(com.cylania.ui.orderEntry.curve.CurveTicksState.initialZoomLevel(getUnderlyingLast()));
            // Same reason as in the observer: an unchanged zoom would not schedule a build on its
            // own.
            schedule();
        }
    }

    public void schedule() {
        scheduleOnce.schedule();
    }

    /**
     * NaN stands for no quote; callers test the value with NumberUtil.isReal, so a quote whose own
     * last is not real is treated the same way.
     */
    private double getUnderlyingLast() {
        Quote quote = loadingState.getUnderlyingQuote();
        return null == quote ? Double.NaN : quote.getLast();
    }

    /**
     * Clears the ruler and columns when there are no selected expirations or they yield no
     * strikes; otherwise it builds everything anew, so columns are never patched in place.
     */
    protected void update() {
        final List<OptionExpiration> expirations = optionChainState.getSelectedExpirations();
        if (null == expirations || expirations.isEmpty()) {
            setColumns(null, Collections.emptyList());
            return;
        }
        final ZoomLevel zoom = getZoomLevel();
        final double last = getUnderlyingLast();
        // The strike metas go straight to createRulerRange, which reads the first and last entries
        // as the lowest and highest strikes.
        StrikeRulerUtil.Result result = StrikeRulerUtil.extractStrikeMetaResult(expirations);
        if (result.strikeMetas.isEmpty()) {
            setColumns(null, Collections.emptyList());
            return;
        }
        StrikeRulerRange range = createRulerRange(result.strikeMetas, zoom, last);
        List<CurveColumn> newColumns = new ArrayList<>(range.getTicks().size());
        // Each column gets its tick's position in the ruler, 0 for the lowest tick.
        int index = 0;
        for (CurveTick tick : range.getTicks()) {
            newColumns.add(curveColumnFactory.create(index++, tick));
        }
        // Pending lookups are answered inside setColumns, before the initial index below is
        // updated.
        setColumns(range, Collections.unmodifiableList(newColumns));
        // Without a real last price the focus is the midpoint of the range's lowest and highest
        // prices, for example 110 for 95 and 125.
        double focus = NumberUtil.isReal(last) ? last : (range.getLowestPrice() + range.getHighestPrice()) / 2;
        // A negative result from indexOfPrice is clamped to 0, so the first column is chosen then.
        initialColumnIndex.set(Math.max(0, range.indexOfPrice(focus)));
    }

    /**
     * Sets the ruler before the columns and tears down the replaced columns only after the new
     * list is published; a null range clears the ruler but leaves pending lookups queued.
     */
    private void setColumns(StrikeRulerRange range, List<CurveColumn> newColumns) {
        List<CurveColumn> old = columns.get();
        rulerRange.set(range);
        columns.set(newColumns);
        for (CurveColumn column : old) {
            column.tearDown();
        }
        if (null != range) {
            // Iterates a copy after clearing the queue, so a completion callback that calls
            // findIndexOfTickByPriceAsync again cannot disturb this loop; such a call already sees
            // the new ruler and gets a completed future.
            List<PendingLookup> lookups = new ArrayList<>(pendingLookups);
            pendingLookups.clear();
            for (PendingLookup lookup : lookups) {
                lookup.future.complete(range.indexOfPrice(lookup.price));
            }
        }
    }

    /**
     * Ruler from the lowest strike (or last price) down to a multiple of the interval, up to the
     * next multiple above the highest strike (or last price); one tick per interval.
     */
    static StrikeRulerRange createRulerRange(List<StrikeMeta> sortedStrikes, ZoomLevel zoom, double quoteLast) {
        // sortedStrikes must be non-empty and ordered by price, because the first and last entries
        // are taken as the lowest and highest strikes.
        double lowestPrice = sortedStrikes.get(0).getStrikePrice();
        double highestPrice = sortedStrikes.get(sortedStrikes.size() - 1).getStrikePrice();
        // A real last price outside the strikes widens the ruler so that it also covers the
        // underlying.
        if (NumberUtil.isReal(quoteLast)) {
            lowestPrice = Math.min(lowestPrice, quoteLast);
            highestPrice = Math.max(highestPrice, quoteLast);
        }
        double interval = zoom.getInterval();
        // Example with strikes 95 to 120, last 103 and interval 5: start = floor(95/5)*5 = 95 and
        // end = (floor(120/5)+1)*5 = 125, so the highest price always lies below the ruler's end.
        double startPrice = Math.floor(lowestPrice / interval) * interval;
        double endPrice = (Math.floor(highestPrice / interval) + 1) * interval;
        // In the example (125-95)/5 gives 6 steps; Math.max keeps at least one tick, and endPrice
        // is recomputed so it lies exactly stepCount intervals above start.
        int stepCount = Math.max(1, (int) Math.ceil((endPrice - startPrice) / interval));
        endPrice = startPrice + stepCount * interval;

        List<StrikeTuple> strikeTuples = new ArrayList<>();
        for (StrikeMeta strikeMeta : sortedStrikes) {
            strikeTuples.addAll(strikeMeta.getStrikeTuples());
        }
        List<CurveTick> ticks = new ArrayList<>(stepCount);
        // The same list iterator goes to every findStrikesBetween call instead of a fresh one per
        // tick, so its position carries from one tick to the next.
        ListIterator<StrikeTuple> iterator = strikeTuples.listIterator();
        double currentPrice = startPrice;
        for (int step = 0; step < stepCount; step++) {
            // Ticks are contiguous, each ending where the next starts: 95-100, 100-105 and so on
            // up to 120-125 in the example.
            double tickEnd = currentPrice + interval;
            List<StrikeTuple> inTick = StrikeRulerUtil.findStrikesBetween(strikeTuples, iterator, currentPrice, tickEnd);
            // inTick is copied before it is wrapped, so each tick keeps its own unmodifiable list.
            ticks.add(new CurveTick(currentPrice, tickEnd, Collections.unmodifiableList(new ArrayList<>(inTick))));
            currentPrice = tickEnd;
        }
        return new StrikeRulerRange(startPrice, endPrice, Collections.unmodifiableList(ticks), stepCount, zoom);
    }

    /**
     * Completes with the index of the column holding the price, as soon as a ruler exists.
     */
    public CompletableFuture<Integer> findIndexOfTickByPriceAsync(double price) {
        // With a ruler present the answer is immediate; otherwise the future stays incomplete
        // until an update produces a non-null ruler, and nothing here completes it otherwise.
        StrikeRulerRange range = getRulerRange();
        if (null != range) {
            return CompletableFuture.completedFuture(range.indexOfPrice(price));
        }
        CompletableFuture<Integer> future = new CompletableFuture<>();
        pendingLookups.add(new PendingLookup(price, future));
        return future;
    }

    public ZoomLevel getZoomLevel() {
        return zoomLevel.get();
    }

    public void setZoomLevel(ZoomLevel zoomLevel) {
        // Null and the current level are ignored, so no rebuild is scheduled for them; the levels
        // are compared by identity.
        if (null == zoomLevel || zoomLevel == getZoomLevel()) {
            return;
        }
        this.zoomLevel.set(zoomLevel);
        schedule();
    }

    /** A narrower interval: more columns. */
    public void zoomIn() {
        // Whatever decrease() returns goes through setZoomLevel, so a null or unchanged level
        // leaves the ruler as it is.
        setZoomLevel(getZoomLevel().decrease());
    }

    /** A wider interval: fewer columns. */
    public void zoomOut() {
        // Mirrors zoomIn, using increase() and the same setZoomLevel guards.
        setZoomLevel(getZoomLevel().increase());
    }

    public StrikeRulerRange getRulerRange() {
        return rulerRange.get();
    }

    /**
     * Observers should watch this instead of polling getRulerRange; it changes to null whenever
     * the ruler is cleared.
     */
    public ReadOnlyProperty<StrikeRulerRange> rulerRangeProperty() {
        return rulerRange.getReadOnlyProperty();
    }

    public List<CurveColumn> getColumns() {
        return columns.get();
    }

    public ReadOnlyProperty<List<CurveColumn>> columnsProperty() {
        return columns.getReadOnlyProperty();
    }

    public int getInitialColumnIndex() {
        return initialColumnIndex.get();
    }

    public ReadOnlyProperty<Integer> initialColumnIndexProperty() {
        return initialColumnIndex.getReadOnlyProperty();
    }
}
