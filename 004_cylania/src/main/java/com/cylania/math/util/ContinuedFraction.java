/*
 * Evaluates a continued fraction, with terms a subclass supplies through getA and getB, by the
 * modified Lentz method: running ratios C and D are updated each step, and their quotient
 * multiplies the running value h until that factor is within epsilon of 1. The shorter evaluate
 * overloads fill in the default epsilon or an effectively unlimited iteration count.
 */
package com.cylania.math.util;

import org.apache.commons.math3.util.Precision;

public abstract class ContinuedFraction {
    /**
     * Tolerance on how far each step's multiplier may be from 1 before iteration stops.
     */
    private static final double DEFAULT_EPSILON = 1e-8;

    protected ContinuedFraction() {
    }

    protected abstract double getA(int n, double x);

    protected abstract double getB(int n, double x);

    /**
     * Evaluates the continued fraction at the value x using the default epsilon and no practical iteration limit
     */
    public double evaluate(double x) {
        return evaluate(x, DEFAULT_EPSILON, Integer.MAX_VALUE);
    }

    public double evaluate(double x, double epsilon) {
        return evaluate(x, epsilon, Integer.MAX_VALUE);
    }

    public double evaluate(double x, int maxIterations) {
        return evaluate(x, DEFAULT_EPSILON, maxIterations);
    }

    public double evaluate(double x, double epsilon, int maxIterations) {
        // Values within 1e-50 of zero are replaced by 1e-50, so the divisions below never divide
        // by zero.
        final double smallDouble = 1e-50;
        double hPrev = getA(0, x);

        if (Precision.equals(hPrev, 0.0, smallDouble)) {
            hPrev = smallDouble;
        }

        int n = 1;
        double dPrev = 0.0;
        double cPrev = hPrev;
        double hN = hPrev;

        while (n < maxIterations) {
            final double a = getA(n, x);
            final double b = getB(n, x);

            double dN = a + b * dPrev;
            if (Precision.equals(dN, 0.0, smallDouble)) {
                dN = smallDouble;
            }
            double cN = a + b / cPrev;
            if (Precision.equals(cN, 0.0, smallDouble)) {
                cN = smallDouble;
            }

            dN = 1 / dN;
            final double deltaN = cN * dN;
            hN = hPrev * deltaN;

            if (Double.isInfinite(hN)) {
                throw new RuntimeException("ConvergenceException: " + x);
            }
            if (Double.isNaN(hN)) {
                throw new RuntimeException("ConvergenceException: " + x);
            }

            // Stop once the multiplier barely changes h: with epsilon 1e-8, a deltaN of
            // 1.000000005 stops, while 1.00000002 goes on.
            if (Math.abs(deltaN - 1.0) < epsilon) {
                break;
            }

            dPrev = dN;
            cPrev = cN;
            hPrev = hN;
            n++;
        }

        // Only a loop that ran out reaches this with n at the limit; a maxIterations of 1 or less
        // never enters the loop and so always throws here.
        if (n >= maxIterations) {
            throw new RuntimeException("MaxCountExceededException: " + maxIterations + " " + x);
        }

        return hN;
    }
}
