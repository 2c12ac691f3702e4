package tasty.desktop.position.theo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.geometry.Dimension2D;
import javafx.scene.chart.ValueAxis;
import javafx.util.StringConverter;

import tasty.ui.profitability.TheoAccountProfitLossManager;

/**
 * Price axis for the profit/loss chart with no minor ticks. Its range object is Object[] {
 * lowerBound, upperBound, tickUnit, scale }, all boxed Doubles.
 */
class PriceAxis extends ValueAxis<Number> {
    private double tickUnit;

    PriceAxis(final TheoAccountProfitLossManager manager) {
        setAutoRanging(true);
        setMinorTickVisible(false);
        setTickMarkVisible(true);

        // Display positions are computed from currentLowerBound, so it follows the lower bound set
        // on the axis; setRange never writes it.
        currentLowerBound.bind(lowerBoundProperty());

        setTickLabelFormatter(new StringConverter<Number>() {
            @Override
            public String toString(final Number value) {
                return manager.formatPriceAxis(value.doubleValue());
            }

            @Override
            public Number fromString(final String string) {
                // Labels are only formatted here; parsing returns null.
                return null;
            }
        });
    }

    @Override
    protected List<Number> calculateMinorTickMarks() {
        return Collections.emptyList();
    }

    @Override
    protected void setRange(Object range, boolean animate) {
        // Only tick unit and scale are taken from the range; indexes 0 and 1 are ignored, so the
        // bounds stay whatever was set on the bound properties.
        final Object[] rangeProps = (Object[]) range;
        final double tickUnit = (Double) rangeProps[2];
        final double scale = (Double) rangeProps[3];
        this.tickUnit = tickUnit;
        setScale(scale);
    }

    @Override
    protected Object getRange() {
        return new Object[] { getLowerBound(), getUpperBound(), tickUnit, getScale() };
    }

    @Override
    protected Object autoRange(double minValue, double maxValue, double length, double labelSize) {
        // set initial guess for number of tick intervals
        int numOfTickMarks = (int) Math.floor(length / (labelSize));
        // we can't have less than 2 tick intervals as that is start and end points
        numOfTickMarks = Math.max(numOfTickMarks, 2);
        // we can't have less than 1 minor tick count as this is always built in to
        // the axis drawing code, if you don't want minor ticks just set it to hidden
        final int minorTickCount = Math.max(getMinorTickCount(), 1);
        // work out an initial tick unit, this is just a guess as will probably be
        // adjusted later
        final double range = maxValue - minValue;
        double padding = 0;
        double tickUnit = range / numOfTickMarks;

        double tickUnitRounded = 0;
        double minRounded = 0;
        double maxRounded = 0;
        int count = 0;
        double reqLength = Double.MAX_VALUE;

        // loop till we find a set of sensible values that fit within our bounds
        while (reqLength > length || count > 20) {
            // pick a nice tick unit that is above the tickUnit guess
            int exp = (int) Math.floor(Math.log10(tickUnit));
            final double f = tickUnit / Math.pow(10, exp);
            double n = f;
            // f is in [1, 10). Values above 5 become the next power of ten, (2.5, 5] becomes 5,
            // and (1, 2.5] becomes 2.5. Example: guess 9.25 gives 10, and guess 3.1 gives 5.
            if (f > 5) {
                exp++;
                n = 1;
            } else if (f > 1) {
                n = (f > 2.5) ? 5 : 2.5;
            }
            tickUnitRounded = n * Math.pow(10, exp);
            // snap min and max to a multiple of the tick unit
            minRounded = Math.ceil(minValue / tickUnitRounded) * tickUnitRounded;
            maxRounded = Math.floor(maxValue / tickUnitRounded) * tickUnitRounded;
            // count number of tick intervals and check is with in bounds
            double maxReqTickGap = 0; // store max tick label gap
            double last = 0;         // half width of the first tick label

            count = (int) Math.ceil((maxRounded - minRounded) / tickUnitRounded);
            int i = 0;
            for (double major = minRounded; major <= maxRounded && i < count; major += tickUnitRounded, i++) {
                Dimension2D dim = measureTickMarkSize((Number) major, 0.0);
                double size = dim.getWidth();
                if (i == 0) {
                    last = size / 2;
                } else {
                    // 6 is the pixel gap kept between neighbouring tick labels.
                    maxReqTickGap = Math.max(maxReqTickGap, last + 6 + (size / 2));
                }
            }
            reqLength = (count - 1) * maxReqTickGap;
            tickUnit = tickUnitRounded;
            // check max length is not greater than axis length, if it is then double tick unit; or if tickCount > 20
            if (numOfTickMarks == 2 && reqLength > length) {
                break;
            }
            if (reqLength > length || count > 20) {
                // The doubled unit is snapped again to 1, 2.5 or 5 times a power of ten on the
                // next pass.
                tickUnit *= 2;
            }
        }

        // calculate new scale
        double newScale = calculateNewScale(length, minValue, maxValue);
        return new Object[] { minRounded, maxRounded, tickUnitRounded, newScale };
    }

    @Override
    protected List<Number> calculateTickValues(double length, Object range) {
        final Object[] rangeProps = (Object[]) range;
        final double lowerBound = (Double) rangeProps[0];
        final double upperBound = (Double) rangeProps[1];
        final double tickUnit = (Double) rangeProps[2];

        // Equal bounds, or more than 2000 ticks, produce no ticks at all.
        if (upperBound == lowerBound || (upperBound - lowerBound) / tickUnit > 2000) {
            // This is a ridiculous amount of major tick marks, something has probably gone wrong
            return Collections.emptyList();
        }
        int tickPos = 0;
        // An integer unit starts at the first whole number at or above the lower bound, which is
        // not necessarily a multiple of the unit. Example: lower 12.3 with unit 5 gives 13, 18,
        // 23. A fractional unit starts one unit above the lower bound.
        double major = Math.rint(tickUnit) == tickUnit ? Math.ceil(lowerBound) : lowerBound + tickUnit;
        int count = (int) Math.ceil((upperBound - major) / tickUnit);
        List<Number> values = new ArrayList<>(count);

        // Strict less-than, so no tick is placed at the upper bound itself.
        while (major < upperBound && tickPos < count) {
            values.add(major);
            major += tickUnit;
            tickPos++;
        }
        return Collections.unmodifiableList(values);
    }

    /** {@inheritDoc} */
    @Override
    protected String getTickMarkLabel(final Number value) {
        final StringConverter<Number> formatter = getTickLabelFormatter();
        return formatter.toString(value);
    }
}
