/*
 * Shows the grid trading entry state's error message above its list of confirmation notes. Two
 * observers on the entry state copy the error text into a wrapping label and load the notes into a
 * ConfirmationNotesPane. Each child's visibility follows its content, and the region as a whole is
 * visible only while at least one child is. Preferred height and layout are computed by hand: the
 * error row takes a fixed 60-pixel band, and the notes pane fills the space below it.
 */
package tasty.desktop.trade.grid;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.trade.model.confirmation.ConfirmationNote;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Provider;

import tasty.common.util.CollectionUtil;
import com.cylania.util.StringUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.GridTradingManager;
import tasty.ui.orderentry.GridTradingState;

public class GridTradingConfirmationNotesView extends Region {

    protected final Label errorMessageLabel;
    protected final ConfirmationNotesPane confirmationNotes;

    // Held so the weakly registered observers stay alive
    private final Observer<ChangeEvent> errorMessageObserver;
    private final Observer<ChangeEvent> confirmationNotesObserver;

    public GridTradingConfirmationNotesView(
            GridTradingManager gridTradingManager,
            Provider<ConfirmationNotesPane> confirmationNotesPaneProvider
    ) {
        // The entry state is read once, and both observers below are registered on this same
        // object.
        final GridTradingState entryState = gridTradingManager.getEntryState();

        this.errorMessageLabel = NodeUtil.build(
                NodeUtil.addStyleClass(new Label(), "bracket-order-entry-error"),
                lbl -> lbl.setWrapText(true)
        );

        this.confirmationNotes = confirmationNotesPaneProvider.get();

        // The returned observer is kept in a field, as the comment above explains, so the label
        // keeps tracking the state's errorMessage property.
        this.errorMessageObserver = BouleUtil.addWeakObserverAndTrigger(
                entryState,
                CommonOrderEntryState.Property.errorMessage,
                __ -> errorMessageLabel.setText(entryState.getErrorMessage())
        );

        // JavaFX isNotEmpty treats a null text as empty, so the label is hidden whether the error
        // is null or "".
        errorMessageLabel.visibleProperty().bind(errorMessageLabel.textProperty().isNotEmpty());

        // Replaces the notes pane's contents from the state's confirmation notes each time that
        // property changes.
        this.confirmationNotesObserver = BouleUtil.addWeakObserverAndTrigger(
                entryState,
                CommonOrderEntryState.Property.confirmationNotes,
                __ -> {
                    final List<ConfirmationNote> notes = entryState.getConfirmationNotes();
                    // With notes present, the pane shows them. Otherwise its items are set to
                    // null, which is what makes computePrefHeight add no height for the notes.
                    if (CollectionUtil.isPresent(notes)) {
                        // FXCollections.observableList wraps the given list without copying it, so
                        // the pane reads the state's own list.
                        confirmationNotes.setItems(FXCollections.observableList(notes));
                        confirmationNotes.setVisible(true);
                    } else {
                        confirmationNotes.setItems(null);
                        confirmationNotes.setVisible(false);
                    }
                }
        );

        // Makes the whole region disappear when there is neither an error nor any notes.
        visibleProperty().bind(
                errorMessageLabel.visibleProperty()
                        .or(confirmationNotes.visibleProperty())
        );

        this.getChildren().setAll(errorMessageLabel, confirmationNotes);

        this.getStyleClass().add("grid-trading-review-notes");
    }

    @Override
    protected double computePrefHeight(double width) {
        final Insets insets = getInsets();
        double height = insets.getTop() + insets.getBottom();

        // Children are measured at the content width, meaning the given width minus the left and
        // right insets.
        final double realWidth = width - insets.getLeft() - insets.getRight();

        if (errorMessageLabel.isVisible()) {
            height += Math.max(60, errorMessageLabel.prefHeight(realWidth));
        }

        final ObservableList<ConfirmationNote> items = confirmationNotes.getItems();
        if (null != items) {
            height += Math.max(items.size() * 30d * 1.5, confirmationNotes.prefHeight(realWidth));
        }

        return height;
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        double x = helper.getContentX();
        double y = helper.getContentY();
        if (StringUtil.isPresent(errorMessageLabel.getText())) {
            errorMessageLabel.resizeRelocate(x, y, helper.getContentWidth(), 60);
            y += 60;
        }

        helper.topToBottom(confirmationNotes,
                helper.getContentX(),
                y,
                helper.getContentWidth(),
                Math.max(confirmationNotes.prefHeight(helper.getContentWidth()), 45)
        );
    }
}
