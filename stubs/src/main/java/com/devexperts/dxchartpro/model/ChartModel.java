// Stand-in for the dxChart library: the model of one chart: its configuration and its data.
package com.devexperts.dxchartpro.model;

public class ChartModel {
    private final ChartConfiguration configuration;
    private final ChartData<?> data;

    public ChartModel(ChartConfiguration configuration, ChartData<?> data) {
        this.configuration = configuration;
        this.data = data;
    }

    public ChartConfiguration getConfiguration() {
        return configuration;
    }

    public ChartData<?> getData() {
        return data;
    }
}
