/*
 * Lays out the CLOSE, CANCEL and REVIEW & SEND buttons of the futures roll view and keeps them in
 * step with the shared entry state. Observers copy the confirm-disabled and cancel-visible flags
 * onto buttons, a loop updater rewrites the review button's text when the visual state or edit
 * flag changes, and CLOSE is bound to show only while CANCEL is hidden. Clicks either fire a close
 * event to the parent, cancel through the manager, or move the entry from review to confirmation
 * and then to order placement.
 */
package tasty.desktop.trade.futuresroll;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.javafx.util.JavaFxLoopUpdater;

import javafx.event.ActionEvent;
import javafx.scene.layout.Region;

import tasty.desktop.trade.pairs.PairsActionButtons;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.OrderEntryVisualState;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState;

/**
 * The section of the future roll view where there are 'CANCEL' and 'REVIEW' button.
 */
public class FuturesRollActionButtons extends Region {
    /**
     * Starts hidden, but the binding added in the constructor takes over its visibility from then
     * on.
     */
    private final TextIconButton closeButton = NodeUtil.build(new TextIconButton("CLOSE", GlyphHalflingIcon.REMOVE), btn -> {
        btn.setVisible(false);
        btn.setOnAction(event -> this.handleClose(event));
    });
    /**
     * Stays hidden until the cancelButtonVisible observer reports otherwise.
     */
    private final TextIconButton cancelOrderButton = NodeUtil.build(new TextIconButton("CANCEL", GlyphHalflingIcon.CHEVRON_LEFT), btn -> {
        btn.setVisible(false);
        btn.setOnAction(event -> this.handleCancel(event));
    });
    private final TextIconButton reviewAndSend = NodeUtil.build(new TextIconButton("REVIEW & SEND", GlyphHalflingIcon.CHEVRON_RIGHT), btn -> {
        btn.getStyleClass().addAll("order-entry-confirm-button", "futures-roll-review-send-button");
        btn.setOnAction(event -> this.handleReviewAndSend(event));
    });

    private final FuturesRollEntryManager futuresRollEntryManager;
    /**
     * The observer for confirm disabled property.
     */
    private final Observer<ChangeEvent> confirmDisabledChanged;
    /**
     * The observer for cancel button visibility.
     */
    private final Observer<ChangeEvent> cancelButtonVisibleChanged;
    /**
     * Updates {@link #reviewAndSend} text on some change events.
     */
    private final JavaFxLoopUpdater reviewAndSendButtonTextUpdater = JavaFxLoopUpdater.createScheduleOnce();

    public FuturesRollActionButtons(FuturesRollEntryManager futuresRollEntryManager){
        this.futuresRollEntryManager = futuresRollEntryManager;

        FuturesRollEntryState entryState = futuresRollEntryManager.getEntryState();
        // The observer runs for the current state too, so the button's disabled flag matches the
        // state from the start.
        confirmDisabledChanged = BouleUtil.addWeakObserverAndTrigger(entryState, CommonOrderEntryState.Property.confirmDisabled,
                event -> reviewAndSend.setDisable(entryState.isConfirmDisabled()));

        // The text is recomputed through the helper shared with PairsActionButtons whenever either
        // visualState or isEdit changes.
        reviewAndSendButtonTextUpdater.on(entryState,
                CommonOrderEntryState.Property.visualState, CommonOrderEntryState.Property.isEdit)
                .thenRun(() -> reviewAndSend.setText(PairsActionButtons.determineReviewAndSendButtonText(entryState)));
        cancelButtonVisibleChanged = BouleUtil.addWeakObserverAndTrigger(entryState, CommonOrderEntryState.Property.cancelButtonVisible,
                event -> cancelOrderButton.setVisible(entryState.isCancelButtonVisible()));
        // CLOSE is visible exactly when CANCEL is not; since both are placed at the same left
        // position, only one ever occupies that slot.
        closeButton.visibleProperty().bind(cancelOrderButton.visibleProperty().not());

        getChildren().setAll(closeButton, cancelOrderButton, reviewAndSend);
        getStyleClass().add("futures-roll-action-buttons");
     }

    /**
     * Handles the 'CLOSE' button click.
     *
     * @param event the event that fired
     */
    private void handleClose(ActionEvent event) {
        event.consume();
        // Fired on the parent rather than on this region, so the event travels up from the parent;
        // FuturesRollMenuItem hides its popup on this type.
        getParent().fireEvent(new FuturesRollEvent(FuturesRollEvent.CLOSE_POPUP));
    }

    /**
     * Handle cancel button.
     *
     * @param event the event being handled
     */
    private void handleCancel(ActionEvent event) {
        event.consume();
        futuresRollEntryManager.cancel();
    }

    /**
     * Handles the 'REVIEW & SEND' button click.
     * Can be two different states:
     * <ul>
     * <li>Review button shown, so begin the confirmation</li>
     * <li>Confirmation shown, so place the order and close the popup once it is loaded</li>
     * </ul>
     *
     * @param event the event that fired
     */
    private void handleReviewAndSend(ActionEvent event) {
        event.consume();
        OrderEntryVisualState visualState = futuresRollEntryManager.getEntryState().getVisualState();
        // When the review button is showing, the click starts confirmation; when confirmation is
        // showing, it places the order; in any other visual state the click does nothing.
        boolean confirmationState = visualState.showReviewButton();
        if (confirmationState) {
            futuresRollEntryManager.beginConfirmation();
        } else if (visualState.isConfirmation()) {
            // The popup closes only once the result is loaded; otherwise it stays open with the
            // current entry.
            futuresRollEntryManager.placeOrder(false).addCompleteListener(rs -> {
                if (rs.isLoaded()) {
                    getParent().fireEvent(new FuturesRollEvent(FuturesRollEvent.CLOSE_POPUP));
                }
            });
        }
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        // CANCEL and CLOSE share the left content origin at their preferred widths and full
        // content height, relying on the binding so they never show together.
        cancelOrderButton.resizeRelocate(helper.contentX, helper.contentY, cancelOrderButton.prefWidth(-1), helper.contentHeight);
        closeButton.resizeRelocate(helper.contentX, helper.contentY, closeButton.prefWidth(-1), helper.contentHeight);
        // The review button takes half the content width. For example, with a width of 400 and no
        // insets it gets x = 200 and width 200; x is taken from the outer width, so it reaches the
        // region's right edge.
        double reviewAndSendWidth = helper.contentWidth / 2.0;
        reviewAndSend.resizeRelocate(getWidth() - reviewAndSendWidth, helper.contentY,
                reviewAndSendWidth, helper.contentHeight);

    }
}
