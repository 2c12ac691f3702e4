// Stand-in for the dxChart library: keys of the view state every chart keeps in its state model.
package com.devexperts.dxchartpro.statemodel;

public enum CoreChartStateKeys {
    /** Integer 0..100. */
    ZOOM_FACTOR_KEY,
    /** DrawingMode. */
    DRAWING_MODE_KEY,
    /** CrosshairMode. */
    CROSSHAIR_MODE_KEY,
    /** OhlcRepresentation. */
    CHART_TYPE_KEY,
    /** ChartInstrument of the symbol shown. */
    INSTRUMENT_KEY
}
