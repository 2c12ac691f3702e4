/*
 * Builds the footer bar of the pairs trading entry, with a CLEAR button, a CANCEL button and a
 * REVIEW & SEND button, all driven by one PairsTradingController. CLEAR and CANCEL both sit at the
 * left edge, and observers on the controller's entry state switch them on and off. The confirm
 * button sits at the right edge. Its text follows the visual state and the edit flag, and a
 * binding disables it. Each click passes through AdminClickModifierWrapper, which picks a normal
 * or a forced handler. Both handlers go through one path: the first click begins confirmation and
 * a later click places the order.
 */
package tasty.desktop.trade.pairs;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.javafx.util.JavaFxLoopUpdater;

import javafx.event.ActionEvent;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.trade.AdminClickModifierWrapper;
import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.OrderEntryVisualState;
import tasty.ui.orderentry.complex.PairsTradingEntryState;

public class PairsActionButtons extends Region {

    /**
     * Source of every state this bar shows, and the target of every action it triggers.
     */
    private final PairsTradingController pairsTradingController;

    /**
     * Starts hidden; the constructor replaces this with the entry state's current clear
     * visibility.
     */
    private final TextIconButton clearButton = NodeUtil.build(
            new TextIconButton("CLEAR", DoughIcon.CLEAR),
            btn -> {
                btn.getStyleClass().add("bracket-order-entry-clear-btn");
                btn.setVisible(false);
            });

    /**
     * Starts hidden like CLEAR, and occupies the same left slot in layoutChildren.
     */
    private final TextIconButton cancelOrderButton = NodeUtil.build(
            new TextIconButton("CANCEL", GlyphHalflingIcon.CHEVRON_LEFT),
            btn -> {
                btn.setVisible(false);
                btn.setOnAction(this::handleCancel);
            });

    /**
     * No action is set here; clicks reach the handlers through adminClickModifierWrapper, built at
     * the end of the constructor.
     */
    private final TextIconButton reviewAndSendButton = NodeUtil.build(
            new TextIconButton("REVIEW & SEND", GlyphHalflingIcon.CHEVRON_RIGHT),
            btn -> {
                btn.getStyleClass().add("order-entry-confirm-button");
            });

    /**
     * Reruns the text computation registered with thenRun whenever a property registered with
     * on(...) changes.
     */
    private final JavaFxLoopUpdater reviewAndSendTextUpdater = JavaFxLoopUpdater.createScheduleOnce();

    /**
     * Held in fields because the entry state only receives them wrapped in WeakObserver; without a
     * strong reference here the lambdas could be collected and visibility would stop updating.
     */
    private final Observer<ChangeEvent> cancelButtonVisibleObserver;
    private final Observer<ChangeEvent> clearButtonVisibleObserver;

    private final AdminClickModifierWrapper adminClickModifierWrapper;

    @Inject
    public PairsActionButtons(PairsTradingController pairsTradingController) {
        this.pairsTradingController = pairsTradingController;

        // Consuming the event keeps the click from travelling on to parent handlers.
        clearButton.setOnAction(event -> {
            event.consume();
            pairsTradingController.getPairsTradingEntryManager().clear();
        });

        // Keeps the label in step with determineReviewAndSendButtonText whenever either the visual
        // state or the edit flag changes.
        reviewAndSendTextUpdater.on(pairsTradingController.visualStateProperty())
                .on(pairsTradingController.editProperty())
                .thenRun(() -> reviewAndSendButton.setText(determineReviewAndSendButtonText(pairsTradingController.getEntryState())));

        // Because the property is bound, calling setDisable on this button elsewhere would throw;
        // change confirmDisabledProperty instead.
        reviewAndSendButton.disableProperty().bind(pairsTradingController.confirmDisabledProperty());

        final PairsTradingEntryState entryState = pairsTradingController.getEntryState();

        // Reads the current value from entryState rather than from the event, so the button always
        // reflects the latest state.
        cancelButtonVisibleObserver = event -> cancelOrderButton.setVisible(entryState.isCancelButtonVisible());
        entryState.addObserver(CommonOrderEntryState.Property.cancelButtonVisible, new WeakObserver(cancelButtonVisibleObserver));
        // The observer only fires on later changes, so the starting visibility is synced by hand.
        cancelOrderButton.setVisible(entryState.isCancelButtonVisible());

        clearButtonVisibleObserver = event -> clearButton.setVisible(entryState.isClearButtonVisible());
        // CLEAR is refreshed only when the visual state changes, not on a dedicated
        // clear-visibility property.
        entryState.addObserver(CommonOrderEntryState.Property.visualState, new WeakObserver(clearButtonVisibleObserver));
        clearButton.setVisible(entryState.isClearButtonVisible());

        getStyleClass().add("pairs-trading-trigger-footer");

        // Children listed later are painted on top, so if CLEAR and CANCEL are both visible,
        // CANCEL covers CLEAR.
        getChildren().setAll(clearButton, cancelOrderButton, reviewAndSendButton);

        // The wrapper decides for each click whether the plain or the forcing handler runs.
        adminClickModifierWrapper = new AdminClickModifierWrapper(
                reviewAndSendButton,
                this::handleReviewAndSend,
                this::handleReviewAndForceSend);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        clearButton.resizeRelocate(
                helper.contentX,
                helper.contentY,
                clearButton.prefWidth(-1),
                helper.contentHeight);

        cancelOrderButton.resizeRelocate(
                helper.contentX,
                helper.contentY,
                cancelOrderButton.prefWidth(-1),
                helper.contentHeight);

        // The button is at least 150 pixels wide, and its right edge meets the content's right
        // start. A preferred width of 120 gives 150; a preferred width of 180 stays 180.
        final double reviewAndSendWidth = Math.max(reviewAndSendButton.prefWidth(-1), 150);
        reviewAndSendButton.resizeRelocate(
                helper.getRightToLeftStart() - reviewAndSendWidth,
                helper.contentY,
                reviewAndSendWidth,
                helper.contentHeight);
    }

    /**
     * With edit on and the review button shown, the text is "REVIEW & SEND EDIT". With edit on and
     * no review, it is "SEND EDIT". Without edit, the same two cases give "REVIEW & SEND" and
     * "SEND".
     */
    public static String determineReviewAndSendButtonText(CommonOrderEntryState<?> entryState) {
        if (entryState.isEdit()) {
            if (entryState.getVisualState().showReviewButton()) {
                return "REVIEW & SEND EDIT";
            } else {
                return "SEND EDIT";
            }
        } else {
            if (entryState.getVisualState().showReviewButton()) {
                return "REVIEW & SEND";
            } else {
                return "SEND";
            }
        }
    }

    private void handleCancel(ActionEvent event) {
        event.consume();
        pairsTradingController.getPairsTradingEntryManager().cancel();
    }

    private void handleReviewAndForceSend() {
        handleReviewAndSend(true);
    }

    private void handleReviewAndSend() {
        handleReviewAndSend(false);
    }

    /**
     * The visual state is read at click time. In a review state the click starts confirmation; in
     * confirmation it sends the order, forced or not, with the window holding this bar. In any
     * other state the click does nothing.
     */
    private void handleReviewAndSend(boolean force) {
        final OrderEntryVisualState visualState = pairsTradingController.getVisualState();
        if (visualState.showReviewButton()) {
            pairsTradingController.getPairsTradingEntryManager().beginConfirmation();
        } else if (visualState.isConfirmation()) {
            if (force) {
                pairsTradingController.forceOrder(getScene().getWindow());
            } else {
                pairsTradingController.placeOrder(getScene().getWindow());
            }
        }
    }
}
