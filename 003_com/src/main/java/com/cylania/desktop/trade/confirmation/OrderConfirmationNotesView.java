/*
 * An HBox that lists the notes for the current preflight: a fixed-width label on the left, and a
 * cell pane that takes the remaining width. Each preflight change clears the notes at once. They
 * are rebuilt when that preflight completes, but only if it is still the current one.
 * shouldDisplay is bound so it is true only while at least one note exists, for a parent to read
 * when deciding whether to show this row.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.desktop.trade.confirmation.control.ConfirmationNoteCell;
import com.cylania.trade.model.confirmation.ConfirmationNote;
import com.cylania.trade.util.ConfirmationNoteUtil;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ListProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.collections.FXCollections;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

import javax.inject.Inject;

import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

public class OrderConfirmationNotesView extends HBox {
    // =============================================================================================
    // Static
    // =============================================================================================
    private static final String CSS_CLASS = "confirmation-notes";

    // =============================================================================================
    // Instance
    // =============================================================================================
    private final Label label;
    private final SimpleCollectionPane<ConfirmationNote, ConfirmationNoteCell> collectionPane;
    /**
     * The notes start as an empty list, so shouldDisplay starts false.
     */
    private final ListProperty<ConfirmationNote> notes = new SimpleListProperty<>(this, "notes", FXCollections.emptyObservableList());
    /**
     * This property is bound in the constructor, so it cannot be set directly.
     */
    private final BooleanProperty shouldDisplay = new SimpleBooleanProperty(this, "shouldDisplay");

    private final OrderConfirmationController orderConfirmationController;

    @Inject
    public OrderConfirmationNotesView(final OrderConfirmationController orderConfirmationController) {
        this.label = NodeUtil.addStyleClass(new Label("Notes"), "confirmation-notes-label");
        this.collectionPane = new SimpleCollectionPane<>();
        this.orderConfirmationController = orderConfirmationController;

        getStyleClass().add(CSS_CLASS);

        // The cell pane takes all width left over after the label.
        HBox.setHgrow(collectionPane, Priority.ALWAYS);

        // The label's width is fixed at 120, so the note cells start at the same place whatever
        // the label's text measures.
        LayoutUtil.setFixedWidth(label, 120.0);

        collectionPane.setCellFactory(pane -> new ConfirmationNoteCell(pane));
        // The property itself is passed rather than its current list, so the pane follows the
        // replacement list set when a preflight completes.
        collectionPane.setItems(notes);

        getChildren().addAll(label, collectionPane);

        shouldDisplay.bind(BindingUtil.createObjectBinding(notes, list -> !list.isEmpty()));

        // events
        orderConfirmationController.preflightResultProperty().addListener((observable, oldValue, newValue) -> {
            // Old notes are cleared before the new result completes, and stay cleared when the
            // preflight becomes null.
            notes.clear();

            if (null == newValue) {
                return;
            }

            // Notes are rebuilt from this result only while it is still the current one.
            newValue.addCompleteListener((state) -> {
                if (orderConfirmationController.preflightResultProperty().getValue() != newValue) {
                    return;
                }
                // A new list built from the completed result replaces the old one, and a layout
                // pass is requested so the row is measured again with its new cells.
                notes.set(FXCollections.observableArrayList(ConfirmationNoteUtil.createNotes(newValue)));
                requestLayout();
            });
        });
    }

    // =============================================================================================
    // Accessors / Mutators
    // =============================================================================================
    public boolean isShouldDisplay() {
        return shouldDisplay.get();
    }

    public BooleanProperty shouldDisplayProperty() {
        return shouldDisplay;
    }

    public OrderConfirmationController getOrderConfirmationController() {
        return orderConfirmationController;
    }
}
