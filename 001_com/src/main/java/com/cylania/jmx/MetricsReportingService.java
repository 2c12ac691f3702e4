/*
 * Sink that the metrics monitor hands its samples to, as one list per round.
 */
package com.cylania.jmx;

import java.util.List;

/**
 * Receives the samples of a metrics monitor; it may be called on any thread.
 */
public interface MetricsReportingService {

    /**
     * Takes one value on its own; the monitor shown here only calls reportMetrics.
     */
    void reportMetric(String name, double value, String unit);

    /**
     * The samples of one sampling round, all taken at the same moment.
     */
    void reportMetrics(List<Metric> metrics);
}
