/*
 * Shows a fixed-width "Notes" label beside a notes pane that grows to fill the rest of the row,
 * and rebuilds the note list whenever the confirmation controller's preflight result changes. Each
 * new result clears the list at once. The list is filled only after that result completes, and
 * only if it is still the controller's current result, so a slow earlier result cannot overwrite a
 * later one. The shouldDisplay flag is bound to whether the list has any notes, so a parent can
 * hide the row when there are none.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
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
import javax.inject.Provider;

import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

public class OrderConfirmationNotesView extends HBox {

    private static final String CSS_CLASS = "confirmation-notes";

    private final Label label = NodeUtil.addStyleClass(new Label("Notes"), "confirmation-notes-label");
    /**
     * Starts as an empty list, and the listener below replaces the whole list rather than editing
     * it item by item.
     */
    private final ListProperty<ConfirmationNote> notes = new SimpleListProperty<>(
            OrderConfirmationNotesView.this,
            "notes",
            FXCollections.emptyObservableList()
    );
    private final BooleanProperty shouldDisplay = new SimpleBooleanProperty(OrderConfirmationNotesView.this, "shouldDisplay");

    private final ConfirmationNotesPane collectionPane;

    @Inject
    public OrderConfirmationNotesView(OrderConfirmationController orderConfirmationController,
                                      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
        super();

        getStyleClass().add(CSS_CLASS);

        collectionPane = confirmationNotesPaneProvider.get();
        // The pane receives the property itself, so later set calls on notes reach the pane
        // without wiring it again.
        collectionPane.setItems(notes);

        HBox.setHgrow(collectionPane, Priority.ALWAYS);

        LayoutUtil.setFixedWidth(label, 60d);
        getChildren().addAll(label, collectionPane);

        // True exactly when notes is non-empty, and recomputed each time the notes property
        // changes.
        shouldDisplay.bind(BindingUtil.createObjectBinding(notes, (confirmationNotes) -> !confirmationNotes.isEmpty()));

        orderConfirmationController.preflightResultProperty().addListener((observable, oldValue, newValue) -> {
            // Clearing right away removes the previous result's notes while the new one is
            // pending, and leaves the list empty when the result becomes null.
            notes.clear();
            if (null != newValue) {
                // Notes are built only once the result completes, and only while it is still the
                // current result.
                newValue.addCompleteListener((state) -> {
                    if (observable.getValue() != newValue) {
                        return;
                    }
                    // A fresh list is set in one step, and requestLayout lets the row adjust to
                    // the new number of notes.
                    notes.set(FXCollections.observableArrayList(ConfirmationNoteUtil.createNotes(newValue)));
                    requestLayout();
                });
            }
        });
    }

    public boolean isShouldDisplay() {
        return shouldDisplay.get();
    }

    public BooleanProperty shouldDisplayProperty() {
        return shouldDisplay;
    }
}
