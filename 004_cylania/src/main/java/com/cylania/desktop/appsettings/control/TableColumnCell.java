/*
 * List cell that shows one enum column constant, labeled from a resource bundle, next to a
 * drag-handle icon. The Displayed subclass turns a click on a filled cell into removing its column
 * from the displayed set, and the NotDisplayed subclass turns it into adding the column. Both go
 * through the shared TableColumnConfigurationState.
 */
package com.cylania.desktop.appsettings.control;

import com.cylania.desktop.appsettings.model.TableColumnConfigurationState;
import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.IconView;

import java.util.ResourceBundle;

import javafx.collections.ListChangeListener;
import javafx.scene.Node;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ListCell;

public class TableColumnCell<E extends Enum<E>> extends ListCell<E> {
    private final ResourceBundle bundle;
    private final IconView dragger = new IconView(DoughIcon.DRAGGER);
    protected final TableColumnConfigurationState<E> columnState;

    public static class Displayed<E extends Enum<E>> extends TableColumnCell<E> {
        public Displayed(ResourceBundle bundle, TableColumnConfigurationState<E> columnState) {
            super(bundle, columnState);
            // Clicks on empty cells fall through. On a filled cell the event is consumed, so the
            // enclosing list does not also handle it.
            setOnMouseClicked(event -> {
                E item = getItem();
                if(isEmpty() || null == item) {
                    return;
                }
                event.consume();
                columnState.removeItemFromDisplayed(item);
            });
        }
    }

    public static class NotDisplayed<E extends Enum<E>> extends TableColumnCell<E> {

        public NotDisplayed(ResourceBundle bundle, TableColumnConfigurationState<E> columnState) {
            super(bundle, columnState);
            setOnMouseClicked(event -> {
                E item = getItem();
                if(isEmpty() || null == item) {
                    return;
                }
                event.consume();
                columnState.addDisplayedItem(item);
            });
        }
    }

    public TableColumnCell(ResourceBundle bundle, TableColumnConfigurationState<E> columnState) {
        this.bundle = bundle;
        this.columnState = columnState;
        setGraphic(dragger);
        getStyleClass().add("table-column-configuration-list-cell");
        // Each child later added to the cell, such as its text and icon nodes, is made
        // mouse-transparent. Mouse and drag events then target the cell itself, which
        // findTargetTableCell in the drag context looks for.
        getChildren().addListener((ListChangeListener<Node>) change -> {
            while (change.next()) {
                change.getAddedSubList().forEach(n -> n.setMouseTransparent(true));
            }
        });
    }

    @Override
    protected void updateItem(E item, boolean empty) {
        super.updateItem(item, empty);
        if(null != item && !empty) {
            String name = item.name();
            // Falls back to the constant's raw name when the bundle has no entry for it.
            String text =  bundle.containsKey(name) ? bundle.getString(name) : name;
            setText(text);
            setContentDisplay(ContentDisplay.LEFT);
        } else {
            setText(null);
            // The dragger graphic stays set, so TEXT_ONLY is what hides it on empty cells, while
            // LEFT shows it to the left of the text.
            setContentDisplay(ContentDisplay.TEXT_ONLY);
        }
    }
}
