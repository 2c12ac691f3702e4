/*
 * Shows a position statistic as text with a thin percent bar below it, both fed from the row's
 * position statistics. The text goes through a direction label adapter built from one field. The
 * bar's value comes from a computed property built from another field's key and the supplied
 * getter. updateItem points both adapters at the new row's statistics, and the custom skin draws
 * the text and the bar.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.control.PercentBar;
import com.cylania.javafx.boule.ReadOnlyComputedPropertyAdapter;
import com.cylania.trade.position.BouleablePositionStatistics;

import java.util.function.Function;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Skin;

import com.cylania.util.Percent;
import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.boule.UiBouleDirectionField;
import tasty.ui.position.model.BasePositionRowEntry;

public class PercentBarCell extends SimpleTableCell<BasePositionRowEntry> {

    private final PercentBar percentBar = new PercentBar();
    private final ReadOnlyComputedPropertyAdapter<BouleablePositionStatistics, Percent> percentAdapter;
    private final FxBouleAdapter.Direction<BouleablePositionStatistics, PercentBarCell> bouleAdapter;

    public PercentBarCell(UiBouleDirectionField<BouleablePositionStatistics> textField,
                          UiBouleDirectionField<BouleablePositionStatistics> percentField,
                          Function<BouleablePositionStatistics, Percent> percentGetter) {
        // Both adapters are built once here; updateItem later swaps only their source object.
        bouleAdapter = FxBoule.directionLabel(this, textField);
        percentAdapter = new ReadOnlyComputedPropertyAdapter<>(this,
                                                               "percent",
                                                               percentField.getKey(),
                                                               percentGetter
                );
        // The bar is the cell's graphic; PercentBarCellSkin reads it back through getGraphic, so
        // it must be set before the skin is created.
        setContentDisplay(ContentDisplay.BOTTOM);
        setGraphic(percentBar);
        percentBar.valueProperty().bind(percentAdapter);
    }

    @Override
    protected void updateItem(BasePositionRowEntry item, boolean empty) {
        super.updateItem(item, empty);
        if (!empty && null != item) {
            BouleablePositionStatistics positionStatistics = item.getPositionStatistics();
            percentAdapter.setTargetBoule(positionStatistics);
            bouleAdapter.setSource(positionStatistics);
        } else {
            bouleAdapter.setSource(null);
            percentAdapter.setTargetBoule(null);
        }
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new PercentBarCellSkin(this);
    }
}
