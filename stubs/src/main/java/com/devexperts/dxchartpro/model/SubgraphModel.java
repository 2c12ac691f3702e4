// Stand-in for the dxChart library: one pane of a chart and the indicators shown in it.
package com.devexperts.dxchartpro.model;

import com.devexperts.dxchartpro.base.ModelListener;
import com.devexperts.dxchartpro.base.ModelSupport;
import com.devexperts.dxchartpro.indicator.IndicatorModel;

public class SubgraphModel {
    private final transient ModelSupport listeners = new ModelSupport();
    private IndicatorModel[] indicatorModels;

    public SubgraphModel(IndicatorModel... indicatorModels) {
        this.indicatorModels = indicatorModels.clone();
    }

    public IndicatorModel[] getIndicatorModels() {
        return indicatorModels.clone();
    }

    public void setIndicatorModels(IndicatorModel... indicatorModels) {
        this.indicatorModels = indicatorModels.clone();
        listeners.fire(this);
    }

    public void addModelListener(ModelListener<?> listener) {
        listeners.add(listener);
    }

    public void removeModelListener(ModelListener<?> listener) {
        listeners.remove(listener);
    }
}
