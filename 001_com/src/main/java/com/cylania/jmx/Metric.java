/*
 * Immutable value of one sample: a name, a number and an optional unit. toString gives forms such
 * as HeapSize=512.0 MB, or only the name and value when the unit is null.
 */
package com.cylania.jmx;

/**
 * One sampled value of a named measure, with its unit.
 */
public class Metric {
    private final String name;
    private final double value;
    private final String unit;

    public Metric(String name, double value, String unit) {
        this.name = name;
        this.value = value;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public String toString() {
        return name + "=" + value + (null == unit ? "" : " " + unit);
    }
}
