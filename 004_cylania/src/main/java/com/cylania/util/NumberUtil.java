/*
 * Static double checks that use an absolute tolerance of EPS, plus parity and midpoint helpers.
 */
package com.cylania.util;

public final class NumberUtil {

    public static final double EPS = 0.000000001;

    private NumberUtil() {
    }

    /**
     * Valid means finite and not exactly zero; isReal drops the zero test.
     */
    public static boolean isValid(double num) {
        return 0 != num && !Double.isNaN(num) && !Double.isInfinite(num);
    }

    public static boolean isReal(double num) {
        return !Double.isNaN(num) && !Double.isInfinite(num);
    }

    public static boolean isEqual(double first, double second) {
        return isEqual(first, second, EPS);
    }

    /**
     * The comparison is strict, so a difference exactly equal to eps does not count as equal.
     */
    public static boolean isEqual(double first, double second, double eps) {
        return Math.abs(first - second) < eps;
    }

    public static boolean isZero(double num) {
        return isZero(num, EPS);
    }

    public static boolean isZero(double num, double eps) {
        return Math.abs(num) < eps;
    }

    public static double mid(double lower, double upper) {
        return (lower + upper) / 2;
    }

    public static boolean isOdd(int num) {
        return !isEven(num);
    }

    /**
     * A negative odd number leaves remainder -1, which still tests as odd.
     */
    public static boolean isEven(int num) {
        return 0 == (num % 2);
    }

    public static boolean isNonZeroReal(double num) {
        return !isZero(num) && isReal(num);
    }

}
