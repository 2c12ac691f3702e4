/*
 * Ties a cell's layout to the width of its column. The skin listens for width changes and requests
 * a layout, and reports the column width as its preferred width. The column is read once, in the
 * constructor, so it must be set on the cell before the skin is created.
 */
package com.cylania.javafx.control;



import javafx.scene.control.skin.CellSkinBase;
import javafx.beans.InvalidationListener;
import javafx.beans.WeakInvalidationListener;
import javafx.beans.property.ReadOnlyDoubleProperty;

/**
 * Default skin implementation for the {@link SimpleTableCell} control.
 */
public class SimpleTableCellSkin<S> extends CellSkinBase<SimpleTableCell<S>> {

    // The column whose width drives the layout of this cell.
    private final SimpleTableColumn tableColumn;

    /**
     * Creates a new SimpleTableCellSkin instance.
     *
     * @param control The control for which this Skin should attach to.
     */
    public SimpleTableCellSkin(SimpleTableCell<S> control) {
        super(control);
        tableColumn = control.getTableColumn();
        // The listener fields below are already initialized here, because field initializers run
        // right after super(control), before this body.
        init(control);
    }

    protected void init(SimpleTableCell control) {
        ReadOnlyDoubleProperty columnWidthProperty = columnWidthProperty();
        if (columnWidthProperty != null) {
            columnWidthProperty.addListener(weakColumnWidthListener);
        }
    }

    /**
     * The weak wrapper keeps the width property from holding the skin alive. This field holds the
     * lambda strongly, so it stays registered for as long as the skin exists.
     */
    private InvalidationListener columnWidthListener = valueModel -> getSkinnable().requestLayout();
    private WeakInvalidationListener weakColumnWidthListener =
            new WeakInvalidationListener(columnWidthListener);

    protected ReadOnlyDoubleProperty columnWidthProperty() {
        return tableColumn.widthProperty();
    }





    /**
     * The listener is removed before super.dispose(), while the column reference can still be
     * reached.
     */
    @Override public void dispose() {
        ReadOnlyDoubleProperty columnWidthProperty = columnWidthProperty();
        if (columnWidthProperty != null) {
            columnWidthProperty.removeListener(weakColumnWidthListener);
        }

        super.dispose();
    }

    /**
     * Height and insets are ignored. The preferred width is whatever width the column currently
     * has.
     */
    @Override protected double computePrefWidth(double height, double topInset,
                                                double rightInset, double bottomInset, double leftInset) {
        return columnWidthProperty().get();
    }

}
