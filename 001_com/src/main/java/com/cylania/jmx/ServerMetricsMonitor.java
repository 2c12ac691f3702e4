/*
 * Runs its reporters on a repeating task of the given scheduler and passes each round's combined
 * samples to the reporting service. start and stop guard the single scheduled task under the
 * monitor's lock. sample runs on the scheduler thread outside that lock, so reporters may be
 * called from a different thread than the one that started the monitor.
 */
package com.cylania.jmx;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Samples its reporters at a fixed period on the given scheduler and hands each round to the
 * reporting service.
 */
public class ServerMetricsMonitor {
    private final ScheduledExecutorService scheduler;
    private final MetricsReportingService reportingService;
    private final List<? extends MetricsReporter> reporters;
    private final long periodSeconds;
    private ScheduledFuture<?> sampling;
    private static final Logger logger = LoggerFactory.getLogger(ServerMetricsMonitor.class);

    public ServerMetricsMonitor(ScheduledExecutorService scheduler, MetricsReportingService reportingService,
                                List<? extends MetricsReporter> reporters, long periodSeconds) {
        this.scheduler = scheduler;
        this.reportingService = reportingService;
        this.reporters = reporters;
        this.periodSeconds = periodSeconds;
    }

    /**
     * Starts sampling at once; a second start while running does nothing.
     */
    public synchronized void start() {
        // A task that is already done, for example one cancelled elsewhere, is replaced by a new
        // one.
        if (null != sampling && !sampling.isDone()) {
            return;
        }
        // The first round runs right away; periodSeconds must be positive, or scheduleAtFixedRate
        // throws IllegalArgumentException.
        sampling = scheduler.scheduleAtFixedRate(this::sample, 0, periodSeconds, TimeUnit.SECONDS);
    }

    public synchronized void stop() {
        if (null != sampling) {
            // Passing false lets a round that is already running finish; no later rounds start.
            sampling.cancel(false);
            sampling = null;
        }
    }

    private void sample() {
        try {
            final List<Metric> metrics = new ArrayList<>();
            for (MetricsReporter reporter : reporters) {
                metrics.addAll(reporter.sample());
            }
            if (!metrics.isEmpty()) {
                reportingService.reportMetrics(metrics);
            }
        } catch (RuntimeException e) {
            logger.warn("Metrics sampling round failed", e);
        }
    }
}
