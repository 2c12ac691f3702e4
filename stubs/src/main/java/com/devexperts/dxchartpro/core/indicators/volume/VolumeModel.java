// Stand-in for the dxChart library: defaults of the volume indicator, set by the host before charts are made.
package com.devexperts.dxchartpro.core.indicators.volume;

import com.devexperts.dxchartpro.theme.color.ChartColor;

public final class VolumeModel {
    public static ChartColor DEFAULT_VOLUME_INFOBOX_TEXT_COLOR = ChartColor.valueOf(128, 128, 128);
    public static int DEFAULT_VOLUME_OPACITY = 255;

    private VolumeModel() {}
}
