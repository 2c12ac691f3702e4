/*
 * createContext fixes the price window, the curve width and the sampling step. sample then
 * evaluates an Equation at those prices through GraphUtil. createPoints turns each sample into an
 * x from its price offset and a y from a Renderer. The createPointsParallel overloads run the same
 * steps through inBackground and deliver the Result through a WrappedRequestState. Context and
 * Result have only final fields, but Result's point arrays can still be modified.
 */
package tasty.ui.util;

import com.cylania.math.util.Equation;
import com.cylania.util.BackgroundExecutionService;
import com.cylania.util.ExceptionUtil;
import com.cylania.util.WrappedRequestState;

import java.util.concurrent.Callable;

import com.cylania.ui.orderEntry.curve.StrikeRulerRange;

/**
 * Turns samples of a function of the price into the points of a curve drawn over a strike ruler:
 * x from the price's place on the ruler, y from a renderer that maps values into the view's
 * height. The sampling and mapping can run on the background executor.
 */
public final class GraphRenderingUtil {

    /**
     * The class has only static members, so it is never instantiated.
     */
    private GraphRenderingUtil() {
    }

    /**
     * Where the curve is drawn: the prices it covers, sampled every pixelStep pixels, and the
     * view's geometry. offsetX is the x of minPrice in the view.
     */
    public static final class Context {
        public final StrikeRulerRange strikeRulerRange;
        public final double minPrice;
        public final double maxPrice;
        /**
         * priceStep is the price change between neighbouring samples. totalStepCount is the number
         * of samples, counting both ends of the curve.
         */
        public final double priceStep;
        public final int totalStepCount;
        public final double offsetX;
        public final double curveWidth;
        public final double viewWidth;
        public final double viewHeight;
        public final double paddingTop;
        public final double paddingBottom;
        public final double pixelStep;

        public Context(final StrikeRulerRange strikeRulerRange, final double minPrice, final double maxPrice,
                       final double priceStep, final int totalStepCount, final double offsetX, final double curveWidth,
                       final double viewWidth, final double viewHeight, final double paddingTop,
                       final double paddingBottom, final double pixelStep) {
            this.strikeRulerRange = strikeRulerRange;
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
            this.priceStep = priceStep;
            this.totalStepCount = totalStepCount;
            this.offsetX = offsetX;
            this.curveWidth = curveWidth;
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
            this.pixelStep = pixelStep;
        }

        /**
         * getPrice(0) is minPrice. Because createContext rounds the step count up, the last step
         * can land slightly beyond maxPrice. For example, with curveWidth 100 and pixelStep 3,
         * step 34 lies at 102 pixels, which is past the curve's right edge.
         */
        public double getPrice(final int step) {
            return minPrice + priceStep * step;
        }

        public double getX(final int step) {
            return offsetX + pixelStep * step;
        }

        /**
         * The y of the middle of the drawable height.
         */
        public double getCenterY() {
            return paddingTop + getDrawableHeight() / 2;
        }

        public double getDrawableHeight() {
            // The height is clamped at zero. If the padding is taller than the view, the
            // renderer's half height is 0 and every y collapses onto paddingTop.
            return Math.max(0, viewHeight - paddingTop - paddingBottom);
        }
    }

    /**
     * The points of a curve with the samples they come from.
     */
    public static final class Result {
        public final Context context;
        public final GraphUtil.Result graphResult;
        public final double[] xPoints;
        public final double[] yPoints;
        /**
         * The y where the value is zero (may lie outside the view).
         */
        public final double zeroY;

        public Result(final Context context, final GraphUtil.Result graphResult, final double[] xPoints,
                      final double[] yPoints, final double zeroY) {
            this.context = context;
            this.graphResult = graphResult;
            this.xPoints = xPoints;
            this.yPoints = yPoints;
            this.zeroY = zeroY;
        }
    }

    /**
     * Maps a value to its y in the view.
     */
    public interface Renderer {
        double toY(double value);
    }

    /**
     * Zero in the middle of the drawable height and the largest absolute value (divided by the
     * scale) at its edge: a scale of 2 draws the curve twice as tall, clipped at the edges.
     */
    public static class AdjustableMaxScaleRenderer implements Renderer {
        private final double centerY;
        private final double halfHeight;
        private final double maxAbs;
        private final double top;
        private final double bottom;

        public AdjustableMaxScaleRenderer(final Context context, final GraphUtil.Result graphResult, final double scale) {
            this.centerY = context.getCenterY();
            this.halfHeight = context.getDrawableHeight() / 2;
            // A NaN, zero or negative scale falls back to 1, so maxAbs is never divided by zero
            // and never changes sign.
            final double safeScale = Double.isNaN(scale) || scale <= 0 ? 1 : scale;
            // For example, with a largest absolute value of 500 and a scale of 2, maxAbs is 250. A
            // value of 250 then reaches the edge of the drawable height, and 500 is clipped.
            this.maxAbs = graphResult.getMaxAbsValue() / safeScale;
            this.top = context.paddingTop;
            this.bottom = context.viewHeight - context.paddingBottom;
        }

        @Override
        public double toY(final double value) {
            if (Double.isNaN(value)) {
                return Double.NaN;
            }
            // Writing the test as !(maxAbs > 0) catches both zero and NaN, so such curves are
            // drawn flat along the center line instead of producing infinite or NaN coordinates.
            if (!(maxAbs > 0)) {
                return centerY;
            }
            // Screen y grows downward, so positive values are drawn above the center. For example,
            // with centerY 100, halfHeight 80 and maxAbs 250, a value of 125 maps to 100 - 0.5 *
            // 80 = 60.
            final double y = centerY - value / maxAbs * halfHeight;
            // The result is clipped to the band between the top padding and the bottom padding,
            // which is what makes scales above 1 cut off the peaks.
            return Math.max(top, Math.min(bottom, y));
        }
    }

    /**
     * The context of a curve over the visible prices minPrice..maxPrice of a view of viewWidth
     * pixels showing the whole ruler; the curve is no wider than maxCurveWidth pixels (narrowed
     * around its middle). Null when the prices do not overlap the ruler.
     */
    public static Context createContext(final StrikeRulerRange strikeRulerRange, final double minPrice, final double maxPrice,
                                        final double viewWidth, final int viewHeight, final int paddingTop,
                                        final int paddingBottom, final int pixelStep, final int maxCurveWidth) {
        // A NaN viewWidth also fails !(viewWidth > 0), so such a view gets no context at all.
        if (null == strikeRulerRange || Double.isNaN(minPrice) || Double.isNaN(maxPrice) || !(viewWidth > 0)) {
            return null;
        }
        // The requested prices are first intersected with the ruler's own range. If the
        // intersection is empty or a single point, there is nothing to draw.
        double low = Math.max(minPrice, strikeRulerRange.getLowestPrice());
        double high = Math.min(maxPrice, strikeRulerRange.getHighestPrice());
        if (!(high > low)) {
            return null;
        }
        double minX = strikeRulerRange.priceToPixelOffset(low, viewWidth);
        double maxX = strikeRulerRange.priceToPixelOffset(high, viewWidth);
        double curveWidth = maxX - minX;
        // The curve is narrowed symmetrically around its midpoint. For example, with minX 0, maxX
        // 900 and a limit of 600, the midpoint is 450 and the new bounds are 150 and 750. low and
        // high are then recomputed from those pixels so that the prices match the narrowed width.
        if (curveWidth > maxCurveWidth) {
            final double midX = (minX + maxX) / 2;
            minX = midX - maxCurveWidth / 2.0;
            maxX = midX + maxCurveWidth / 2.0;
            curveWidth = maxCurveWidth;
            low = strikeRulerRange.pixelOffsetToPrice(minX, viewWidth);
            high = strikeRulerRange.pixelOffsetToPrice(maxX, viewWidth);
        }
        // This check rejects a zero, negative or NaN width produced by the ruler's pixel mapping.
        // Without it, the division that computes priceStep would fail.
        if (!(curveWidth > 0)) {
            return null;
        }
        // pixelStep is raised to at least 1 pixel, which keeps the sample count no larger than the
        // curve width plus two.
        final double step = Math.max(1, pixelStep);
        // The extra 1 adds a sample at the far end. For example, 400 pixels at a step of 4 gives
        // 101 samples.
        final int stepCount = (int) Math.ceil(curveWidth / step) + 1;
        // Prices are spread linearly over the pixels. For example, with low 100, high 200,
        // curveWidth 400 and step 4, priceStep is (100 * 4) / 400 = 1.
        final double priceStep = (high - low) * step / curveWidth;
        return new Context(strikeRulerRange, low, high, priceStep, stepCount, minX, curveWidth, viewWidth, viewHeight,
                           paddingTop, paddingBottom, step);
    }

    /**
     * The equation sampled at the context's prices.
     */
    public static GraphUtil.Result sample(final Context context, final Equation equation) {
        return GraphUtil.sample(equation, context.minPrice, context.priceStep, context.totalStepCount);
    }

    public static Result createPoints(final Context context, final Renderer renderer, final GraphUtil.Result graphResult) {
        final int count = graphResult.size();
        final double[] xPoints = new double[count];
        final double[] yPoints = new double[count];
        for (int i = 0; i < count; i++) {
            final double price = graphResult.getPrice(i);
            // Each sample's price is converted back to pixels. For a price of minPrice + i *
            // priceStep, this equals context.getX(i).
            xPoints[i] = context.offsetX + (price - context.minPrice) / context.priceStep * context.pixelStep;
            yPoints[i] = renderer.toY(graphResult.values[i]);
        }
        return new Result(context, graphResult, xPoints, yPoints, renderer.toY(0));
    }

    public static WrappedRequestState<Result> createPointsParallel(final BackgroundExecutionService backgroundExecutionService,
                                                                   final Context context, final Renderer renderer,
                                                                   final GraphUtil.Result graphResult) {
        // The renderer and graphResult are captured as they are and used on the background thread,
        // so they must not be changed until the state completes.
        return inBackground(backgroundExecutionService, () -> createPoints(context, renderer, graphResult));
    }

    /**
     * Samples the equation and draws it with zero in the middle, scaled by scaleY.
     */
    public static WrappedRequestState<Result> createPointsParallel(final BackgroundExecutionService backgroundExecutionService,
                                                                   final Context context, final Equation equation,
                                                                   final double scaleY) {
        // Sampling also runs in the background. The renderer can only be built after sampling,
        // because it needs the samples' largest absolute value.
        return inBackground(backgroundExecutionService, () -> {
            final GraphUtil.Result graphResult = sample(context, equation);
            return createPoints(context, new AdjustableMaxScaleRenderer(context, graphResult, scaleY), graphResult);
        });
    }

    public static WrappedRequestState<Result> createPointsParallel(final BackgroundExecutionService backgroundExecutionService,
                                                                   final Context context, final Equation equation) {
        // A scale of 1 puts the largest absolute value exactly at the edge of the drawable height.
        return createPointsParallel(backgroundExecutionService, context, equation, 1);
    }

    /**
     * Runs the work on the background executor; the state completes on the run loop.
     */
    private static <T> WrappedRequestState<T> inBackground(final BackgroundExecutionService backgroundExecutionService,
                                                           final Callable<T> work) {
        final WrappedRequestState<T> state = new WrappedRequestState<>();
        // Exactly one outcome is recorded: a failure becomes an error message string, and a
        // success becomes the loaded value.
        backgroundExecutionService.backgroundCallable(work).whenComplete((value, error) -> {
            if (null != error) {
                state.setErrorMessage(ExceptionUtil.toString(error));
            } else {
                state.setLoaded(value);
            }
        });
        // The state is returned at once, before the work finishes, so callers must observe it to
        // get the result.
        return state;
    }
}
