package com.cylania.javafx.control;

import javafx.beans.binding.Bindings;

/**
 * Positions cells from the end of the viewport, so that the first item is laid out last.
 * @param <T> The type of items to display
 */
public class InvertedVirtualFlow<T> extends CollectionViewVirtualFlow<T> {

    /**
     * JavaFX 21 keeps cell placement private to VirtualFlow, so the flow is mirrored along its
     * main axis instead: with viewport 500, the cell at position 0 with height 40 shows at 460,
     * flush with the far end. Each cell is mirrored back so its content reads the right way.
     */
    public InvertedVirtualFlow(CollectionView<T> parent) {
        super(parent);
        scaleYProperty().bind(Bindings.when(verticalProperty()).then(-1d).otherwise(1d));
        scaleXProperty().bind(Bindings.when(verticalProperty()).then(1d).otherwise(-1d));
    }

    @Override
    protected CollectionCell<T> getAvailableCell(int prefIndex) {
        CollectionCell<T> cell = super.getAvailableCell(prefIndex);
        if (!cell.scaleYProperty().isBound()) {
            cell.scaleXProperty().bind(scaleXProperty());
            cell.scaleYProperty().bind(scaleYProperty());
        }
        return cell;
    }
}
