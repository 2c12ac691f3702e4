package tasty.ui.orderentry.curve;

import com.cylania.math.distribution.LogNormalDistribution;
import com.cylania.math.util.DistributionHelper;
import com.cylania.util.BackgroundExecutionService;
import com.cylania.util.WrappedRequestState;

/**
 * Samples a log-normal density curve over the strike ruler of the curve: the part of the curve
 * between the given price bounds that the ruler shows, at most maxWidth pixels wide (narrowed
 * around its middle), its highest point at paddingTop.
 */
public final class CurveRenderingUtil {

    /**
     * Upper limit of the pixel step, as a fraction of the curve width.
     */
    public static final double MIN_PIXEL_STEP_RATIO = 0.01;

    private CurveRenderingUtil() {
    }

    /**
     * The sampled curve: x values relative to offsetX (the curve's left edge in the view), y values
     * from the top of the view; and the prices the curve spans.
     */
    public static class Result {
        public final double[] xPoints;
        public final double[] yPoints;
        public final double minPrice;
        public final double priceWidth;
        public final double offsetX;
        public final double curveWidth;
        public final double viewWidth;
        public final double pixelStep;

        public Result(double[] xPoints, double[] yPoints, double minPrice, double priceWidth, double offsetX,
                      double curveWidth, double viewWidth, double pixelStep) {
            this.xPoints = xPoints;
            this.yPoints = yPoints;
            this.minPrice = minPrice;
            this.priceWidth = priceWidth;
            this.offsetX = offsetX;
            this.curveWidth = curveWidth;
            this.viewWidth = viewWidth;
            this.pixelStep = pixelStep;
        }
    }

    /**
     * The view is cellWidth times the ruler's step count wide.
     */
    public static Result createPointsByCells(DistributionHelper distributionHelper, StrikeRulerRange rulerRange,
                                             DistributionHelper.Bounds bounds, double cellWidth, double height,
                                             double paddingTop, double pixelStep, double maxWidth) {
        return createPoints(distributionHelper, rulerRange, bounds, cellWidth * rulerRange.getStepCount(), height,
                paddingTop, pixelStep, maxWidth);
    }

    /**
     * Samples in the background; the result arrives on the run loop.
     */
    public static WrappedRequestState<Result> createPointsByCellsParallel(BackgroundExecutionService backgroundExecutionService,
                                                                          DistributionHelper distributionHelper,
                                                                          StrikeRulerRange rulerRange,
                                                                          DistributionHelper.Bounds bounds, double cellWidth,
                                                                          double height, double paddingTop, double pixelStep,
                                                                          double maxWidth) {
        final WrappedRequestState<Result> state = new WrappedRequestState<>();
        backgroundExecutionService.backgroundCallable(() -> createPointsByCells(distributionHelper, rulerRange, bounds,
                cellWidth, height, paddingTop, pixelStep, maxWidth))
                .whenComplete((result, error) -> {
                    if (null == error) {
                        state.setLoaded(result);
                    } else {
                        state.setErrorMessage(String.valueOf(error.getMessage()));
                    }
                });
        return state;
    }

    public static Result createPoints(DistributionHelper distributionHelper, StrikeRulerRange rulerRange,
                                      DistributionHelper.Bounds bounds, double viewWidth, double viewHeight,
                                      double paddingTop, double pixelStep, double maxWidth) {
        // Only the overlap of the ruler and the bounds is drawn.
        double minPrice = Math.max(rulerRange.getLowestPrice(), bounds.getLowerBound());
        double maxPrice = Math.min(rulerRange.getHighestPrice(), bounds.getUpperBound());
        double minX = rulerRange.priceToPixelOffset(minPrice, viewWidth);
        double maxX = rulerRange.priceToPixelOffset(maxPrice, viewWidth);
        double curveWidth = maxX - minX;
        // A too wide curve is narrowed around its middle, its prices worked out from the new edges.
        if (curveWidth > maxWidth) {
            final double midX = (maxX + minX) / 2;
            minX = midX - maxWidth / 2;
            maxX = midX + maxWidth / 2;
            curveWidth = maxWidth;
            maxPrice = rulerRange.pixelOffsetToPrice(maxX, viewWidth);
            minPrice = rulerRange.pixelOffsetToPrice(minX, viewWidth);
        }
        // The step is at most a hundredth of the curve width.
        final double minPixelStep = Math.ceil(curveWidth * MIN_PIXEL_STEP_RATIO);
        if (minPixelStep < pixelStep) {
            pixelStep = minPixelStep;
        }
        final double priceWidth = maxPrice - minPrice;
        if (!(curveWidth > 0) || !(pixelStep > 0)) {
            return new Result(new double[0], new double[0], minPrice, priceWidth, minX, Math.max(0, curveWidth), viewWidth, pixelStep);
        }

        final LogNormalDistribution distribution = distributionHelper.getLogNormalDistribution();
        final double maxDensity = distribution.density(distribution.getMode());
        // The density at the mode reaches exactly up to paddingTop.
        final double scaleFactor = (viewHeight - paddingTop) / maxDensity;
        final double priceStep = pixelStep * priceWidth / curveWidth;
        final int stepCount = (int) Math.ceil(curveWidth / pixelStep);
        final double[] xPoints = new double[stepCount];
        final double[] yPoints = new double[stepCount];
        for (int i = 0; i < stepCount; ++i) {
            final double price = minPrice + i * priceStep;
            xPoints[i] = i * pixelStep;
            // Screen y grows downward.
            yPoints[i] = viewHeight - distribution.density(price) * scaleFactor;
        }
        return new Result(xPoints, yPoints, minPrice, priceWidth, minX, curveWidth, viewWidth, pixelStep);
    }
}
