// Stand-in for the dxChart library (older API): roles of chart colors.
package com.devexperts.dxchartpro.indicator.api;

public enum ColorType {
    AXIS_FOREGROUND
}
