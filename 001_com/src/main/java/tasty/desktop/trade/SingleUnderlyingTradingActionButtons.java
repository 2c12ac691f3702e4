/*
 * Lays out the clear, cancel and review-and-send buttons of single-underlying order entry and
 * routes their clicks to the order-entry manager. Observers on the entry state control which
 * buttons show, the main button's label and whether it is disabled. Clicking the main button
 * either starts confirmation or, while confirming, places the order and fires an
 * OrderSubmissionEvent with the request result. layoutChildren puts cancel and clear at the left
 * edge and the main button at the right.
 */
package tasty.desktop.trade;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.util.RequestState;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.layout.Region;

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.AbstractOrderEntryManager;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.OrderEntryVisualState;

public class SingleUnderlyingTradingActionButtons extends Region {

    public static final String REVIEW = "REVIEW";
    public static final String REVIEW_EDIT = "REVIEW EDIT";

    private final AbstractOrderEntryManager<?, ?, ?> orderEntryManager;

    private final Observer<ChangeEvent> cancelVisibleObserver;
    private final Observer<ChangeEvent> confirmDisableObserver;
    /**
     * Cancel and clear start hidden; the visual-state observer sets their real visibility.
     */
    protected final TextIconButton cancelButton =
            NodeUtil.build(
                    new TextIconButton("CANCEL", GlyphHalflingIcon.CHEVRON_LEFT),
                    btn -> {
                        btn.setVisible(false);
                        btn.setOnAction(event -> handleCancel(event));
                    });
    protected final TextIconButton reviewAndSend =
            NodeUtil.build(
                    new TextIconButton("REVIEW & SEND", GlyphHalflingIcon.CHEVRON_RIGHT),
                    btn -> {
                        btn.getStyleClass().add("order-entry-confirm-button");
                        btn.setOnAction(event -> handleReviewAndSend(event));
                    });
    protected final TextIconButton clearButton =
            NodeUtil.build(
                    new TextIconButton("CLEAR", DoughIcon.CLEAR),
                    btn -> {
                        btn.setVisible(false);
                        btn.setOnAction(event -> handleClear(event));
                    });

    public SingleUnderlyingTradingActionButtons(
            AbstractOrderEntryManager<?, ?, ?> orderEntryManager) {
        this.orderEntryManager = orderEntryManager;
        CommonOrderEntryState<?> entryState = orderEntryManager.getEntryState();
        // Runs at once and on each visual-state change, so visibility and the main button's label
        // always follow the current state.
        this.cancelVisibleObserver = BouleUtil.addWeakObserverAndTrigger(
                entryState,
                CommonOrderEntryState.Property.visualState,
                event -> {
                    cancelButton.setVisible(entryState.isCancelButtonVisible());
                    clearButton.setVisible(entryState.isClearButtonVisible());
                    reviewAndSend.setText(
                            toReviewAndSendText(
                                    entryState.isEdit(),
                                    entryState.getVisualState()));
                });
        this.confirmDisableObserver = BouleUtil.addWeakObserverAndTrigger(
                entryState,
                CommonOrderEntryState.Property.confirmDisabled,
                event -> reviewAndSend.setDisable(entryState.isConfirmDisabled()));
        this.getChildren().setAll(clearButton, cancelButton, reviewAndSend);
    }

    /**
     * Chooses the main button label from the visual state. For example, EDIT gives "REVIEW EDIT"
     * whatever isEdit is, CONFIRMATION with isEdit true gives "SEND EDIT" and with false gives
     * "SEND", any other state gives "REVIEW", and a null state gives null.
     */
    static String toReviewAndSendText(boolean isEdit, OrderEntryVisualState visualState) {
        if(null == visualState) {
            return null;
        }
        switch(visualState) {
            case EDIT:
                return REVIEW_EDIT;
            case CONFIRMATION:
                return isEdit ? "SEND EDIT" : "SEND";
            default:
                return REVIEW;
        }
    }

    private void handleCancel(ActionEvent actionEvent) {
        // Consuming the action stops it from reaching ancestor handlers, since the manager call
        // handles it.
        actionEvent.consume();
        orderEntryManager.cancel();
    }

    private void handleReviewAndSend(ActionEvent actionEvent) {
        actionEvent.consume();
        OrderEntryVisualState visualState = orderEntryManager.getEntryState().getVisualState();
        // The review check comes first, so a state that shows the review button begins
        // confirmation even if it also counts as confirmation; a state matching neither does
        // nothing.
        if(visualState.showReviewButton()) {
            orderEntryManager.beginConfirmation();
        } else if(visualState.isConfirmation()) {
            // When the place-order request completes, an error result fires ERROR and any other
            // result fires SUCCESS, both carrying the request state, from this region so ancestors
            // can handle it.
            orderEntryManager.placeOrder().addCompleteListener((rs) -> {
                EventType<OrderSubmissionEvent> eventType = rs.isError() ?
                        OrderSubmissionEvent.ERROR:
                        OrderSubmissionEvent.SUCCESS;
                OrderSubmissionEvent event = new OrderSubmissionEvent(eventType, rs);
                fireEvent(event);
            });
        }
    }

    private void handleClear(ActionEvent actionEvent) {
        actionEvent.consume();
        orderEntryManager.clear();
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        // Cancel and clear share the same left origin and width and are drawn over one another.
        cancelButton.resizeRelocate(
                helper.contentX,
                helper.contentY,
                cancelButton.prefWidth(-1),
                helper.contentHeight);
        clearButton.resizeRelocate(
                helper.contentX,
                helper.contentY,
                cancelButton.prefWidth(-1),
                helper.contentHeight);
        // The main button is at least 150 wide: a preferred width of 120 gives 150, one of 180
        // stays 180, and its right edge is placed at the helper's right-to-left start.
        double reviewAndSendWidth = Math.max(reviewAndSend.prefWidth(-1), 150);
        reviewAndSend.resizeRelocate(
                helper.getRightToLeftStart() - reviewAndSendWidth,
                helper.contentY,
                reviewAndSendWidth,
                helper.contentHeight);
    }

    /**
     * Fired after an order is placed; SUCCESS and ERROR both have ANY as their supertype, so a
     * handler for ANY receives both.
     */
    public static class OrderSubmissionEvent extends Event {

        public static final EventType<OrderSubmissionEvent> ANY =
                new EventType<>("ORDER_SUBMISSION_EVENT");
        public static final EventType<OrderSubmissionEvent> SUCCESS =
                new EventType<>(ANY, "ORDER_SUBMISSION_SUCCESS");
        public static final EventType<OrderSubmissionEvent> ERROR =
                new EventType<>(ANY, "ORDER_SUBMISSION_ERROR");

        private final RequestState requestState;

        public OrderSubmissionEvent(EventType<? extends Event> eventType, RequestState requestState) {
            super(eventType);
            this.requestState = requestState;
        }

        public RequestState getRequestState() {
            return requestState;
        }

    }
}
