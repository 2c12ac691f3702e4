/*
 * Places the mini chart and the symbol detail view side by side when the panel is at least 500
 * wide and stacked below that width. The chart takes the left half or the top 195 pixels, and the
 * detail view takes the rest. The preferred height is 195 in the horizontal layout or 315 in the
 * vertical one, plus insets.
 */
package com.cylania.desktop.control.symboldetail;

import com.cylania.dxchart.MiniDxChart;

import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.scene.layout.Region;

public class SymbolDetailPanel extends Region {
    /**
     * A width of exactly 500 already gives the horizontal layout.
     */
    public static final double BREAK_POINT_WIDTH = 500;
    public static final double HORIZONTAL_HEIGHT = 195;
    public static final double DETAIL_HEIGHT = 120;
    /**
     * 195 plus 120 gives 315, the height of the chart plus the detail view.
     */
    public static final double VERTICAL_HEIGHT = HORIZONTAL_HEIGHT + DETAIL_HEIGHT;

    private final MiniDxChart chart;
    private final SymbolDetailView symbolDetailView;

    public SymbolDetailPanel(MiniDxChart chart, SymbolDetailView symbolDetailView) {
        this.chart = chart;
        this.symbolDetailView = symbolDetailView;
        getStyleClass().addAll("symbol-detail");
        chart.getStyleClass().add("symbol-detail-chart");
        getChildren().addAll(chart, symbolDetailView);
    }

    protected Orientation getOrientation() {
        return getOrientation(getWidth());
    }
    protected Orientation getOrientation(double width) {
        if (width < BREAK_POINT_WIDTH) {
            return Orientation.VERTICAL;
        }
        return Orientation.HORIZONTAL;
    }

    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        double x      = insets.getLeft();
        double y      = insets.getTop();
        double width  = getWidth() - x - insets.getRight();
        double height = getHeight() - y - insets.getBottom();

        Orientation orientation = getOrientation();
        if (Orientation.HORIZONTAL == orientation) {
            // Both children get half of the content width and its full height.
            double nodeWidth = width / 2;
            chart.resizeRelocate(x, y, nodeWidth, height);
            symbolDetailView.resizeRelocate(x + nodeWidth, y, nodeWidth, height);
        }
        else {
            // The chart keeps a fixed 195 and the view gets what remains: a content height of 315
            // leaves 120, which equals DETAIL_HEIGHT.
            double chartPrefHeight = HORIZONTAL_HEIGHT;
            double symbolDetailPrefHeight = height - chartPrefHeight;
            chart.resizeRelocate(x, y, width, chartPrefHeight);
            symbolDetailView.resizeRelocate(x, y + chartPrefHeight, width, symbolDetailPrefHeight);
        }
    }

    @Override
    protected double computePrefHeight(double width) {
        // A negative width means the caller has none to give, so the current width picks the
        // orientation.
        Orientation orientation = (width < 0) ? getOrientation() : getOrientation(width);

        Insets insets = getInsets();
        double height = (Orientation.HORIZONTAL == orientation) ? HORIZONTAL_HEIGHT : VERTICAL_HEIGHT;
        return insets.getTop() + height + insets.getBottom();
    }
}
