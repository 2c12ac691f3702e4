/*
 * Table cell that shows a text value from the row's position statistics, with a PercentBar graphic
 * under it. The text comes from textField through the base cell. A computed-property adapter reads
 * the percent from the same statistics, using percentField's key and percentGetter, and drives the
 * bar through a binding. updateItem points the adapter at each new row, and PercentBarCellSkin
 * lays out the text and the bar.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.control.PercentBar;
import com.cylania.desktop.control.position.model.BasePositionRowEntry;
import com.cylania.desktop.control.position.model.PositionColumnFactory;
import com.cylania.javafx.boule.ReadOnlyComputedPropertyAdapter;
import com.cylania.javafx.boule.control.SimpleBouleTableCell;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.util.Percent;

import java.util.function.Function;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Skin;

/**
 * A table cell that contains both a text display and a percent bar graphic below it.
 */
public class PercentBarCell extends SimpleBouleTableCell<BouleablePositionStatistics, BasePositionRowEntry> {
    private final PercentBar percentBar = new PercentBar();
    /**
     * Exposes the percent of whichever statistics object it targets as an observable value, so the
     * bar updates when that value changes.
     */
    private final ReadOnlyComputedPropertyAdapter<BouleablePositionStatistics, Percent> percentAdapter;

    public PercentBarCell(BouleField<BouleablePositionStatistics> textField,
                          BouleField<BouleablePositionStatistics> percentField,
                          Function<BouleablePositionStatistics, Percent> percentGetter) {
        super(textField, PositionColumnFactory.getPositionStatistics);
        // The key from percentField ties the adapter to changes of that statistics property, and
        // percentGetter turns the statistics into a Percent.
        percentAdapter = new ReadOnlyComputedPropertyAdapter<>(this, "percent",
                percentField.getKey(), percentGetter);
        setContentDisplay(ContentDisplay.BOTTOM);
        setGraphic(percentBar);

        // Bound once here; updateItem only changes the adapter's target, and the bar follows.
        percentBar.valueProperty().bind(percentAdapter);
    } // end constructor

    @Override
    protected void updateItem(BasePositionRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        if (!empty && null != item) {
            percentAdapter.setTargetBoule(item.getPositionStatistics());
        } else {
            // Empty cells detach the adapter, so the bar stops following the statistics of a
            // previous row.
            percentAdapter.setTargetBoule(null);
        }
    } // end updateItem

    @Override
    protected Skin<?> createDefaultSkin() {
        // The custom skin places the text and the bar itself, rather than using the default
        // labeled layout.
        return new PercentBarCellSkin(this);
    }
} // end class PercentBarCell
