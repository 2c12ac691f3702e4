/*
 * Turns a log-normal price distribution into a polyline for drawing under a strike ruler. By
 * default the overloads narrow the span to the three-standard-deviation bounds, and the cell
 * variants set the view width to cell width times the ruler's step count. All of them end in the
 * full createPoints. That method intersects the ruler's price range with the bounds, caps the span
 * at maxWidth around its center, samples the density at a fixed pixel step and scales it so the
 * distribution's peak reaches paddingTop. The parallel variant does the same work on a background
 * service and reports through a request state.
 */
package com.cylania.ui.orderEntry.curve;

import com.cylania.math.distribution.LogNormalDistribution;
import com.cylania.math.util.DistributionHelper;
import com.cylania.util.BackgroundExecutionService;
import com.cylania.util.WrappedRequestState;

public final class CurveRenderingUtil {

  /**
   * Upper limit of the pixel step, as a fraction of the curve width.
   */
  public static final double MIN_PIXEL_STEP_RATIO = 0.01;

  /**
   * Sampled curve plus the geometry needed to map it back to prices; values in xPoints are
   * relative to offsetX.
   */
  public static class Result {

    public final double[] xPoints;
    public final double[] yPoints;
    /**
     * minPrice and priceWidth describe the sampled price span after clamping, so a sample at x
     * maps back to the price minPrice + x * priceWidth / curveWidth.
     */
    public final double minPrice;
    public final double priceWidth;
    public final double offsetX;
    public final double curveWidth;
    public final double viewWidth;
    /**
     * This is the step actually used, which can be smaller than the one requested; createPoints
     * caps it.
     */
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
   * Where <code>cellWidth * rulerRange.getStepCount() == width</code>.
   */
  public static Result createPointsByCells(DistributionHelper distributionHelper,
      StrikeRulerRange rulerRange, double cellWidth, double height, double paddingTop,
      double pixelStep, double maxWidth) {
    return createPointsByCells(distributionHelper, rulerRange,
        distributionHelper.getThreeStandardDeviationBounds(), cellWidth, height, paddingTop,
        pixelStep, maxWidth);
  }

  public static Result createPointsByCells(DistributionHelper distributionHelper,
      StrikeRulerRange rulerRange, DistributionHelper.Bounds bounds, double cellWidth, double height,
      double paddingTop, double pixelStep, double maxWidth) {
    double width = cellWidth * rulerRange.getStepCount();
    return createPoints(distributionHelper, rulerRange, bounds, width,
        height, paddingTop, pixelStep, maxWidth);
  }

  /**
   * Samples in the background; the result arrives on the run loop.
   */
  public static WrappedRequestState<Result> createPointsByCellsParallel(
      BackgroundExecutionService backgroundExecutionService, DistributionHelper distributionHelper,
      StrikeRulerRange rulerRange, DistributionHelper.Bounds bounds, double cellWidth, double height,
      double paddingTop, double pixelStep, double maxWidth) {
    // The state is returned at once, before sampling finishes; the result or the error is set on
    // it later, when the background call completes.
    final WrappedRequestState<Result> state = new WrappedRequestState<>();
    backgroundExecutionService.backgroundCallable(() -> createPointsByCells(distributionHelper,
        rulerRange, bounds, cellWidth, height, paddingTop, pixelStep, maxWidth))
        .whenComplete((result, error) -> {
          if (null == error) {
            state.setLoaded(result);
          } else {
            // String.valueOf turns a missing message into the text "null" instead of passing null
            // on.
            state.setErrorMessage(String.valueOf(error.getMessage()));
          }
        });
    return state;
  }

  public static Result createPoints(DistributionHelper distributionHelper,
      StrikeRulerRange rulerRange, double width, double height, double paddingTop, double pixelStep,
      double maxWidth) {
    return createPoints(distributionHelper, rulerRange,
        distributionHelper.getThreeStandardDeviationBounds(), width, height, paddingTop,
        pixelStep, maxWidth);
  }

  public static Result createPoints(DistributionHelper distributionHelper,
      StrikeRulerRange rulerRange, DistributionHelper.Bounds deviationBounds,
      double viewWidth, double viewHeight, double paddingTop, double pixelStep,
      double maxWidth) {
    double minPrice = Math.max(rulerRange.getLowestPrice(), deviationBounds.getLowerBound());
    // maxPrice never drops below minPrice, so a ruler and bounds that do not overlap give a
    // zero-width span instead of a negative one.
    double maxPrice = Math.max(minPrice,
        Math.min(rulerRange.getHighestPrice(), deviationBounds.getUpperBound()));
    double minX = rulerRange.priceToPixelOffset(minPrice, viewWidth);
    double maxX = rulerRange.priceToPixelOffset(maxPrice, viewWidth);
    double curveWidth = maxX - minX;
    // Keeps the curve centered on the same span. For minX 50, maxX 450 and maxWidth 200, midX is
    // 250 and the curve runs from 150 to 350, with both prices recomputed from those pixels.
    if (curveWidth > maxWidth) {
      final double midX = (maxX + minX) / 2;
      final double halfWidth = maxWidth / 2;
      minX = midX - halfWidth;
      maxX = midX + halfWidth;
      curveWidth = maxWidth;
      maxPrice = rulerRange.pixelOffsetToPrice(maxX, viewWidth);
      minPrice = rulerRange.pixelOffsetToPrice(minX, viewWidth);
    }

    // Caps the step at one percent of the curve width, rounded up, which gives at least about a
    // hundred samples. A curveWidth of 300 gives a cap of 3, so a requested step of 5 becomes 3
    // and stepCount is ceil(300 / 3) = 100.
    double minPixelStep = Math.ceil(curveWidth * MIN_PIXEL_STEP_RATIO);
    if (minPixelStep < pixelStep) {
      pixelStep = minPixelStep;
    }

    LogNormalDistribution lnDist = distributionHelper.getLogNormalDistribution();
    double lnDistMode = lnDist.getMode();
    double lnDistMaxDensity = lnDist.density(lnDistMode);
    double curveHeight = viewHeight - paddingTop;
    // The log-normal density peaks at its mode, so scaling by curveHeight over that peak places
    // the highest possible point at paddingTop and every sample between paddingTop and viewHeight.
    double scaleFactor = curveHeight / lnDistMaxDensity;
    double priceWidth = maxPrice - minPrice;
    // This is the price advanced per sample: with pixelStep 3, priceWidth 30 and curveWidth 300,
    // each sample moves 0.3 in price.
    double priceStep = pixelStep * priceWidth / curveWidth;
    int stepCount = (int) Math.ceil(curveWidth / pixelStep);
    double[] xPoints = new double[stepCount];
    double[] yPoints = new double[stepCount];
    for (int i = 0; i < stepCount; ++i) {
      double price = minPrice + i * priceStep;
      double x = i * pixelStep;
      double density = lnDist.density(price);
      double scaledDensity = density * scaleFactor;
      double y = viewHeight - scaledDensity;
      xPoints[i] = x;
      yPoints[i] = y;
    }
    return new Result(xPoints, yPoints, minPrice, priceWidth, minX, curveWidth, viewWidth, pixelStep);
  }
}
