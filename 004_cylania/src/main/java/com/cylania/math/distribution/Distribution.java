/*
 * Contract for a one-variable distribution: density, its log, the CDF and its inverse.
 */
package com.cylania.math.distribution;

public interface Distribution {

    double density(double x);
    double logDensity(double x);
    double cumulativeProbability(double x);
    double inverseCumulativeProbability(double p);

}
