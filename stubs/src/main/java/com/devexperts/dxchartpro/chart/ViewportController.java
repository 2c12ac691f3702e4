// Stand-in for the dxChart library: zooms a chart's view, through the zoom factor of its state model.
package com.devexperts.dxchartpro.chart;

import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.statemodel.CoreChartStateKeys;

public class ViewportController {
    private final ChartStateModel stateModel;

    public ViewportController(ChartStateModel stateModel) {
        this.stateModel = stateModel;
    }

    /** Moves the zoom factor by the step, kept within 0..100. */
    public void zoom(int step) {
        Integer zoom = stateModel.getProperty(CoreChartStateKeys.ZOOM_FACTOR_KEY);
        int current = null == zoom ? 50 : zoom;
        stateModel.setProperty(CoreChartStateKeys.ZOOM_FACTOR_KEY, Math.max(0, Math.min(100, current + step)));
    }
}
