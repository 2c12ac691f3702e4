/*
 * Immutable percentage that stores a value both as a decimal fraction and as a percent figure,
 * such as 0.25 and 25. Instances come from the factories or the shared constants, and the
 * factories turn infinite and NaN input into the NaN constant. Ordering, validity and direction
 * use the decimal, while equality and the Number conversions use the percent figure.
 */
package com.cylania.util;

import com.cylania.trade.model.NumericDirection;

import java.util.Comparator;

public class Percent extends Number implements Comparable<Percent> {

    public static final Percent NaN = new Percent(Double.NaN, Double.NaN);
    public static final Percent ZERO = new Percent(0.0, 0.0);
    public static final Percent ONE_HUNDRED = new Percent(1.0, 100.0);

    /**
     * True for any non-null Percent whose decimal is not NaN; zero counts as present.
     */
    public static boolean isPresent(Percent percent) {
        return null != percent && !percent.isNaN();
    }

    public static Percent fromDecimal(double decimal) {
        if (Double.isInfinite(decimal)) return NaN;
        if (Double.isNaN(decimal)) return NaN;
        // 0.255 gives decimal 0.255 and percent 25.5.
        return new Percent(decimal, decimal * 100.0);
    }

    public static Percent fromPercent(double percent) {
        if (Double.isInfinite(percent)) return NaN;
        if (Double.isNaN(percent)) return NaN;
        return new Percent(percent / 100.0, percent);
    }

    public static final Comparator<Percent> COMPARATOR = new Comparator<Percent>() {
        @Override
        public int compare(Percent o1, Percent o2) {
            return o1.compareTo(o2);
        }
    };

    /**
     * Orders nulls before every value.
     */
    public static final Comparator<Percent> NULL_SAFE_COMPARATOR = Comparator.nullsFirst(COMPARATOR);

    /**
     * The larger of the two, by {@link #compareTo}.
     */
    public static Percent max(Percent a, Percent b) {
        // Ties return the first argument; under Double.compare, NaN ranks above every number.
        return a.compareTo(b) >= 0 ? a : b;
    }

    /**
     * The smaller of the two, by {@link #compareTo}.
     */
    public static Percent min(Percent a, Percent b) {
        return a.compareTo(b) <= 0 ? a : b;
    }

    private final double decimal;
    private final double percent;

    private Percent(double decimal, double percent) {
        this.decimal = decimal;
        this.percent = percent;
    }

    public double getDecimal() {
        return this.decimal;
    }

    public double getPercent() {
        return this.percent;
    }

    public boolean isNaN() {
        return Double.isNaN(this.decimal);
    }

    public boolean isValid() {
        return NumberUtil.isValid(this.decimal);
    }

    public Percent toOpposite() {
        // Only a nonzero finite decimal from 0 to 1 has an opposite, so 0.3 gives 0.7; anything
        // else gives NaN.
        if (!isValid() || this.decimal < 0 || this.decimal > 1) return NaN;
        return Percent.fromDecimal(1 - this.decimal);
    }

    public int compareTo(Percent o) {
        // A null argument ranks below this one.
        if (null == o) return 1;
        return Double.compare(this.decimal, o.decimal);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Percent percent1 = (Percent) o;

        // Two values are equal when their percent figures differ by less than 0.01 percentage
        // points, so 25.004 and 25.0 are equal.
        return NumberUtil.isEqual(this.percent, percent1.percent, 0.01);
    }

    @Override
    public int hashCode() {
        long temp = Double.doubleToLongBits(this.decimal);
        return (int) (temp ^ (temp >>> 32));
    }

    @Override
    public String toString() {
        return NumberFormatUtil.percent(this);
    }

    public NumericDirection getNumericDirection() {
        // NaN fails both tests and reports SAME.
        if (this.decimal < 0.0) return NumericDirection.DOWN;
        if (this.decimal > 0.0) return NumericDirection.UP;
        return NumericDirection.SAME;
    }

    @Override
    public int intValue() {
        // The Number views use the percent figure, cast toward zero: 25.9% gives 25.
        return (int) this.percent;
    }

    @Override
    public long longValue() {
        return (long) this.percent;
    }

    @Override
    public float floatValue() {
        return (float) this.percent;
    }

    @Override
    public double doubleValue() {
        return this.percent;
    }
}
