/*
 * Static helpers that unbox Float and Double collections into primitive arrays in iteration order,
 * and test an array for being non-null and non-empty.
 */
package com.cylania.util;

import java.util.Collection;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static float[] toFloats(Collection<Float> floats) {
        float[] retval = new float[floats.size()];
        int i = 0;
        for (Float n : floats) {
            // Unboxing a null element throws NullPointerException.
            retval[i++] = n;
        }
        return retval;
    }

    public static double[] toDoubles(Collection<Double> unique) {
        double[] array = new double[unique.size()];
        int i = 0;
        for (Double d : unique) {
            array[i++] = d;
        }
        return array;
    }

    public static boolean isPresent(Object[] array) {
        return null != array && array.length > 0;
    }
}
