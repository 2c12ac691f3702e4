/*
 * Footer for pairs order entry with three buttons: clear and cancel at the left edge, and
 * review-and-send on the right. Clicks go to the controller's entry manager or to order placement.
 * Controller properties and entry-state observers set which buttons are visible, whether send is
 * disabled, and the send button's caption.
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

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.OrderEntryVisualState;
import tasty.ui.orderentry.complex.PairsTradingEntryState;

public class PairsActionButtons extends Region {
    private final PairsTradingController pairsTradingController;

    private final TextIconButton clearButton = NodeUtil.build(new TextIconButton(
            "CLEAR",
            DoughIcon.CLEAR
    ), btn -> {
        btn.getStyleClass().add("bracket-order-entry-clear-btn");
        btn.setVisible(false);
    });

    private final TextIconButton cancelOrderButton = NodeUtil.build(new TextIconButton(
            "CANCEL",
            GlyphHalflingIcon.CHEVRON_LEFT
    ), btn -> {
        btn.setVisible(false);
        btn.setOnAction(this::handleCancel);
    });

    private final TextIconButton reviewAndSend = NodeUtil.build(new TextIconButton(
            "REVIEW & SEND",
            GlyphHalflingIcon.CHEVRON_RIGHT
    ), btn -> {
        btn.getStyleClass().add("order-entry-confirm-button");
        btn.setOnAction(this::handleReviewAndSend);
    });

    private final JavaFxLoopUpdater reviewAndSendTextUpdater = JavaFxLoopUpdater.createScheduleOnce();

    /**
     * These observers are kept in fields so the objects wrapped in WeakObserver stay reachable for
     * as long as this control lives. A local variable would leave only the weak wrapper pointing
     * at them.
     */
    private final Observer<ChangeEvent> cancelButtonVisibleObserver;
    private final Observer<ChangeEvent> clearButtonVisibleObserver;

    @Inject
    public PairsActionButtons(final PairsTradingController pairsTradingController) {
        this.pairsTradingController = pairsTradingController;

        clearButton.setOnAction(event -> {
            event.consume();

            pairsTradingController.getPairsTradingEntryManager().clear();
        });

        // Rebuilds the send caption from the current entry state whenever the controller's visual
        // state or edit flag changes.
        reviewAndSendTextUpdater.on(pairsTradingController.visualStateProperty())
                .on(pairsTradingController.editProperty())
                .thenRun(() -> reviewAndSend.setText(determineReviewAndSendButtonText(
                        pairsTradingController.getEntryState()
                )));

        reviewAndSend.disableProperty().bind(pairsTradingController.confirmDisabledProperty());

        final PairsTradingEntryState entryState = pairsTradingController.getEntryState();

        cancelButtonVisibleObserver = event -> cancelOrderButton.setVisible(
                entryState.isCancelButtonVisible());

        entryState.addObserver(CommonOrderEntryState.Property.cancelButtonVisible,
                new WeakObserver(cancelButtonVisibleObserver));

        // Sets the starting visibility directly instead of waiting for a change event.
        cancelOrderButton.setVisible(entryState.isCancelButtonVisible());

        clearButtonVisibleObserver = event -> clearButton.setVisible(
                entryState.isClearButtonVisible());

        // Clear visibility is re-read when the visual state changes, not on a property of its own.
        entryState.addObserver(CommonOrderEntryState.Property.visualState,
                new WeakObserver(clearButtonVisibleObserver));

        clearButton.setVisible(entryState.isClearButtonVisible());

        getStyleClass().add("pairs-trading-trigger-footer");
        getChildren().setAll(
                clearButton,
                cancelOrderButton,
                reviewAndSend
        );
    }

    /**
     * Clear and cancel both take the left content edge, at their preferred width and the full
     * content height, so they share the same spot.
     */
    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        clearButton.resizeRelocate(
                helper.contentX,
                helper.contentY,
                clearButton.prefWidth(-1.0),
                helper.contentHeight
        );

        cancelOrderButton.resizeRelocate(
                helper.contentX,
                helper.contentY,
                cancelOrderButton.prefWidth(-1.0),
                helper.contentHeight
        );

        // Review-and-send is at least 150 wide: a preferred width of 120 gives 150, and 180 stays
        // 180. Its x is the right content edge minus that width.
        final double reviewAndSendWidth = Math.max(reviewAndSend.prefWidth(-1.0), 150.0);

        reviewAndSend.resizeRelocate(
                helper.getRightToLeftStart() - reviewAndSendWidth,
                helper.contentY,
                reviewAndSendWidth,
                helper.contentHeight
        );
    }

    /**
     * Picks one of four captions from two flags. Edit mode adds "EDIT", and a visual state that
     * shows the review button adds "REVIEW & ". For example, an edit with review shown gives
     * "REVIEW & SEND EDIT", and a new order without it gives "SEND".
     */
    public static String determineReviewAndSendButtonText(CommonOrderEntryState<?> entryState) {
        if (entryState.isEdit()) {
            if (entryState.getVisualState().showReviewButton()) {
                return "REVIEW & SEND EDIT";
            } else {
                return "SEND EDIT";
            }
        } else if (entryState.getVisualState().showReviewButton()) {
            return "REVIEW & SEND";
        } else {
            return "SEND";
        }
    }

    private void handleCancel(final ActionEvent event) {
        event.consume();

        pairsTradingController.getPairsTradingEntryManager().cancel();
    }

    /**
     * Review and send is a two-step flow. While the review button is shown, a click starts
     * confirmation; once in confirmation, a click places the order, passing this control's window.
     * In any other visual state the click does nothing.
     */
    private void handleReviewAndSend(final ActionEvent actionEvent) {
        actionEvent.consume();

        final OrderEntryVisualState visualState = pairsTradingController.getVisualState();

        if (visualState.showReviewButton()) {
            pairsTradingController.getPairsTradingEntryManager().beginConfirmation();
        } else if (visualState.isConfirmation()) {
            pairsTradingController.placeOrder(getScene().getWindow());
        }
    }
}
