/*
 * Lays out three order-entry buttons (clear, cancel and review/send) and drives them from the
 * order entry manager's shared entry state. Two observers on that state follow the visualState and
 * confirmDisabled properties and set each button's visibility, label and disabled flag. A click on
 * review/send goes through AdminClickModifierWrapper to a normal or an admin handler. That handler
 * either begins confirmation or places the order. When placement completes, the region fires an
 * OrderSubmissionEvent and logs the result through the analytics manager.
 */
package tasty.desktop.trade;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.util.RequestState;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import tasty.analytics.AnalyticsManager;
import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.AbstractOrderEntryManager;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.OrderEntryVisualState;

public class SingleUnderlyingTradingActionButtons extends Region {

	public static final String REVIEW = "REVIEW";
	public static final String REVIEW_EDIT = "REVIEW EDIT";

	private final AbstractOrderEntryManager<?, ?, ?> orderEntryManager;
	/**
	 * Both observers are kept in fields for the life of this control, so the observers registered
	 * through addWeakObserverAndTrigger stay referenced.
	 */
	private final Observer<ChangeEvent> cancelVisibleObserver;
	private final Observer<ChangeEvent> confirmDisableObserver;
	protected final TextIconButton cancelButton;
	protected final TextIconButton reviewAndSend;
	protected final TextIconButton clearButton;
	/**
	 * Routes clicks on reviewAndSend to handleReviewAndSend or to handleAdminReviewAndSend; the
	 * choice between the two is made inside the wrapper.
	 */
	private final AdminClickModifierWrapper adminClickModifierWrapper;
	private final AnalyticsManager analyticsManager;

	public SingleUnderlyingTradingActionButtons(AbstractOrderEntryManager<?, ?, ?> orderEntryManager,
			AnalyticsManager analyticsManager) {
		super();

		// Cancel and clear start hidden until the visualState observer shows them; their handlers
		// consume the event so it does not travel further.
		cancelButton = NodeUtil.build(new TextIconButton("CANCEL", GlyphHalflingIcon.CHEVRON_LEFT), btn -> {
			btn.setVisible(false);
			btn.setOnAction(event -> handleCancel(event));
		});

		reviewAndSend = NodeUtil.build(new TextIconButton("REVIEW & SEND", GlyphHalflingIcon.CHEVRON_RIGHT),
				btn -> btn.getStyleClass().add("order-entry-confirm-button"));

		clearButton = NodeUtil.build(new TextIconButton("CLEAR", DoughIcon.CLEAR), btn -> {
			btn.setVisible(false);
			btn.setOnAction(event -> handleClear(event));
		});

		this.orderEntryManager = orderEntryManager;
		this.analyticsManager = analyticsManager;
		final CommonOrderEntryState<?> entryState = orderEntryManager.getEntryState();
		// Runs once now and again on each visualState change, so the cancel and clear visibility
		// and the review label always follow the current state.
		this.cancelVisibleObserver = BouleUtil.addWeakObserverAndTrigger(entryState,
				CommonOrderEntryState.Property.visualState, event -> {
					cancelButton.setVisible(entryState.isCancelButtonVisible());
					clearButton.setVisible(entryState.isClearButtonVisible());
					reviewAndSend.setText(toReviewAndSendText(entryState.isEdit(), entryState.getVisualState()));
				});
		// Fires once at construction so the confirm button matches confirmDisabled from the
		// start.
		this.confirmDisableObserver = BouleUtil.addWeakObserverAndTrigger(entryState,
				CommonOrderEntryState.Property.confirmDisabled,
				event -> reviewAndSend.setDisable(entryState.isConfirmDisabled()));

		// Clear and cancel share the same left slot in layoutChildren, so their visibility decides
		// which one the user sees; cancel comes later in the child order and draws over clear.
		getChildren().setAll(clearButton, cancelButton, reviewAndSend);
		adminClickModifierWrapper = new AdminClickModifierWrapper(reviewAndSend, this::handleReviewAndSend,
				this::handleAdminReviewAndSend);
	}

	/**
	 * Examples: EDIT gives "REVIEW EDIT"; CONFIRMATION gives "SEND EDIT" when editing and
	 * getSendText() otherwise; any other state gives "REVIEW"; a null state gives null text.
	 */
	private String toReviewAndSendText(boolean edit, OrderEntryVisualState state) {
		if (null == state) {
			return null;
		}

		switch (state) {
		case EDIT:
			return REVIEW_EDIT;
		case CONFIRMATION:
			return edit ? "SEND EDIT" : getSendText();
		default:
			return REVIEW;
		}
	}

	/**
	 * Subclasses can override this to change the confirmation label for a new, non-edit order.
	 */
	protected String getSendText() {
		return "SEND";
	}

	private void handleCancel(ActionEvent event) {
		event.consume();
		orderEntryManager.cancel();
	}

	/**
	 * Two-step flow: a click in a state that shows the review button starts confirmation, and a
	 * click in confirmation places the order with the admin flag; a click in any other state does
	 * nothing.
	 */
	private void handleReviewAndSend(boolean admin) {
		final OrderEntryVisualState visualState = orderEntryManager.getEntryState().getVisualState();
		if (visualState.showReviewButton()) {
			orderEntryManager.beginConfirmation();
		} else if (visualState.isConfirmation()) {
			// Runs when the request completes; an error result fires ERROR and any other result
			// fires SUCCESS, both carrying the RequestState.
			orderEntryManager.placeOrder(admin).addCompleteListener(rs -> {
				final EventType<OrderSubmissionEvent> type = rs.isError() ? OrderSubmissionEvent.ERROR
						: OrderSubmissionEvent.SUCCESS;
				final OrderSubmissionEvent event = new OrderSubmissionEvent(type, rs);
				fireEvent(event);
				
				final String screenName;
				// A CryptoTradingManager logs under CRYPTO; every other manager logs under GRID.
				if (orderEntryManager instanceof CryptoTradingManager) {
					screenName = VisualMode.CRYPTO.name();
				} else {
					screenName = VisualMode.GRID.name();
				}
				analyticsManager.logOrderPlaced(screenName, rs);
			});
		}
	}
	
	/**
	 * These zero-argument adapters fit the callbacks that AdminClickModifierWrapper takes.
	 */
	private void handleReviewAndSend() {
		handleReviewAndSend(false);
	}
	
	private void handleAdminReviewAndSend() {
		handleReviewAndSend(true);
	}

	private void handleClear(ActionEvent event) {
		event.consume();
		orderEntryManager.clear();
	}

	/**
	 * Cancel and clear sit at the content's left edge at full content height, and review/send is
	 * right-aligned and at least 150 wide; for example, a preferred width of 120 gives a width of
	 * 150 placed at getRightToLeftStart() minus 150.
	 */
	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);
		cancelButton.resizeRelocate(helper.contentX, helper.contentY, cancelButton.prefWidth(-1), helper.contentHeight);
		clearButton.resizeRelocate(helper.contentX, helper.contentY, cancelButton.prefWidth(-1), helper.contentHeight);
		double reviewAndSendWidth = Math.max(reviewAndSend.prefWidth(-1), 150);
		reviewAndSend.resizeRelocate(helper.getRightToLeftStart() - reviewAndSendWidth, helper.contentY,
				reviewAndSendWidth, helper.contentHeight);
	}

	/**
	 * The event is fired from this region, so ancestor handlers can filter on SUCCESS or ERROR, or
	 * on ANY to receive both, because ANY is their parent type.
	 */
	public static class OrderSubmissionEvent extends Event {
		public static final EventType<OrderSubmissionEvent> ANY = new EventType<OrderSubmissionEvent>(
				"ORDER_SUBMISSION_EVENT");
		public static final EventType<OrderSubmissionEvent> SUCCESS = new EventType<OrderSubmissionEvent>(ANY,
				"ORDER_SUBMISSION_SUCCESS");
		public static final EventType<OrderSubmissionEvent> ERROR = new EventType<OrderSubmissionEvent>(ANY,
				"ORDER_SUBMISSION_ERROR");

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
