// Stand-in for the dxChart library: the clock a chart measures time periods against.
package com.devexperts.dxchartpro;

@FunctionalInterface
public interface SystemTimeProvider {
    SystemTimeProvider DEFAULT = System::currentTimeMillis;

    long currentTimeMillis();
}
