// Stand-in for the dxChart library: kinds of instruments a chart shows.
package com.devexperts.dxchartpro.model;

public enum ChartInstrumentType {
    STOCK, FUTURES, INDEX, CFD, OPTION, SPREAD
}
