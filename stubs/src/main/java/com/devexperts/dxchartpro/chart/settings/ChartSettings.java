// Stand-in for the dxChart library: layout settings of a chart (paddings, margins, panel widths), its theme and event source; listeners hear every change.
package com.devexperts.dxchartpro.chart.settings;

import com.devexperts.dxchartpro.base.ModelListener;
import com.devexperts.dxchartpro.base.ModelSupport;
import com.devexperts.dxchartpro.dxfeed.events.HistoricCorporateEventModel;
import com.devexperts.dxchartpro.event.SubgraphEvent;
import com.devexperts.dxchartpro.theme.ChartTheme;

/**
 * Sizes are in pixels. Listeners get a SubgraphEvent naming the changed setting.
 */
public class ChartSettings {
    private final transient ModelSupport listeners = new ModelSupport();
    private final transient HistoricCorporateEventModel historicCorporateEventModel = new HistoricCorporateEventModel();
    private final ChartTheme chartTheme = new ChartTheme();
    private int tradingLabelsPanelWidth = 160;
    private int topPadding;
    private int bottomPadding;
    private int rightMargin;

    public int getTradingLabelsPanelWidth() {
        return tradingLabelsPanelWidth;
    }

    public void setTradingLabelsPanelWidth(int tradingLabelsPanelWidth) {
        this.tradingLabelsPanelWidth = tradingLabelsPanelWidth;
        listeners.fire(new SubgraphEvent(this, "tradingLabelsPanelWidth"));
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
        listeners.fire(new SubgraphEvent(this, "topPadding"));
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        listeners.fire(new SubgraphEvent(this, "bottomPadding"));
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        listeners.fire(new SubgraphEvent(this, "rightMargin"));
    }

    public HistoricCorporateEventModel getHistoricCorporateEventModel() {
        return historicCorporateEventModel;
    }

    public ChartTheme getChartTheme() {
        return chartTheme;
    }

    public void addModelListener(ModelListener<?> listener) {
        listeners.add(listener);
    }

    public void removeModelListener(ModelListener<?> listener) {
        listeners.remove(listener);
    }
}
