/*
 * Holds the analysis graph's display switches and computes its curves. Seven JavaFX switches are
 * mirrored both ways with CurveAnalysisState, so either side can change them. An updater throttled
 * at RunLoop.FPS_30 watches the analysis state, the selected entries, the greek equation, the line
 * scale, the strike ruler, the column width and the curve distribution. It then runs
 * updateResults, which samples each needed equation over a rendering context and stores the points
 * in three result properties. createZones later splits one of those results into profit and loss
 * zones, using probabilities from the same distribution.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.math.util.DistributionHelper;
import com.cylania.math.util.Equation;
import com.cylania.pricing.GreekEquationFactory;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.Percent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveVisibleState;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;
import tasty.ui.profitability.ProfitLossGraphCalculator;
import tasty.ui.util.GraphRenderingUtil;
import tasty.ui.util.GraphUtil;

/**
 * What the analysis graph shows (the lines, curves, quotes and info flag, kept in the analysis
 * state; the vertical scale of the P/L lines) and the points of its curves: the theo P/L, the P/L
 * at expiration and the chosen greek, computed over the strike ruler around the distribution
 * whenever their inputs change, and the profit and loss zones of a P/L curve.
 */
@Singleton
public class CurveAnalysisGraphicsState {
    /**
     * Pixel height of the graph, passed to every rendering context.
     */
    public static final int HEIGHT = 390;
    /**
     * Sampling step in pixels. It is also the top and bottom padding of the P/L curves.
     */
    public static final int PIXEL_STEP = 3;
    /**
     * Upper limit on a curve's pixel width, passed through to GraphRenderingUtil.createContext.
     */
    public static final int MAX_CURVE_WIDTH = 4000;
    /**
     * Top and bottom padding of the greek curve's context, larger than the PIXEL_STEP padding of
     * the P/L curves.
     */
    public static final int GREEK_PADDING = 10;
    /**
     * The curves cover this many standard deviations each side of the distribution's average.
     */
    private static final double DEVIATIONS = 8.0;

    private final CurveAnalysisState analysisState;
    private final CurveAnalysisSecurityEntriesState entriesState;
    private final CurveAnalysisStatistics statistics;
    private final CurveTicksState ticksState;
    /**
     * Supplies the fallback distribution when the analysis state has none.
     */
    private final CurveDistributionState distributionState;
    private final CurveVisibleState visibleState;

    /**
     * The switches below start with these defaults, but the constructor's mirroring replaces them
     * with the analysis state's values right away.
     */
    private final BooleanProperty showTheoProfitLossLine = new SimpleBooleanProperty(this, "showTheoProfitLossLine", true);
    private final BooleanProperty showAtExpProfitLossLine = new SimpleBooleanProperty(this, "showAtExpProfitLossLine", true);
    private final ObjectProperty<GreekEquationFactory> theoGreekMode = new SimpleObjectProperty<>(this, "theoGreekMode");
    private final BooleanProperty showOptionStrikeQuotePrices = new SimpleBooleanProperty(this, "showOptionStrikeQuotePrices", true);
    private final BooleanProperty showInfoFlag = new SimpleBooleanProperty(this, "showInfoFlag", true);
    private final BooleanProperty showAnalysisDistributionCurve = new SimpleBooleanProperty(this, "showAnalysisDistributionCurve", true);
    private final BooleanProperty showDefaultDistributionCurve = new SimpleBooleanProperty(this, "showDefaultDistributionCurve", false);
    /**
     * Vertical scale of the P/L lines; 1 leaves them unscaled.
     */
    private final DoubleProperty profitLossLineScaleY = new SimpleDoubleProperty(this, "profitLossLineScaleY", 1);

    /**
     * The three rendered curves. Each is null whenever that curve is not drawn or cannot be
     * computed.
     */
    private final ObjectProperty<GraphRenderingUtil.Result> atExpProfitLossResult = new SimpleObjectProperty<>(this, "atExpProfitLossResult");
    private final ObjectProperty<GraphRenderingUtil.Result> theoProfitLossResult = new SimpleObjectProperty<>(this, "theoProfitLossResult");
    private final ObjectProperty<GraphRenderingUtil.Result> theoGreekResult = new SimpleObjectProperty<>(this, "theoGreekResult");

    /**
     * Kept for its subscriptions, which drive updateResults.
     */
    private final JavaFxLoopUpdater resultsUpdater;

    @Inject
    public CurveAnalysisGraphicsState(RunLoop runLoop,
                                      CurveAnalysisState analysisState,
                                      CurveAnalysisSecurityEntriesState entriesState,
                                      CurveAnalysisStatistics statistics,
                                      CurveTicksState ticksState,
                                      CurveDistributionState distributionState,
                                      CurveVisibleState visibleState) {
        this.analysisState = analysisState;
        this.entriesState = entriesState;
        this.statistics = statistics;
        this.ticksState = ticksState;
        this.distributionState = distributionState;
        this.visibleState = visibleState;

        // Each switch is copied from the analysis state now and on every change. A change on the
        // JavaFX side is written back to the state.
        CurveAnalysisFxMirror.twoWay(analysisState, CurveAnalysisState.Property.showTheoProfitLossLine,
                analysisState::isShowTheoProfitLossLine, analysisState::setShowTheoProfitLossLine, showTheoProfitLossLine);
        CurveAnalysisFxMirror.twoWay(analysisState, CurveAnalysisState.Property.showAtExpProfitLossLine,
                analysisState::isShowAtExpProfitLossLine, analysisState::setShowAtExpProfitLossLine, showAtExpProfitLossLine);
        CurveAnalysisFxMirror.twoWay(analysisState, CurveAnalysisState.Property.theoGreekMode,
                analysisState::getTheoGreekMode, analysisState::setTheoGreekMode, theoGreekMode);
        CurveAnalysisFxMirror.twoWay(analysisState, CurveAnalysisState.Property.showOptionStrikeQuotePrices,
                analysisState::isShowOptionStrikeQuotePrices, analysisState::setShowOptionStrikeQuotePrices, showOptionStrikeQuotePrices);
        CurveAnalysisFxMirror.twoWay(analysisState, CurveAnalysisState.Property.showInfoFlag,
                analysisState::isShowInfoFlag, analysisState::setShowInfoFlag, showInfoFlag);
        CurveAnalysisFxMirror.twoWay(analysisState, CurveAnalysisState.Property.showAnalysisDistributionCurve,
                analysisState::isShowAnalysisDistributionCurve, analysisState::setShowAnalysisDistributionCurve, showAnalysisDistributionCurve);
        CurveAnalysisFxMirror.twoWay(analysisState, CurveAnalysisState.Property.showDefaultDistributionCurve,
                analysisState::isShowDefaultDistributionCurve, analysisState::setShowDefaultDistributionCurve, showDefaultDistributionCurve);

        // Recomputes go through a Throttle on the run loop at RunLoop.FPS_30 rather than running
        // once per change.
        resultsUpdater = new JavaFxLoopUpdater(runnable -> new Throttle(runLoop, RunLoop.FPS_30, runnable));
        // Lists everything that updateResults and createContext read. An input left out would only
        // be picked up on the next change of a listed one. The two state line keys cover the
        // JavaFX line switches, because those are mirrored into them.
        resultsUpdater.on(analysisState, CurveAnalysisState.Property.showAnalysis, CurveAnalysisState.Property.zoneMode,
                        CurveAnalysisState.Property.showTheoProfitLossLine, CurveAnalysisState.Property.showAtExpProfitLossLine,
                        CurveAnalysisState.Property.totalCost, CurveAnalysisState.Property.theoProfitLossEquation,
                        CurveAnalysisState.Property.distributionHelper, CurveAnalysisState.Property.evaluateAtDate,
                        CurveAnalysisState.Property.notionalMultiplier)
                .on(entriesState.getSelectedEntries())
                .on(statistics.theoGreekEquationProperty())
                .on(profitLossLineScaleY)
                .on(ticksState, CurveTicksState.Property.rulerRange)
                .on(visibleState, CurveVisibleState.Property.columnWidth)
                .on(distributionState, CurveDistributionState.Property.distributionHelper)
                .thenRun(this::updateResults);
    }

    public String greekToString(GreekEquationFactory greek) {
        // Delegates to the static conversion on CurveAnalysisState, so views can reach it through
        // this instance.
        return CurveAnalysisState.greekToString(greek);
    }

    public GreekEquationFactory stringToGreek(String value) {
        return CurveAnalysisState.stringToGreek(value);
    }

    /**
     * The analysis distribution, else the curve's own.
     */
    private DistributionHelper getDistributionHelper() {
        DistributionHelper helper = analysisState.getDistributionHelper();
        return null != helper ? helper : distributionState.getDistributionHelper();
    }

    /**
     * The curve's geometry: the ruler's prices within the distribution's reach, at most
     * MAX_CURVE_WIDTH pixels wide around its middle. Null without a ruler.
     */
    private GraphRenderingUtil.Context createContext(int paddingTop, int paddingBottom) {
        StrikeRulerRange rulerRange = ticksState.getRulerRange();
        if (null == rulerRange) {
            return null;
        }
        // Full ruler width in pixels; for example, 12 px columns over 50 steps give 600.
        double width = visibleState.getColumnWidth() * rulerRange.getStepCount();
        double minPrice = rulerRange.getLowestPrice();
        double maxPrice = rulerRange.getHighestPrice();
        DistributionHelper helper = getDistributionHelper();
        // Narrows the price range to the distribution's eight-deviation bounds. For example, a
        // ruler from 50 to 150 with bounds of 70 to 160 gives 70 to 150. Without a distribution
        // the whole ruler is used.
        if (null != helper) {
            DistributionHelper.Bounds bounds = helper.createBounds(DEVIATIONS);
            minPrice = Math.max(minPrice, bounds.getLowerBound());
            maxPrice = Math.min(maxPrice, bounds.getUpperBound());
        }
        return GraphRenderingUtil.createContext(rulerRange, minPrice, maxPrice, width, HEIGHT, paddingTop, paddingBottom,
                PIXEL_STEP, MAX_CURVE_WIDTH);
    }

    /**
     * The selected entries still alive at the evaluation date (options expiring on or before it
     * are left out).
     */
    private List<SecurityEntry> getValidEntries() {
        Date evaluateAt = analysisState.getEvaluateAtDate();
        // An option expiring on the evaluation date itself is dropped, because before() is strict.
        // Non-option entries, entries without an expiration, and all entries when no date is set
        // always stay.
        return entriesState.getSelectedEntries().stream()
                .filter(entry -> !entry.isOptionLike() || null == evaluateAt || null == entry.getExpirationDate()
                        || evaluateAt.before(entry.getExpirationDate()))
                .collect(Collectors.toList());
    }

    /**
     * Each curve is computed only while it is drawn: a P/L curve while its line shows or its zones
     * are the current zone mode, the greek curve while a greek is chosen.
     */
    protected void updateResults() {
        // Every early exit clears all three results, so no stale curve survives hidden analysis,
        // an empty selection, a missing cost or a missing ruler.
        if (!analysisState.isShowAnalysis()) {
            clearResults();
            return;
        }
        List<SecurityEntry> entries = getValidEntries();
        Cost totalCost = analysisState.getTotalCost();
        if (entries.isEmpty() || null == totalCost) {
            clearResults();
            return;
        }
        GraphRenderingUtil.Context context = createContext(PIXEL_STEP, PIXEL_STEP);
        if (null == context) {
            clearResults();
            return;
        }
        // The same scale applies to both P/L curves; the greek curve below is always rendered at
        // 1.
        double scaleY = getProfitLossLineScaleY();
        CurveAnalysisState.ZoneMode zoneMode = analysisState.getZoneMode();

        if (CurveAnalysisState.ZoneMode.AT_EXP == zoneMode || isShowAtExpProfitLossLine()) {
            // Built fresh from the valid entries on every run, unlike the theo equation, which is
            // read ready-made from the state.
            Equation equation = ProfitLossGraphCalculator.atExpirationEquation(entries, totalCost, analysisState.getNotionalMultiplier());
            setAtExpProfitLossResult(render(context, equation, scaleY));
        } else {
            setAtExpProfitLossResult(null);
        }

        Equation theoEquation = analysisState.getTheoProfitLossEquation();
        // Without a theo equation the curve is cleared, even in THEO zone mode.
        if (null != theoEquation && (CurveAnalysisState.ZoneMode.THEO == zoneMode || isShowTheoProfitLossLine())) {
            setTheoProfitLossResult(render(context, theoEquation, scaleY));
        } else {
            setTheoProfitLossResult(null);
        }

        Equation greekEquation = statistics.getTheoGreekEquation();
        // The greek gets its own context with GREEK_PADDING, so its vertical mapping is
        // independent of the P/L curves.
        GraphRenderingUtil.Context greekContext = null == greekEquation ? null : createContext(GREEK_PADDING, GREEK_PADDING);
        setTheoGreekResult(null == greekContext ? null : render(greekContext, greekEquation, 1));
    }

    private static GraphRenderingUtil.Result render(GraphRenderingUtil.Context context, Equation equation, double scaleY) {
        // Samples the equation across the context, then maps the samples to pixel points with the
        // given vertical scale.
        GraphUtil.Result graphResult = GraphRenderingUtil.sample(context, equation);
        return GraphRenderingUtil.createPoints(context, new GraphRenderingUtil.AdjustableMaxScaleRenderer(context, graphResult, scaleY), graphResult);
    }

    private void clearResults() {
        setAtExpProfitLossResult(null);
        setTheoProfitLossResult(null);
        setTheoGreekResult(null);
    }

    /**
     * Splits a P/L curve into runs on the same side of break-even (above it a profit, below a
     * loss), each with the chance that the underlying ends in its price range. A run reaching past
     * one standard deviation at either end of the curve takes in the tail up to eight. Empty
     * without points or a distribution.
     */
    public List<CurveAnalysisZone> createZones(GraphRenderingUtil.Result result) {
        // Picks the distribution the same way createContext does: the analysis distribution first,
        // then the curve's own.
        DistributionHelper helper = getDistributionHelper();
        if (null == result || null == helper || 0 == result.xPoints.length) {
            return Collections.emptyList();
        }
        final double[] xPoints = result.xPoints;
        final double[] yPoints = result.yPoints;
        // values holds the sampled P/L at each point and decides each point's side; the pixel
        // arrays only place the zone edges.
        final double[] values = result.graphResult.values;
        final double zeroY = result.zeroY;
        final DistributionHelper.Bounds oneSigma = helper.getOneStandardDeviationBounds();
        final DistributionHelper.Bounds tails = helper.createBounds(DEVIATIONS);
        final int last = xPoints.length - 1;

        List<CurveAnalysisZone> zones = new ArrayList<>();
        double startPrice = result.graphResult.getPrice(0);
        // For example, a curve starting at 90, with a one-sigma lower bound of 95 and an
        // eight-sigma lower bound of 60, starts its first zone at 60. The tail beyond the drawn
        // curve then counts toward that zone's chance.
        if (startPrice < oneSigma.getLowerBound()) {
            startPrice = Math.min(startPrice, tails.getLowerBound());
        }
        CostEffect effect = toCostEffect(values[0]);
        CurveAnalysisZone zone = new CurveAnalysisZone(xPoints[0], yPoints[0], Math.min(1, last), startPrice, effect, zeroY);
        for (int i = 1; i <= last; i++) {
            // Zero maps to NO_COST, and so does NaN, because both comparisons in toCostEffect fail
            // for it.
            CostEffect next = toCostEffect(values[i]);
            // A sample exactly at break-even does not split the run it is in.
            if (next == effect || (CostEffect.NO_COST == next && CostEffect.NO_COST != effect)) {
                continue;
            }
            // Break-even lies between the two samples; it is placed where the line between them
            // crosses zero.
            double v0 = values[i - 1];
            double v1 = values[i];
            // Linear interpolation: v0 = 30 and v1 = -10 give t = 30 / 40 = 0.75, three quarters
            // of the way toward the second sample. Equal or infinite values fall back to the
            // midpoint.
            double t = (v0 == v1 || Double.isInfinite(v0) || Double.isInfinite(v1)) ? 0.5 : v0 / (v0 - v1);
            // Clamped to 0..1 so the crossing always stays between the two samples.
            t = Math.max(0, Math.min(1, t));
            double crossX = xPoints[i - 1] + t * (xPoints[i] - xPoints[i - 1]);
            double crossPrice = result.graphResult.getPrice(i - 1) + t * (result.graphResult.getPrice(i) - result.graphResult.getPrice(i - 1));
            // The crossing ends the current zone and starts the next at the same point and price,
            // so neighbouring zones share an edge.
            zone.end(crossX, zeroY, i, crossPrice);
            zones.add(zone);
            zone = new CurveAnalysisZone(crossX, zeroY, i, crossPrice, next, zeroY);
            effect = next;
        }
        double endPrice = result.graphResult.getPrice(last);
        // Mirrors the start: when the curve ends past one sigma, the last zone reaches at least
        // the eight-sigma upper bound.
        if (endPrice > oneSigma.getUpperBound()) {
            endPrice = Math.max(endPrice, tails.getUpperBound());
        }
        zone.end(xPoints[last], yPoints[last], last, endPrice);
        zones.add(zone);

        for (CurveAnalysisZone each : zones) {
            // The chance of ending inside the zone is the cumulative probability at its end minus
            // that at its start. For example, 0.84 - 0.50 gives 0.34, formatted as a percentage.
            double density = helper.cumulativeDistribution(each.getEndPrice()) - helper.cumulativeDistribution(each.getStartPrice());
            // Negative differences are shown as zero.
            each.setDensityFormatted(NumberFormatUtil.percentWithFraction(Percent.fromDecimal(Math.max(0, density))));
        }
        // Callers get a read-only list, and each call builds new zone objects.
        return Collections.unmodifiableList(zones);
    }

    /**
     * Maps a sampled value to its side: positive is CREDIT, negative is DEBIT, and anything else
     * (zero or NaN) is NO_COST.
     */
    private static CostEffect toCostEffect(double value) {
        if (value > 0) {
            return CostEffect.CREDIT;
        }
        if (value < 0) {
            return CostEffect.DEBIT;
        }
        return CostEffect.NO_COST;
    }

    public boolean isShowTheoProfitLossLine() {
        return showTheoProfitLossLine.get();
    }

    public BooleanProperty showTheoProfitLossLineProperty() {
        return showTheoProfitLossLine;
    }

    public void setShowTheoProfitLossLine(boolean showTheoProfitLossLine) {
        // The write reaches the analysis state through the mirror listener, which then reruns
        // updateResults through the updater.
        this.showTheoProfitLossLine.set(showTheoProfitLossLine);
    }

    public boolean isShowAtExpProfitLossLine() {
        return showAtExpProfitLossLine.get();
    }

    public BooleanProperty showAtExpProfitLossLineProperty() {
        return showAtExpProfitLossLine;
    }

    public void setShowAtExpProfitLossLine(boolean showAtExpProfitLossLine) {
        this.showAtExpProfitLossLine.set(showAtExpProfitLossLine);
    }

    public GreekEquationFactory getTheoGreekMode() {
        return theoGreekMode.get();
    }

    public ObjectProperty<GreekEquationFactory> theoGreekModeProperty() {
        return theoGreekMode;
    }

    public double getProfitLossLineScaleY() {
        return profitLossLineScaleY.get();
    }

    public DoubleProperty profitLossLineScaleYProperty() {
        return profitLossLineScaleY;
    }

    public void setProfitLossLineScaleY(double profitLossLineScaleY) {
        // A change reruns updateResults, because this property is one of the updater's inputs.
        this.profitLossLineScaleY.set(profitLossLineScaleY);
    }

    public boolean isShowAnalysisDistributionCurve() {
        return showAnalysisDistributionCurve.get();
    }

    public BooleanProperty showAnalysisDistributionCurveProperty() {
        return showAnalysisDistributionCurve;
    }

    public boolean isShowDefaultDistributionCurve() {
        return showDefaultDistributionCurve.get();
    }

    public BooleanProperty showDefaultDistributionCurveProperty() {
        return showDefaultDistributionCurve;
    }

    public boolean isShowOptionStrikeQuotePrices() {
        return showOptionStrikeQuotePrices.get();
    }

    public BooleanProperty showOptionStrikeQuotePricesProperty() {
        return showOptionStrikeQuotePrices;
    }

    public boolean isShowInfoFlag() {
        return showInfoFlag.get();
    }

    public BooleanProperty showInfoFlagProperty() {
        return showInfoFlag;
    }

    public GraphRenderingUtil.Result getAtExpProfitLossResult() {
        return atExpProfitLossResult.get();
    }

    public ObjectProperty<GraphRenderingUtil.Result> atExpProfitLossResultProperty() {
        return atExpProfitLossResult;
    }

    /**
     * Returns its argument, so a result can be stored and used in one expression.
     */
    public GraphRenderingUtil.Result setAtExpProfitLossResult(GraphRenderingUtil.Result atExpProfitLossResult) {
        this.atExpProfitLossResult.set(atExpProfitLossResult);
        return atExpProfitLossResult;
    }

    public GraphRenderingUtil.Result getTheoProfitLossResult() {
        return theoProfitLossResult.get();
    }

    public ObjectProperty<GraphRenderingUtil.Result> theoProfitLossResultProperty() {
        return theoProfitLossResult;
    }

    public GraphRenderingUtil.Result setTheoProfitLossResult(GraphRenderingUtil.Result theoProfitLossResult) {
        // Same contract as setAtExpProfitLossResult: it stores the argument and returns it.
        this.theoProfitLossResult.set(theoProfitLossResult);
        return theoProfitLossResult;
    }

    public GraphRenderingUtil.Result getTheoGreekResult() {
        return theoGreekResult.get();
    }

    public ObjectProperty<GraphRenderingUtil.Result> theoGreekResultProperty() {
        return theoGreekResult;
    }

    public GraphRenderingUtil.Result setTheoGreekResult(GraphRenderingUtil.Result theoGreekResult) {
        // Same contract as setAtExpProfitLossResult: it stores the argument and returns it.
        this.theoGreekResult.set(theoGreekResult);
        return theoGreekResult;
    }
}
