/*
 * Action bar for an order entry form, with clear, cancel and review/send buttons that forward to
 * an order entry manager. Two weak observers on the manager's entry state keep button visibility,
 * the main button's text and its disabled flag in step with that state. The main button either
 * begins confirmation or places the order, depending on the current visual state. After a
 * placement completes, it fires an OrderSubmissionEvent from this region reporting success or
 * error.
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
  /**
   * Main button texts used outside the confirmation step.
   */
  public static final String REVIEW = "REVIEW";
  public static final String REVIEW_EDIT = "REVIEW EDIT";

  private final AbstractOrderEntryManager<?, ?, ?> orderEntryManager;
  // Kept as fields so the weakly registered observers stay reachable.
  private final Observer<ChangeEvent> cancelVisibleObserver;
  private final Observer<ChangeEvent> confirmDisableObserver;

  /**
   * Starts hidden; the visual state observer decides its visibility.
   */
  protected final TextIconButton cancelButton =
      NodeUtil.build(new TextIconButton("CANCEL", GlyphHalflingIcon.CHEVRON_LEFT), btn -> {
        btn.setVisible(false);
        btn.setOnAction(event -> handleCancel(event));
      });
  /**
   * No action handler is set here; clicks reach handleReviewAndSend through
   * adminClickModifierWrapper.
   */
  protected final TextIconButton reviewAndSend =
      NodeUtil.build(new TextIconButton("REVIEW & SEND", GlyphHalflingIcon.CHEVRON_RIGHT),
          btn -> btn.getStyleClass().add("order-entry-confirm-button"));
  protected final TextIconButton clearButton =
      NodeUtil.build(new TextIconButton("CLEAR", DoughIcon.CLEAR), btn -> {
        btn.setVisible(false);
        btn.setOnAction(event -> handleClear(event));
      });
  private final AdminClickModifierWrapper adminClickModifierWrapper;

  public SingleUnderlyingTradingActionButtons(AbstractOrderEntryManager<?, ?, ?> orderEntryManager) {
    this.orderEntryManager = orderEntryManager;
    final CommonOrderEntryState<?> entryState = orderEntryManager.getEntryState();
    // Runs on visualState changes only, so changes to the cancel or clear visibility or to the
    // edit flag show up only when the visual state changes too.
    cancelVisibleObserver = BouleUtil.addWeakObserverAndTrigger(entryState,
        CommonOrderEntryState.Property.visualState,
        event -> {
          cancelButton.setVisible(entryState.isCancelButtonVisible());
          clearButton.setVisible(entryState.isClearButtonVisible());
          reviewAndSend.setText(toReviewAndSendText(entryState.isEdit(), entryState.getVisualState()));
        });
    // Keeps the main button's disabled flag equal to the entry state's confirmDisabled.
    confirmDisableObserver = BouleUtil.addWeakObserverAndTrigger(entryState,
        CommonOrderEntryState.Property.confirmDisabled,
        event -> reviewAndSend.setDisable(entryState.isConfirmDisabled()));
    getChildren().setAll(clearButton, cancelButton, reviewAndSend);
    // The two handlers differ only in the force flag passed on to placeOrder.
    adminClickModifierWrapper = new AdminClickModifierWrapper(reviewAndSend,
        this::handleReviewAndSend, this::handleAdminReviewAndSend);
  }

  /**
   * A null state gives null text; EDIT gives "REVIEW EDIT"; CONFIRMATION gives "SEND EDIT" when
   * editing, otherwise getSendText(), which is "SEND" by default; every other state gives
   * "REVIEW".
   */
  private String toReviewAndSendText(boolean isEdit, OrderEntryVisualState visualState) {
    if (null == visualState) {
      return null;
    }
    switch (visualState) {
      case EDIT:
        return REVIEW_EDIT;
      case CONFIRMATION:
        return isEdit ? "SEND EDIT" : getSendText();
      default:
        return REVIEW;
    }
  }

  /**
   * Subclasses may override this to change the confirmation step's text for new orders.
   */
  protected String getSendText() {
    return "SEND";
  }

  private void handleCancel(ActionEvent actionEvent) {
    // Consuming the event keeps the click from propagating further up the scene.
    actionEvent.consume();
    orderEntryManager.cancel();
  }

  private void handleReviewAndSend(boolean force) {
    // The visual state is dereferenced below, so it must be non-null when the button is clicked.
    final OrderEntryVisualState visualState =
        orderEntryManager.getEntryState().getVisualState();
    // showReviewButton is checked first, so a state that satisfies both checks begins
    // confirmation; a state that satisfies neither makes the click do nothing.
    if (visualState.showReviewButton()) {
      orderEntryManager.beginConfirmation();
    } else if (visualState.isConfirmation()) {
      orderEntryManager.placeOrder(force).addCompleteListener(rs -> {
        // The request state's error flag picks the event type, and the request state travels with
        // the event for listeners to inspect.
        final EventType<OrderSubmissionEvent> eventType = rs.isError() ? OrderSubmissionEvent.ERROR : OrderSubmissionEvent.SUCCESS;
        OrderSubmissionEvent event = new OrderSubmissionEvent(eventType, rs);
        // Fired from this region, so handlers on it or on its ancestors receive it.
        fireEvent(event);
      });
    }
  }

  private void handleReviewAndSend() {
    handleReviewAndSend(false);
  }

  private void handleAdminReviewAndSend() {
    handleReviewAndSend(true);
  }

  private void handleClear(ActionEvent actionEvent) {
    actionEvent.consume();
    orderEntryManager.clear();
  }

  @Override
  protected void layoutChildren() {
    InsetsHelper helper = InsetsHelper.create(this);
    // Cancel and clear share the same left slot, and both take cancelButton's preferred width.
    cancelButton.resizeRelocate(helper.contentX, helper.contentY, cancelButton.prefWidth(-1),
        helper.contentHeight);
    clearButton.resizeRelocate(helper.contentX, helper.contentY, cancelButton.prefWidth(-1),
        helper.contentHeight);
    // The main button is at least 150 wide and right-aligned; a preferred width of 120 gives 150,
    // with its left edge 150 before the right start.
    final double reviewAndSendWidth = Math.max(reviewAndSend.prefWidth(-1), 150);
    reviewAndSend.resizeRelocate(helper.getRightToLeftStart() - reviewAndSendWidth,
        helper.contentY, reviewAndSendWidth, helper.contentHeight);
  }

  public static class OrderSubmissionEvent extends Event {
    /**
     * SUCCESS and ERROR are subtypes of ANY, so a handler registered for ANY receives both.
     */
    public static final EventType<OrderSubmissionEvent> ANY = new EventType<>("ORDER_SUBMISSION_EVENT");
    public static final EventType<OrderSubmissionEvent> SUCCESS = new EventType<>(ANY, "ORDER_SUBMISSION_SUCCESS");
    public static final EventType<OrderSubmissionEvent> ERROR = new EventType<>(ANY, "ORDER_SUBMISSION_ERROR");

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
