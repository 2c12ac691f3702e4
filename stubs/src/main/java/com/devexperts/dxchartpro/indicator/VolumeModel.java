// Stand-in for the dxChart library (older API): the volume indicator of a subgraph.
package com.devexperts.dxchartpro.indicator;

public class VolumeModel extends IndicatorModel {
    public static VolumeModel create() {
        return new VolumeModel();
    }
}
