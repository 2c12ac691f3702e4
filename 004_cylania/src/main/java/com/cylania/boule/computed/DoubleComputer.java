/*
 * A Computer specialization whose result is a Double, used by ComputedDouble.
 */
package com.cylania.boule.computed;

import com.cylania.boule.Bouleable;

public interface DoubleComputer<SourceType extends Bouleable> extends Computer<Double, SourceType> {}
