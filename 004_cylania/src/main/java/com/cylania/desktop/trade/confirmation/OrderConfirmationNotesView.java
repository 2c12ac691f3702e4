/*
 * Shows the notes drawn from the confirmation controller's current preflight result. A fixed-width
 * "Notes" label sits beside a collection pane that renders each note in a ConfirmationNoteCell.
 * Each change of the controller's preflight result clears the notes, then waits for the new result
 * to complete before filling them. The derived shouldDisplay flag tells a container whether any
 * notes exist.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNoteCell;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.orderEntry.model.PreflightResult;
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

/**
 * Display the preflight result's messages.
 */
public class OrderConfirmationNotesView extends HBox {
    private static final String CSS_CLASS = "confirmation-notes";

    private final Label label = NodeUtil.addStyleClass(new Label("Notes"), "confirmation-notes-label");
    private final SimpleCollectionPane<ConfirmationNote, ConfirmationNoteCell> collectionPane = new SimpleCollectionPane<>();

    /**
     * The notes property.
     */
    private final ListProperty<ConfirmationNote> notes =
            new SimpleListProperty<>(this, "notes", FXCollections.emptyObservableList());

    /**
     * True when there are notes to display.
     */
    private final BooleanProperty shouldDisplay = new SimpleBooleanProperty(this, "shouldDisplay");

    /**
     * Order Confirmation Controller contains the PreflightResult and logic to provide preflight results to components.
     */
    private final OrderConfirmationController orderConfirmationController;

    /**
     * Generic constructor.
     */
    public OrderConfirmationNotesView() {
        // Uses the application-wide trading config's controller, so every view made this way
        // observes the same preflight result.
        this(DesktopApp.TRADING_CONFIG.getOrderConfirmationController());
    }

    /**
     * Main constructor.
     *
     * @param orderConfirmationController OrderConfirmationController
     */
    public OrderConfirmationNotesView(OrderConfirmationController orderConfirmationController) {
        getStyleClass().add(CSS_CLASS);

        this.orderConfirmationController = orderConfirmationController;

        // The collection pane takes all spare width, while the label stays at 120.
        HBox.setHgrow(collectionPane, Priority.ALWAYS);
        LayoutUtil.setFixedWidth(label, 120.0);

        collectionPane.setCellFactory(simpleCollectionPane -> new ConfirmationNoteCell(simpleCollectionPane));
        // The pane is given the notes property itself, so later notes.set calls that swap the
        // whole list still reach it.
        collectionPane.setItems(notes);

        getChildren().addAll(label, collectionPane);

        // This is recomputed whenever notes changes; it is false while the notes are cleared and
        // while a result is still pending.
        shouldDisplay.bind(BindingUtil.createObjectBinding(notes, confirmationNotes -> !confirmationNotes.isEmpty()));
        orderConfirmationController.preflightResultProperty().addListener(((observable, oldValue, newValue) -> {
            // Clearing first removes the old notes straight away, even when the new value is null
            // or the new result has not completed yet.
            notes.clear();
            if (null == newValue) {
                return;
            }
            PreflightResult result = (PreflightResult) newValue;
            // Only the result that is still the current one may set the notes, so a slow result
            // that completes late does not overwrite the notes of a newer result.
            result.addCompleteListener(value -> {
                if (orderConfirmationController.preflightResultProperty().getValue() != result) {
                    return;
                }
                // The whole list is replaced with the notes built from the completed result,
                // instead of adding them to the old list.
                notes.set(FXCollections.observableArrayList(ConfirmationNoteUtil.createNotes(result)));
                // The number of notes can change the view's height, so a new layout pass is
                // requested.
                requestLayout();
            });
        }));
    }

    // Getters and Setters --------------------------------------------------------------------------------------------

    public boolean isShouldDisplay() {
        return shouldDisplay.get();
    }

    /**
     * The property is bound in the constructor, so calling set on it throws; callers should only
     * observe or bind to it.
     */
    public BooleanProperty shouldDisplayProperty() {
        return shouldDisplay;
    }
}
