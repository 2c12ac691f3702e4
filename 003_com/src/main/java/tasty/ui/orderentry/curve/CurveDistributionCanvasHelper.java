/*
 * The constructor subscribes to the ruler range, column width, view height and distribution, and
 * every change only asks one ScheduleOnce to run update, which then reads all four inputs
 * together. update either publishes a fresh point set with matching marker positions or clears
 * everything when an input is missing. The x positions and label text are plain fields, so readers
 * learn of changes through curvePoints, which is set after them.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.math.util.DistributionHelper;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.text.SecurityFormatter;
import com.cylania.ui.orderEntry.curve.CurveRenderingUtil;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;

import javax.inject.Inject;

/**
 * The distribution curve of the curve view, worked out whenever the distribution, the strike ruler,
 * the column width or the view height change: its points, the x of its one and two standard
 * deviation bounds and of its days-to-expiration label (relative to the curve's left edge).
 */
public class CurveDistributionCanvasHelper extends BouleObject {

    /**
     * Only the points are observable; the marker positions change in the same update and are read
     * through the getters.
     */
    public enum Property implements Key {
        curvePoints
    }

    /** Standard deviations the curve spans. */
    static final int DEVIATIONS = 5;
    /** Pixels between samples. */
    static final double PIXEL_STEP = 3;
    /** The widest curve drawn. */
    static final double MAX_CURVE_WIDTH = 4000;
    /** Room above the curve's peak. */
    static final double PADDING_TOP = 52.5;
    /** Room below the curve. */
    static final double MARGIN_BOTTOM = 15;

    private final CurveTicksState ticksState;
    private final CurveVisibleState visibleState;
    private final CurveDistributionState distributionState;
    private final ScheduleOnce updater;
    /**
     * Null whenever update finds an input missing or a size that is not positive.
     */
    private final BouleProperty<CurveRenderingUtil.Result> curvePoints = new BouleProperty<>(this, Property.curvePoints);

    /**
     * NaN before the first complete update and after any clear; measured from the curve's left
     * edge, not the ruler's.
     */
    private double oneStandardDeviationLowerX = Double.NaN;
    private double oneStandardDeviationUpperX = Double.NaN;
    private double twoStandardDeviationLowerX = Double.NaN;
    private double twoStandardDeviationUpperX = Double.NaN;
    private double daysToExpirationX = Double.NaN;
    private String daysToExpirationText;

    @Inject
    public CurveDistributionCanvasHelper(RunLoop runLoop,
                                         CurveTicksState ticksState,
                                         CurveVisibleState visibleState,
                                         CurveDistributionState distributionState) {
        this.ticksState = ticksState;
        this.visibleState = visibleState;
        this.distributionState = distributionState;
        // Assigned before the observers below are added, since each of them calls it.
        this.updater = new ScheduleOnce(runLoop, this::update);
        ticksState.addObserver(CurveTicksState.Property.rulerRange, event -> updater.schedule());
        visibleState.addObserver(CurveVisibleState.Property.columnWidth, event -> updater.schedule());
        visibleState.addObserver(CurveVisibleState.Property.viewHeight, event -> updater.schedule());
        distributionState.addObserver(CurveDistributionState.Property.distributionHelper, event -> updater.schedule());
        // Schedules the first pass, so a curve appears even if no input ever changes.
        updater.schedule();
    }

    private void update() {
        final DistributionHelper distributionHelper = distributionState.getDistributionHelper();
        final StrikeRulerRange rulerRange = ticksState.getRulerRange();
        final double columnWidth = visibleState.getColumnWidth();
        // The curve takes the upper half of the view, less a margin.
        final double height = visibleState.getViewHeight() / 2 - MARGIN_BOTTOM;
        // A view height of 400 gives a curve height of 400 / 2 - 15 = 185; the negated comparisons
        // reject NaN as well as zero and negative sizes.
        if (null == distributionHelper || null == rulerRange || !(columnWidth > 0) || !(height > 0)) {
            // Positions are cleared before the points are set to null, so an observer of the
            // points never finds stale positions.
            clearPositions();
            curvePoints.set(null);
            return;
        }
        // The points are built from the bounds at DEVIATIONS standard deviations with the
        // constants above. result.offsetX is the curve's left edge in ruler pixels, and it is
        // subtracted below so that the markers are relative to the curve.
        final CurveRenderingUtil.Result result = CurveRenderingUtil.createPointsByCells(distributionHelper, rulerRange,
                distributionHelper.createBounds(DEVIATIONS), columnWidth, height, PADDING_TOP, PIXEL_STEP, MAX_CURVE_WIDTH);
        // Full ruler width: a column width of 40 and 20 steps give 800 pixels, the span that
        // priceToPixelOffset maps prices onto.
        final double width = columnWidth * rulerRange.getStepCount();
        final DistributionHelper.Bounds one = distributionHelper.getOneStandardDeviationBounds();
        final DistributionHelper.Bounds two = distributionHelper.getTwoStandardDeviationBounds();
        // For example, a bound at 300 pixels on the ruler with offsetX 120 lands at 180 within the
        // curve; a bound left of the curve comes out negative.
        oneStandardDeviationLowerX = rulerRange.priceToPixelOffset(one.getLowerBound(), width) - result.offsetX;
        oneStandardDeviationUpperX = rulerRange.priceToPixelOffset(one.getUpperBound(), width) - result.offsetX;
        twoStandardDeviationLowerX = rulerRange.priceToPixelOffset(two.getLowerBound(), width) - result.offsetX;
        twoStandardDeviationUpperX = rulerRange.priceToPixelOffset(two.getUpperBound(), width) - result.offsetX;
        // The days label is placed at the distribution's average price.
        daysToExpirationX = rulerRange.priceToPixelOffset(distributionHelper.getAverage(), width) - result.offsetX;
        // Days are rounded to the nearest whole day before formatting, so 12.4 shows as 12 and
        // 12.5 as 13.
        daysToExpirationText = SecurityFormatter.daysToExpiration((int) Math.round(distributionHelper.getDaysToExpiration()));
        // Set last, so observers of the points read positions and text from this same pass.
        curvePoints.set(result);
    }

    private void clearPositions() {
        oneStandardDeviationLowerX = Double.NaN;
        oneStandardDeviationUpperX = Double.NaN;
        twoStandardDeviationLowerX = Double.NaN;
        twoStandardDeviationUpperX = Double.NaN;
        daysToExpirationX = Double.NaN;
        daysToExpirationText = null;
    }

    public CurveRenderingUtil.Result getCurvePoints() {
        return curvePoints.get();
    }

    public BouleReadOnlyProperty<CurveRenderingUtil.Result> curvePointsProperty() {
        return curvePoints.getReadOnlyProperty();
    }

    /**
     * The width of the drawn curve; NaN before the first one.
     */
    public double getViewWidth() {
        final CurveRenderingUtil.Result result = getCurvePoints();
        // Also NaN after any update that cleared the curve.
        return null == result ? Double.NaN : result.curveWidth;
    }

    /**
     * Like the other positions, NaN when there is no curve.
     */
    public double getOneStandardDeviationLowerX() {
        return oneStandardDeviationLowerX;
    }

    public double getOneStandardDeviationUpperX() {
        return oneStandardDeviationUpperX;
    }

    public double getTwoStandardDeviationLowerX() {
        return twoStandardDeviationLowerX;
    }

    public double getTwoStandardDeviationUpperX() {
        return twoStandardDeviationUpperX;
    }

    public double getDaysToExpirationX() {
        return daysToExpirationX;
    }

    /**
     * Null when there is no curve.
     */
    public String getDaysToExpirationText() {
        return daysToExpirationText;
    }
}
