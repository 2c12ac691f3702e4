/*
 * Normal distribution with a given mean and standard deviation, using Commons Math erf and erfInv
 * for the CDF and its inverse. logDensity subtracts a constant precomputed in the constructor, and
 * density exponentiates it. A shared standard-normal instance backs the static CND helper.
 */
package com.cylania.math.distribution;

import org.apache.commons.math3.special.Erf;

public class NormalDistribution implements Distribution {

    private static final double SQRT2 = Math.sqrt(2.0);

    private final double mean;
    private final double standardDeviation;
    private final double logStandardDeviationPlusHalfLog2Pi;

    public static final NormalDistribution NORM_DIST = new NormalDistribution();
    public static double CND(double x){
        return NORM_DIST.cumulativeProbability(x);
    }

    public NormalDistribution() {
        this(0.0, 1.0);
    }


    public NormalDistribution(double mean, double standardDeviation) {
        this.mean = mean;
        this.standardDeviation = standardDeviation;
        // ln(sigma) + 0.5*ln(2*pi); for sigma = 1 it is about 0.919, so density(mean) is about
        // exp(-0.919) = 0.399.
        this.logStandardDeviationPlusHalfLog2Pi = Math.log(standardDeviation) + 0.5 * Math.log(2 * Math.PI);

    }

    @Override
    public double density(double x) {
        return Math.exp(logDensity(x));
    }

    @Override
    public double logDensity(double x) {
        double x0 = x - mean;
        double x1 = x0 / standardDeviation;
        return -0.5 * x1 * x1 - logStandardDeviationPlusHalfLog2Pi;
    }

    @Override
    public double cumulativeProbability(double x) {
        double dev = x - mean;
        // More than 40 standard deviations out, the result is set to 0 or 1 without calling erf.
        if (Math.abs(dev) > 40 * standardDeviation) {
            return dev < 0 ? 0.0 : 1.0;
        }
        return 0.5 * (1 + Erf.erf(dev / (standardDeviation * SQRT2)));
    }

    @Override
    public double inverseCumulativeProbability(double p) {
        if ((p < 0) || (p > 1)) {
            throw new RuntimeException("OutOfRange: " + p + " must be >= 0 and =< 1");
        }
        // p = 0.5 gives erfInv(0) = 0, so the result is the mean.
        return mean + standardDeviation * SQRT2 * Erf.erfInv(2 * p - 1);
    }

}
