/*
 * Adapts the Apache Commons Math log-normal distribution to the program's Distribution type and
 * adds its mode.
 */
package com.cylania.math.distribution;

/**
 * The log-normal distribution of a value whose logarithm is normal with mean scale and standard
 * deviation shape.
 */
public class LogNormalDistribution extends org.apache.commons.math3.distribution.LogNormalDistribution implements Distribution {

    private static final long serialVersionUID = 1L;

    public LogNormalDistribution(double scale, double shape) {
        super(scale, shape);
    }

    /**
     * The most likely value, exp(scale - shape^2).
     */
    public double getMode() {
        // With scale 0 and shape 1 this gives exp(-1), about 0.368.
        return Math.exp(getScale() - getShape() * getShape());
    }
}
