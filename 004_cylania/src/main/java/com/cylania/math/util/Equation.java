/*
 * A real-valued function of one double argument, evaluated by apply.
 */
package com.cylania.math.util;

public interface Equation {
    double apply(double x);
}
