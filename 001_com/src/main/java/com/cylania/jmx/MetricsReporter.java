/*
 * Source of JVM measurements that a metrics monitor polls once per round.
 */
package com.cylania.jmx;

import java.util.List;

/**
 * Samples some measures of the running JVM each time it is asked.
 */
public interface MetricsReporter {

    /**
     * May return an empty list when nothing can be read this time.
     */
    List<Metric> sample();
}
