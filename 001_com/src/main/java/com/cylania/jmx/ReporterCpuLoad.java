/*
 * Reads this process's CPU load from the platform operating system bean and turns the 0 to 1
 * fraction into one percent metric. It returns no metric when the bean lacks that reading.
 */
package com.cylania.jmx;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.util.Collections;
import java.util.List;

/**
 * The CPU load of this process ("ProcessCpuLoad", 0 to 100 percent of all processors), where the
 * platform reports it.
 */
public class ReporterCpuLoad implements MetricsReporter {
    public static final String PROCESS_CPU_LOAD = "ProcessCpuLoad";

    private final OperatingSystemMXBean operatingSystemBean = ManagementFactory.getOperatingSystemMXBean();

    @Override
    public List<Metric> sample() {
        // Only the com.sun.management bean has getProcessCpuLoad, so on other JVMs this reporter
        // always yields nothing.
        if (!(operatingSystemBean instanceof com.sun.management.OperatingSystemMXBean)) {
            return Collections.emptyList();
        }
        final double load = ((com.sun.management.OperatingSystemMXBean) operatingSystemBean).getProcessCpuLoad();
        // A negative load means no reading is available yet.
        if (load < 0) {
            return Collections.emptyList();
        }
        // A reading of 0.37 becomes 37.0 %.
        return Collections.singletonList(new Metric(PROCESS_CPU_LOAD, 100.0 * load, "%"));
    }
}
