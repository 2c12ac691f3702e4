// Stand-in for the dxChart library: the data points of a chart; the stand-in chart draws none, so it holds none.
package com.devexperts.dxchartpro.model;

public class ChartData<T> {
}
