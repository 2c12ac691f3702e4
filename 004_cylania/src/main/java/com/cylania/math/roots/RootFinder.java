/*
 * Finds a root between two bounds whose function values are expected to have opposite signs,
 * keeping b as the best estimate, a as the previous estimate and c as the opposite-signed end.
 * Each iteration tries linear or inverse quadratic interpolation and keeps the bisection step when
 * that is rejected. It stops when half the bracket is within tolerance or f(b) is zero, and
 * returns NaN on a NaN function value or when maxSteps runs out.
 */
package com.cylania.math.roots;

import com.cylania.math.util.Equation;
import org.apache.commons.math3.util.Precision;

/**
 * Finds a root of an equation within a bracketing interval using Brent's method.
 */
public class RootFinder {

    public static final RootFinder DEFAULT = new RootFinder(1000);

    public static final double BASE_EPS = Precision.EPSILON;

    private final int maxSteps;

    public RootFinder(int maxSteps) {
        this.maxSteps = maxSteps;
    }

    public double findRoot(Equation equation, double lowerBound, double upperBound, double errorTolerance) {
        final double halfTolerance = errorTolerance / 2;
        double a = lowerBound;
        double b = upperBound;
        double c = a;
        double fa = equation.apply(a);
        double fb = equation.apply(b);
        double fc = fa;

        if (Double.isNaN(fa) || Double.isNaN(fb)) {
            return Double.NaN;
        }

        int steps = maxSteps;
        while (steps-- > 0) {
            double prevStep = b - a;

            // Swaps so that b has the smaller |f|; a and c then both hold the old b.
            if (Math.abs(fc) < Math.abs(fb)) {
                a = b;
                b = c;
                c = a;
                fa = fb;
                fb = fc;
                fc = fa;
            }

            // Adds a relative part from machine epsilon to half the requested tolerance.
            final double actualTolerance = BASE_EPS * Math.abs(b) + halfTolerance;
            double nextStep = (c - b) / 2;

            if (Math.abs(nextStep) <= actualTolerance || 0 == fb) {
                return b;
            }

            // Interpolates only if the last step was not tiny and it reduced |f|.
            if (Math.abs(prevStep) >= actualTolerance && Math.abs(fa) > Math.abs(fb)) {
                // Attempt inverse quadratic interpolation
                double p;
                double q;
                double cb = c - b;
                if (a == c) {
                    // Linear interpolation
                    final double t1 = fb / fa;
                    p = cb * t1;
                    q = 1.0 - t1;
                } else {
                    // Inverse quadratic interpolation
                    q = fa / fc;
                    final double t1 = fb / fc;
                    final double t2 = fb / fa;
                    p = t2 * (cb * q * (q - t1) - (b - a) * (t1 - 1.0));
                    q = (q - 1.0) * (t1 - 1.0) * (t2 - 1.0);
                }
                // Moves the sign into q so that p is non-negative.
                if (p > 0) {
                    q = -q;
                } else {
                    p = -p;
                }
                // Accepts the interpolated step only if it stays well inside the bracket and is
                // under half the previous step.
                if (p < 0.75 * cb * q - Math.abs(actualTolerance * q) / 2 &&
                        p < Math.abs(prevStep * q / 2)) {
                    // Accept the interpolation
                    nextStep = p / q;
                }
            }

            // Adjust the step to be at least as large as tolerance
            if (Math.abs(nextStep) < actualTolerance) {
                // A step of exactly zero becomes a negative step.
                if (nextStep > 0) {
                    nextStep = actualTolerance;
                } else {
                    nextStep = -actualTolerance;
                }

            }

            a = b;
            fa = fb;

            b += nextStep;
            fb = equation.apply(b);

            if (Double.isNaN(fb)) {
                return Double.NaN;
            }
            // When the new b has the same sign as c, c takes the old b so that b and c still
            // bracket the root.
            if (fb > 0 && fc > 0 ||
                    fb < 0 && fc < 0) {
                c = a;
                fc = fa;
            }

        }

        // Reached when no iteration converges; with maxSteps of zero or less the loop never runs.
        return Double.NaN;
    }

    public int getMaxSteps() {
        return maxSteps;
    }
}
