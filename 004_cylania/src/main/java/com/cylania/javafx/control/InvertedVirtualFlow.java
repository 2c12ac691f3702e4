package com.cylania.javafx.control;

/**
 * Positions cells from the end of the viewport, so that the first item is laid out last.
 * @param <T> The type of items to display
 */
public class InvertedVirtualFlow<T> extends CollectionViewVirtualFlow<T> {

    public InvertedVirtualFlow(CollectionView<T> parent) {
        super(parent);
    }

    /**
     * Mirrors the position along the main axis: with viewport 500, position 0 and cell height 40,
     * the cell sits at 460, flush with the far end.
     */
    @Override
    protected void positionCell(CollectionCell<T> cell, double position) {
        double snapSize = snapSize(getViewportLength() - position - cell.getHeight());
        if (isVertical()) {
            cell.setLayoutX(0);
            cell.setLayoutY(snapSize);
        } else {
            cell.setLayoutX(snapSize);
            cell.setLayoutY(0);
        }
    }

    /**
     * Inverse of positionCell, so layoutY 460 with viewport 500 and height 40 maps back to 0
     * (returned negated); a null cell counts as position 0.
     */
    @Override
    protected double getCellPosition(CollectionCell<T> cell) {
        if (null == cell) {
            return 0;
        }
        double position = isVertical() ? cell.getLayoutY() : cell.getLayoutX();
        double revert = position - getViewportLength() + cell.getHeight();
        return revert;
    }
}
