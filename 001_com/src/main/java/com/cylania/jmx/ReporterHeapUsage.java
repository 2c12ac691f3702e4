/*
 * Reports the heap in use in megabytes and as a percent of its limit. The limit is the heap's
 * maximum or, when no maximum is defined, its committed size.
 */
package com.cylania.jmx;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.util.ArrayList;
import java.util.List;

/**
 * The heap in use, in megabytes ("HeapSize"), and as a percent of the most the heap may grow to
 * ("HeapUtilization", 0 to 100).
 */
public class ReporterHeapUsage implements MetricsReporter {
    public static final String HEAP_SIZE = "HeapSize";
    public static final String HEAP_UTILIZATION = "HeapUtilization";
    private static final double MEGABYTE = 1024 * 1024;

    private final MemoryMXBean memoryBean = ManagementFactory.getMemoryMXBean();

    @Override
    public List<Metric> sample() {
        final MemoryUsage heap = memoryBean.getHeapMemoryUsage();
        // Without a maximum the heap can grow up to what is committed now.
        final long max = heap.getMax() > 0 ? heap.getMax() : heap.getCommitted();
        final List<Metric> metrics = new ArrayList<>(2);
        metrics.add(new Metric(HEAP_SIZE, heap.getUsed() / MEGABYTE, "MB"));
        // With no positive limit at all, only HeapSize is reported, which avoids a division by
        // zero.
        if (max > 0) {
            metrics.add(new Metric(HEAP_UTILIZATION, 100.0 * heap.getUsed() / max, "%"));
        }
        return metrics;
    }
}
