/*
 * Computes integer greatest common divisors with Euclid's remainder loop, and a maximum over
 * doubles.
 */
package com.cylania.util;

public enum MathUtil {
    ;

    /**
     * The greatest common divisor of two values, always positive; 0 when both are 0.
     */
    public static int gcd(int a, int b) {
        a = Math.abs(a);
        b = Math.abs(b);
        // Each step replaces (a, b) with (b, a mod b). For 12 and -18 the pairs are (12, 18), (18,
        // 12), (12, 6), (6, 0), giving 6.
        while (0 != b) {
            int t = a % b;
            a = b;
            b = t;
        }
        return a;
    }

    /**
     * The greatest common divisor of all values; 0 for no values or only zeros.
     */
    public static int gcd(int... values) {
        // Starting at 0 works because gcd(0, x) is |x|. For 4, 6, 10 the result goes 4, 2, 2.
        int result = 0;
        for (int value : values)
            result = gcd(result, value);
        return result;
    }

    /**
     * The largest value; negative infinity for no values.
     */
    public static double max(double... values) {
        double result = Double.NEGATIVE_INFINITY;
        // Math.max returns NaN if either argument is NaN, so a single NaN makes the result NaN.
        for (double value : values)
            result = Math.max(result, value);
        return result;
    }
}
