/*
 * Pairs a GridChart with a GridChartToolbar in a vertical toolbar container, and passes the
 * auto-save destination accessors through to the chart.
 */
package tasty.desktop.chart;

import java.nio.file.Path;

import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ChangeListener;

public class GridChartContainer extends VerticalToolbarChartContainer<GridChart> {
    public GridChartContainer(GridChart chart) {
        super(chart, new GridChartToolbar(chart));

        // Trigger a layout whenever the toolbar's visibility changes.
        toolbar.visibleProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> requestLayout());

        getStyleClass().add("grid-chart-container");
    }

    /**
     * Every accessor here delegates to the chart's own property. Setting the destination through
     * the container therefore rebuilds the chart just as setting it on the chart does.
     */
    public Path getAutoSaveDestination() {
        return chart.getAutoSaveDestination();
    }

    public ObjectProperty<Path> autoSaveDestinationProperty() {
        return chart.autoSaveDestinationProperty();
    }

    public void setAutoSaveDestination(Path autoSaveDestination) {
        chart.setAutoSaveDestination(autoSaveDestination);
    }
}
