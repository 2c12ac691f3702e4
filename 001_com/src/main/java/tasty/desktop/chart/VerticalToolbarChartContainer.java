/*
 * Hosts a chart with a VerticalToolbar on its left edge. When the toolbar is visible it takes a
 * 30d-wide column and the chart fills the rest; when hidden, the chart takes the whole content
 * area. Security selection and teardown are passed straight through to the chart.
 */
package tasty.desktop.chart;

import com.cylania.dxchart.TradingDxChart;
import com.cylania.trade.model.Security;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;

public class VerticalToolbarChartContainer<C extends TradingDxChart> extends Region {
    protected final C chart;
    protected final VerticalToolbar toolbar;

    public VerticalToolbarChartContainer(C chart, VerticalToolbar toolbar) {
        this.chart = chart;
        this.toolbar = toolbar;
        getChildren().setAll(toolbar, chart);
    }

    @Override
    protected void layoutChildren() {
        final var insetsHelper = InsetsHelper.create(this);
        // Layout is skipped when the content area is under one pixel in either direction. This
        // avoids sizing the chart to zero or to a negative width after subtracting the toolbar
        // column.
        if (insetsHelper.contentHeight < 1 || insetsHelper.contentWidth < 1) {
            return;
        }

        if (toolbar.isVisible()) {
            // The toolbar column is a fixed 30d wide, and the chart is shifted and narrowed by the
            // same 30d so the two do not overlap.
            toolbar.resizeRelocate(insetsHelper.contentX, insetsHelper.contentY, 30d, insetsHelper.contentHeight);
            chart.resizeRelocate(insetsHelper.contentX + 30d, insetsHelper.contentY, insetsHelper.contentWidth - 30d, insetsHelper.contentHeight);
        } else {
            chart.resizeRelocate(insetsHelper.contentX, insetsHelper.contentY, insetsHelper.contentWidth, insetsHelper.contentHeight);
        }
    }

    /**
     * Exposes the toolbar's own visible property. Toggling it changes which branch layoutChildren
     * takes on the next layout pass.
     */
    public BooleanProperty toolbarVisibleProperty() {
        return toolbar.visibleProperty();
    }

    public void tearDown() {
        chart.tearDown();
    }

    public Security getSelectedSecurity() {
        return chart.getSelectedSecurity();
    }

    public ObjectProperty<Security> selectedSecurityProperty() {
        return chart.selectedSecurityProperty();
    }

    public void setSelectedSecurity(Security selectedSecurity) {
        chart.setSelectedSecurity(selectedSecurity);
    }
}
