/*
 * Keeps a list of profitability zones positioned in pixels for drawing under the curve. Any change
 * to the profitability result, the ruler range or the column width reruns update(). update() turns
 * each zone's min and max price bounds into a left offset and a width, and marks rounded corners
 * at the ends of each run of neighbouring zones that share a cost effect. The constructor runs
 * update() once, so the list is filled before the first change arrives.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.CostEffect;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Places the order's profitability zones on the curve's price axis: each zone from its lower to
 * its upper price bound (clamped to the ruler), in pixels of the current column width.
 */
@Singleton
public class CurveProfitabilityState extends BouleObject {

    public enum Property implements Key {
        profitabilityZones
    }

    private final OrderEntryStatisticsState statisticsState;
    private final CurveTicksState ticksState;
    private final CurveVisibleState visibleState;
    /**
     * Starts empty rather than null, and update() only ever stores an empty or unmodifiable list,
     * so getZones() never returns null.
     */
    private final BouleProperty<List<CurveProfitabilityZone>> zones =
            new BouleProperty<>(this, Property.profitabilityZones, Collections.emptyList());

    @Inject
    public CurveProfitabilityState(OrderEntryStatisticsState statisticsState,
                                   CurveTicksState ticksState,
                                   CurveVisibleState visibleState) {
        this.statisticsState = statisticsState;
        this.ticksState = ticksState;
        this.visibleState = visibleState;
        // One lambda serves all three sources, and each event recomputes the whole list
        // synchronously.
        Observer<ChangeEvent> update = event -> update();
        statisticsState.addObserver(OrderEntryStatisticsState.Property.profitabilityResult, update);
        ticksState.addObserver(CurveTicksState.Property.rulerRange, update);
        visibleState.addObserver(CurveVisibleState.Property.columnWidth, update);
        update();
    }

    protected void update() {
        ProfitabilityResult result = statisticsState.getProfitabilityResult();
        StrikeRulerRange range = ticksState.getRulerRange();
        // A missing result, ruler range or zone list, or an empty list, clears the zones instead
        // of keeping stale ones.
        if (null == result || null == range || null == result.getZones() || result.getZones().isEmpty()) {
            zones.set(Collections.emptyList());
            return;
        }
        double cellSize = visibleState.getColumnWidth();
        List<ProfitabilityZone> source = result.getZones();
        List<CurveProfitabilityZone> placed = new ArrayList<>(source.size());
        for (int i = 0; i < source.size(); i++) {
            ProfitabilityZone zone = source.get(i);
            // Both bounds are mapped with the same column width, so the width is simply right
            // minus left.
            double left = range.priceToPixelOffsetByCellSize(zone.getMinBound(), cellSize);
            double right = range.priceToPixelOffsetByCellSize(zone.getMaxBound(), cellSize);
            CostEffect effect = effectOf(zone);
            // Runs are found by comparing each zone's effect with its neighbours. With effects
            // CREDIT, CREDIT, DEBIT, the first zone gets only its top-left corner, the second only
            // its top-right, and the lone DEBIT zone both bottom corners.
            boolean firstOfRun = i == 0 || effectOf(source.get(i - 1)) != effect;
            boolean lastOfRun = i == source.size() - 1 || effectOf(source.get(i + 1)) != effect;
            // Credit zones sit above the middle line, so their outer corners are on top; debit
            // zones below it round their bottom corners.
            boolean top = effect != CostEffect.DEBIT;
            // A zone with no extreme cost has a null effect, which is neither DEBIT nor CREDIT, so
            // it may round both top and bottom corners. Its run is made of neighbouring zones that
            // also have a null effect.
            boolean bottom = effect != CostEffect.CREDIT;
            // A right edge left of the left edge would give a negative width, so the width is
            // clamped to zero.
            placed.add(new CurveProfitabilityZone(zone, left, Math.max(0, right - left),
                    top && firstOfRun, top && lastOfRun, bottom && firstOfRun, bottom && lastOfRun));
        }
        // Each update replaces the list with a new one rather than editing it in place, and
        // readers cannot modify what they get.
        zones.set(Collections.unmodifiableList(placed));
    }

    private static CostEffect effectOf(ProfitabilityZone zone) {
        // A zone without an extreme cost yields a null effect, so the run checks never dereference
        // a missing cost.
        return null == zone.getExtremeCost() ? null : zone.getExtremeCost().getEffect();
    }

    public List<CurveProfitabilityZone> getZones() {
        return zones.get();
    }

    public ReadOnlyProperty<List<CurveProfitabilityZone>> profitabilityZonesProperty() {
        return zones.getReadOnlyProperty();
    }
}
