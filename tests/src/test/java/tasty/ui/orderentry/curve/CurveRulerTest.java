// Rules the curve mode's strike ruler rests on: the starting zoom for an underlying's price, the
// ruler's bounds (whole intervals around the strikes and the last price) with each strike in the
// column of its price, and the price <-> column / pixel mapping the curve's shapes are placed by.
package tasty.ui.orderentry.curve;

import com.cylania.math.util.DistributionHelper;
import com.cylania.trade.model.OptionStrike;
import com.cylania.ui.orderEntry.curve.CurveRenderingUtil;
import com.cylania.ui.orderEntry.curve.CurveTick;
import com.cylania.ui.orderEntry.curve.StrikeMeta;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;
import com.cylania.ui.orderEntry.curve.StrikeRulerUtil;
import com.cylania.ui.orderEntry.curve.StrikeTuple;
import com.cylania.ui.orderEntry.curve.ZoomLevel;
import com.cylania.util.Percent;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The fully qualified com.cylania.ui.orderEntry.curve.CurveTicksState and the unqualified
 * CurveTicksState of this package are different classes. The tests call the second one for ruler
 * ranges.
 */
class CurveRulerTest {

    @Test
    void initialZoomFollowsTheUnderlyingsPrice() {
        // 190 maps to ZoomLevel.THREE and 560 to SIX. Just under 150 gives TWO, and a NaN price
        // falls back to DEFAULT.
        assertEquals(ZoomLevel.THREE, com.cylania.ui.orderEntry.curve.CurveTicksState.initialZoomLevel(190)); // $5 columns
        assertEquals(ZoomLevel.SIX, com.cylania.ui.orderEntry.curve.CurveTicksState.initialZoomLevel(560));   // $20 columns
        assertEquals(ZoomLevel.TWO, com.cylania.ui.orderEntry.curve.CurveTicksState.initialZoomLevel(149.99));
        assertEquals(ZoomLevel.DEFAULT, com.cylania.ui.orderEntry.curve.CurveTicksState.initialZoomLevel(Double.NaN));
        // ELEVEN.increase() stays at ELEVEN, and THREE.decrease() steps down to TWO.
        assertEquals(ZoomLevel.ELEVEN, ZoomLevel.ELEVEN.increase());
        assertEquals(ZoomLevel.TWO, ZoomLevel.THREE.decrease());
    }

    @Test
    void rulerSpansWholeIntervalsAroundStrikesAndLastWithEachStrikeInItsColumn() {
        // Strikes 483..553 every 10, last 561 above them, $20 columns: 480 up to 580, five columns.
        StrikeRulerRange ruler = CurveTicksState.createRulerRange(strikes(483, 553, 10), ZoomLevel.SIX, 561);
        assertEquals(480, ruler.getLowestPrice(), 1e-9);
        assertEquals(580, ruler.getHighestPrice(), 1e-9);
        assertEquals(5, ruler.getStepCount());
        List<List<Double>> columns = new ArrayList<>();
        for (CurveTick tick : ruler.getTicks()) {
            List<Double> prices = new ArrayList<>();
            tick.getStrikeTuples().forEach(tuple -> prices.add(tuple.getStrikePrice()));
            columns.add(prices);
        }
        // Column i holds strikes in [480 + 20i, 500 + 20i). The fifth column has no strike; it
        // exists only because the last price is 561.
        assertEquals(List.of(List.of(483.0, 493.0), List.of(503.0, 513.0), List.of(523.0, 533.0), List.of(543.0, 553.0), List.of()),
                columns);

        // Column of a price (clamped to the ruler) and the pixel mapping at 60 px a column.
        assertEquals(3, ruler.indexOfPrice(560 - 0.01));
        assertEquals(4, ruler.indexOfPrice(561));
        assertEquals(0, ruler.indexOfPrice(100));
        assertEquals(4, ruler.indexOfPrice(900));
        // (560 − 480) / 20 × 60 = 240, and the inverse returns 560. 700 is clamped to 580, giving
        // 5 × 60 = 300. A pixel of −10 clamps to the lowest price, 480.
        assertEquals(240, ruler.priceToPixelOffsetByCellSize(560, 60), 1e-9);
        assertEquals(560, ruler.pixelOffsetToPriceByCell(240, 60), 1e-9);
        assertEquals(300, ruler.priceToPixelOffsetByCellSize(700, 60), 1e-9);
        assertEquals(480, ruler.pixelOffsetToPriceByCell(-10, 60), 1e-9);
    }

    @Test
    void highestStrikeOnAnIntervalHasAColumn() {
        // Strikes 480..560 every 20 at $20 columns: the 560 strike gets the last column, 560 up to 580.
        for (StrikeRulerRange ruler : List.of(CurveTicksState.createRulerRange(strikes(480, 560, 20), ZoomLevel.SIX, 530),
                StrikeRulerUtil.createRulerRange(strikes(480, 560, 20), ZoomLevel.SIX, 530))) {
            // The last column must start at the 560 strike, so the top is 580 rather than 560.
            CurveTick last = ruler.getTicks().get(ruler.getTicks().size() - 1);
            assertEquals(560, last.getStrikeTuples().get(0).getStrikePrice(), 1e-9);
            assertEquals(580, ruler.getHighestPrice(), 1e-9);
        }
    }

    @Test
    void distributionWhollyAboveTheRulerDrawsNoCurve() {
        // A $5 ruler 100..115 in 12.48 px columns; a 200 underlying's curve lies entirely above it.
        StrikeRulerRange ruler = new StrikeRulerRange(100, 115, List.of(), 3, ZoomLevel.THREE);
        // Built around an underlying of 200 with a 20 percent value, so the whole curve sits above
        // 115.
        DistributionHelper helper = new DistributionHelper(200, Percent.fromPercent(20), 30);
        CurveRenderingUtil.Result curve = CurveRenderingUtil.createPointsByCells(helper, ruler, 12.48, 100, 10, 2, 1000);
        // No points at all are produced, not points clamped to the ruler's edge.
        assertEquals(0, curve.xPoints.length);
    }

    private static List<StrikeMeta> strikes(double from, double to, double step) {
        List<StrikeMeta> metas = new ArrayList<>();
        // The loop is inclusive of `to`. With these whole-number steps there is no rounding drift;
        // for example 483 to 553 by 10 gives 8 strikes.
        for (double price = from; price <= to; price += step) {
            OptionStrike strike = new OptionStrike();
            strike.setStrikePrice(price);
            // Each StrikeMeta has one tuple with a null first argument and an OptionStrike that
            // has only its price set.
            metas.add(new StrikeMeta(price, List.of(new StrikeTuple(null, strike))));
        }
        return metas;
    }
}
