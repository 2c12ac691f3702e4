/*
 * A cell that shows only a node graphic. The node's item is bound to the cell's item, so the
 * graphic follows whatever the cell displays.
 */
package com.cylania.javafx.control;

import javafx.scene.Node;
import javafx.scene.control.ContentDisplay;

public class SimpleTableGraphicCell<T, S extends Node & Itemable<? super T>> extends SimpleTableCell<T> {

    private final S graphic;

    public SimpleTableGraphicCell(S graphic) {
        this.graphic = graphic;
        setGraphic(graphic);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        graphic.itemProperty().bind(this.itemProperty());
    }

}
