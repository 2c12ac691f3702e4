/*
 * Shows the grid-trading entry state's error message and confirmation notes stacked in one region.
 * Two observers on the entry state copy the message into a wrapping label and the notes into a
 * collection pane, and hide either one when it has nothing to show. The region itself is visible
 * only while at least one of them is. Preferred height reserves at least 60 pixels for a message
 * and 45 per note, and layout places the label in a fixed 60-pixel band above the notes.
 */
package tasty.desktop.trade.grid;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNoteCell;
import com.cylania.trade.model.confirmation.ConfirmationNote;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.common.util.CollectionUtil;
import com.cylania.util.StringUtil;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.util.InsetsHelper;
import tasty.javafx.util.LayoutFunction;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.GridTradingManager;
import tasty.ui.orderentry.GridTradingState;

public class GridTradingConfirmationNotesView extends Region {

    /**
     * Wrapping lets a long message span several lines at the given width.
     */
    protected final Label errorMessageLabel = (Label) NodeUtil.build((Label) NodeUtil.addStyleClass(new Label(), "bracket-order-entry-error"), lbl -> lbl.setWrapText(true));

    /**
     * Stacks one ConfirmationNoteCell per note from top to bottom.
     */
    protected final SimpleCollectionPane<ConfirmationNote, ConfirmationNoteCell> confirmationNotes = new SimpleCollectionPane<ConfirmationNote, ConfirmationNoteCell>() {
        {
            setCellFactory(pane -> new ConfirmationNoteCell(pane));
        }

        @Override
        protected void layoutChildren() {
            LayoutFunction.TOP_TO_BOTTOM.apply(this, getManagedChildren(), 3);
        }

        @Override
        protected double computePrefHeight(double width) {
            Insets insets = getInsets();
            double height = insets.getTop() + insets.getBottom();
            double contentWidth = width - insets.getLeft() - insets.getRight();
            for (Node child : getManagedChildren()) {
                height += child.prefHeight(contentWidth);
            }
            return height;
        }
    };

    /**
     * Kept in fields so both observers stay reachable for as long as the view exists.
     */
    private final Observer<ChangeEvent> errorMessageObserver;
    private final Observer<ChangeEvent> confirmationNotesObserver;

    public GridTradingConfirmationNotesView(GridTradingManager gridTradingManager) {
        GridTradingState entryState = gridTradingManager.getEntryState();
        errorMessageObserver = BouleUtil.addWeakObserverAndTrigger(entryState,
                CommonOrderEntryState.Property.errorMessage, event -> {
            errorMessageLabel.setText(entryState.getErrorMessage());
        });
        // An empty message hides the label, and the label's visibility in turn feeds the region's
        // own visibility below.
        errorMessageLabel.visibleProperty().bind(errorMessageLabel.textProperty().isNotEmpty());
        confirmationNotesObserver = BouleUtil.addWeakObserverAndTrigger(entryState,
                CommonOrderEntryState.Property.confirmationNotes, event -> {
            List<ConfirmationNote> notes = entryState.getConfirmationNotes();
            if (CollectionUtil.isPresent(notes)) {
                confirmationNotes.setItems(FXCollections.observableList(notes));
                confirmationNotes.setVisible(true);
            } else {
                // Setting the items to null, not just hiding the pane, is what makes
                // computePrefHeight skip the notes and stop reserving space for them.
                confirmationNotes.setItems(null);
                confirmationNotes.setVisible(false);
            }
        });
        visibleProperty().bind(errorMessageLabel.visibleProperty().or(confirmationNotes.visibleProperty()));
        getChildren().setAll(errorMessageLabel, confirmationNotes);
        getStyleClass().add("grid-trading-review-notes");
    }

    @Override
    protected double computePrefHeight(double width) {
        Insets insets = getInsets();
        double height = insets.getTop() + insets.getBottom();

        double realWidth = width - insets.getLeft() - insets.getRight();

        if (errorMessageLabel.isVisible()) {
            // A visible message gets at least 60 pixels, matching the fixed band that
            // layoutChildren gives it.
            height += Math.max(60, errorMessageLabel.prefHeight(realWidth));
        }

        ObservableList<ConfirmationNote> items = confirmationNotes.getItems();
        if (null != items) {
            // Reserves 45 pixels per note (30 times 1.5) or the pane's own preferred height,
            // whichever is larger; three notes reserve at least 135.
            height += Math.max(items.size() * 30 * 1.5, confirmationNotes.prefHeight(realWidth));
        }

        return height;
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        double x = helper.contentX;
        double y = helper.contentY;

        // Only a message with text gets the 60-pixel band; otherwise the notes start at the top of
        // the content area.
        if (StringUtil.isPresent(errorMessageLabel.getText())) {
            errorMessageLabel.resizeRelocate(x, y, helper.contentWidth, 60);
            y += 60;
        }

        // The notes get at least 45 pixels even when their preferred height is smaller.
        helper.topToBottom(confirmationNotes, helper.contentX, y, helper.contentWidth, Math.max(confirmationNotes.prefHeight(helper.contentWidth), 45));
    }
}
