/*
 * Samples a price function at evenly spaced prices and keeps the results with their price axis and
 * value range. sample() evaluates the equation once per step and hands the array to Result. Result
 * works out the last price and the finite minimum and maximum once, in its constructor. Its
 * methods then read those fields: looking up the nearest sample, giving a symmetric range for a
 * chart, or turning each sample into an item.
 */
package tasty.ui.util;

import com.cylania.math.util.Equation;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Samples of a function of the price (a profit and loss, a greek, a density) at evenly spaced
 * prices.
 */
public final class GraphUtil {

    private GraphUtil() {
    }

    /**
     * The values at startPrice, startPrice + priceStep, ... up to endPrice.
     */
    public static final class Result {
        public final double startPrice;
        public final double endPrice;
        public final double priceStep;
        public final double[] values;
        public final double minValue;
        public final double maxValue;

        /**
         * The array is kept as passed in. endPrice, minValue and maxValue are computed once, here.
         * For example, start 100, step 5 and 3 values give endPrice 110.
         */
        public Result(final double startPrice, final double priceStep, final double[] values) {
            this.startPrice = startPrice;
            this.priceStep = priceStep;
            this.values = values;
            this.endPrice = values.length == 0 ? startPrice : startPrice + priceStep * (values.length - 1);
            // NaN marks "no finite value seen yet". If every value is NaN or infinite, both bounds
            // stay NaN.
            double min = Double.NaN;
            double max = Double.NaN;
            for (double value : values) {
                if (Double.isNaN(value) || Double.isInfinite(value)) {
                    continue;
                }
                min = Double.isNaN(min) ? value : Math.min(min, value);
                max = Double.isNaN(max) ? value : Math.max(max, value);
            }
            this.minValue = min;
            this.maxValue = max;
        }

        public int size() {
            return values.length;
        }

        public double getPrice(final int index) {
            return startPrice + priceStep * index;
        }

        /**
         * The value at the sample nearest the price; NaN outside the sampled prices.
         */
        public double valueAt(final double price) {
            // With priceStep <= 0 or an out-of-range price, only a lone sample at exactly
            // startPrice is returned.
            if (values.length == 0 || price < startPrice || price > endPrice || priceStep <= 0) {
                return values.length == 1 && price == startPrice ? values[0] : Double.NaN;
            }
            // Rounds to the nearest sample. With start 100 and step 5, price 107.4 gives 1.48, so
            // index 1 (price 105). Price 107.6 gives 1.52, so index 2 (price 110). The clamp
            // guards against floating rounding at the ends.
            final int index = (int) Math.round((price - startPrice) / priceStep);
            return values[Math.max(0, Math.min(values.length - 1, index))];
        }

        /**
         * The largest absolute value; 0 when there is none.
         */
        public double getMaxAbsValue() {
            // minValue and maxValue are NaN together, only when no finite value exists. For
            // example, min -3 and max 2 give 3.
            if (Double.isNaN(minValue)) {
                return 0;
            }
            return Math.max(Math.abs(minValue), Math.abs(maxValue));
        }

        /**
         * One item per sample from its price and value, e.g. chart data points.
         */
        public <R> List<R> map(final BiFunction<Double, Double, R> function) {
            final List<R> items = new ArrayList<>(values.length);
            for (int i = 0; i < values.length; i++) {
                items.add(function.apply(getPrice(i), values[i]));
            }
            return items;
        }
    }

    /**
     * The equation at stepCount prices from startPrice on.
     */
    public static Result sample(final Equation equation, final double startPrice, final double priceStep, final int stepCount) {
        // A negative stepCount yields an empty Result. Each price is computed from its index, so
        // rounding errors do not build up as they would with repeated addition.
        final double[] values = new double[Math.max(0, stepCount)];
        for (int i = 0; i < values.length; i++) {
            values[i] = equation.apply(startPrice + priceStep * i);
        }
        return new Result(startPrice, priceStep, values);
    }
}
