// Stand-in for the dxChart library: crosshair and data box modes of a chart.
package com.devexperts.dxchartpro.localization.dxl10n.messageBundles;

public enum CrosshairMode {
    NO,
    CROSSHAIR,
    WITH_DATABOX,
    WITHOUT_DATABOX,
    NO_CROSS_NO_DATABOX
}
