/*
 * Turns the garbage collectors' cumulative collection times into the share of wall time spent
 * collecting since the previous call. Each sample depends on the time pair the previous call
 * stored.
 */
package com.cylania.jmx;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.Collections;
import java.util.List;

/**
 * The share of the time since the previous sample that the garbage collectors ran
 * ("GarbageCollectorCpuLoad", 0 to 100 percent). The first sample only takes the starting point.
 */
public class ReporterGarbageCollectorLoad implements MetricsReporter {
    public static final String GARBAGE_COLLECTOR_CPU_LOAD = "GarbageCollectorCpuLoad";

    private final List<GarbageCollectorMXBean> collectors = ManagementFactory.getGarbageCollectorMXBeans();
    private long lastSampleNanos = -1;
    private long lastCollectionMillis;

    @Override
    public synchronized List<Metric> sample() {
        final long now = System.nanoTime();
        long collectionMillis = 0;
        for (GarbageCollectorMXBean collector : collectors) {
            // -1 when a collector does not report its time.
            collectionMillis += Math.max(0, collector.getCollectionTime());
        }
        final long previousSample = lastSampleNanos;
        final long previousCollection = lastCollectionMillis;
        lastSampleNanos = now;
        lastCollectionMillis = collectionMillis;
        // The new readings are already stored, so a first call (stored time -1) only sets the
        // baseline and returns nothing. A clock that has not advanced would divide by zero.
        if (previousSample < 0 || now <= previousSample) {
            return Collections.emptyList();
        }
        final double elapsedMillis = (now - previousSample) / 1_000_000.0;
        // Example: 250 ms more collection time over 1,000 ms elapsed gives 25 %. Several
        // collectors running at once can push the sum past 100, hence the clamp.
        final double load = 100.0 * (collectionMillis - previousCollection) / elapsedMillis;
        return Collections.singletonList(new Metric(GARBAGE_COLLECTOR_CPU_LOAD, Math.min(100.0, Math.max(0.0, load)), "%"));
    }
}
