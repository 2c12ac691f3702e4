/*
 * Shows the left half of an order confirmation: a "Confirm" heading with the order summary beside
 * it, and an "Order" label with one pill per order leg beside it. The constructor subscribes to
 * the controller's INVALIDATE events. Each event re-reads the controller's current order entry,
 * rewrites the summary text and its direction styling, and passes the sorted legs to the list
 * adapter that feeds the pill pane. summaryOffset is derived from this region's width and exposed
 * read-only; layoutChildren uses it as the x of both the summary text and the pills.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.securitypill.OrderLegPillView;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.trade.event.OrderConfirmationEvent;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.OrderEntryFormatUtil;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

public class OrderEntryConfirmationLeftDetail extends Region {

	private final Text confirmText;
	private final Text orderSummaryText;
	private final Text orderText;
	private final SimpleCollectionPane<OrderEntryLeg, OrderLegPillView> legSummaryView;
	private final ObservableListAdapter<OrderEntryLeg> legsAdapter;

	private final DoubleProperty summaryOffset;
	private final OrderConfirmationController orderConfirmationController;
	/**
	 * The lambda registered with the controller, held in a field so this view keeps a reference to
	 * the exact instance it registered.
	 */
	private final Observer<OrderConfirmationEvent> handleInvalidateRequest;
	
	/**
	 * Uses the order confirmation controller from DesktopApp.TRADING_CONFIG.
	 */
	public OrderEntryConfirmationLeftDetail() {
		this(DesktopApp.TRADING_CONFIG.getOrderConfirmationController());
	}

	public OrderEntryConfirmationLeftDetail(OrderConfirmationController orderConfirmationController) {
		this.confirmText = new PlainText("Confirm");
		this.orderSummaryText = new PlainText();
		this.orderText = new PlainText("Order");
		this.legSummaryView = new SimpleCollectionPane<>();
		this.handleInvalidateRequest = event -> invalidate(event);
		this.legsAdapter = new ObservableListAdapter<>();
		
		this.summaryOffset = new SimpleDoubleProperty();
		
		this.orderConfirmationController = orderConfirmationController;
		
		// Registration happens here, so the summary text and the pill list stay empty until the
		// controller fires its first INVALIDATE.
		orderConfirmationController.addObserver(OrderConfirmationEvent.Type.INVALIDATE, handleInvalidateRequest);

		orderSummaryText.getStyleClass().add("direction-text");
		
		// summary is right-aligned with the leg pills, leaving a 10px gap
		summaryOffset.bind(BindingUtil.<Number, Double>createObjectBinding(widthProperty(), val -> {
			return val.doubleValue() - (legSummaryView.getWidth() + 10);
		}));
		
		legSummaryView.setCellFactory(pane -> new OrderLegPillView());
		// Each leg pill gets a fixed 25px cell height.
		legSummaryView.setFixedCellSize(25);
		legSummaryView.setItems(legsAdapter.getObservableList());
		
		getChildren().addAll(confirmText, orderSummaryText, orderText, legSummaryView);
	}
	
	/**
	 * Dereferences the order entry without a null check, so the controller must hold one whenever
	 * INVALIDATE fires. The summary's direction styling comes from the total limit cost, read
	 * through the positionCost field.
	 */
	private void invalidate(Event event) {
		OrderEntry orderEntry = orderConfirmationController.getOrderEntry();
		orderSummaryText.setText(OrderEntryFormatUtil.formatSummary(orderEntry));
		NumericDirectionHelper.updateDirection(orderSummaryText, orderEntry.getTotalLimitCost(), CostFormatUtil.Field.positionCost);
		
		// Replacing the adapter's array changes the observable list given to legSummaryView, so
		// the pills are rebuilt from the controller's sorted legs.
		legsAdapter.setBouleArray(orderConfirmationController.getOrderEntryController().getSortedLegs());
	}
	
	public double getSummaryOffset() {
		return summaryOffset.get();
	}
	
	public ReadOnlyDoubleProperty summaryOffsetProperty() {
		return summaryOffset;
	}
	
	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		double height = confirmText.getLayoutBounds().getHeight();
		double confirmOffset = snapSize((30 - height) / 2);
		confirmText.relocate(0, confirmOffset);
		orderText.relocate(0, 30);
		orderSummaryText.relocate(summaryOffset.get(), confirmOffset);
		legSummaryView.relocate(summaryOffset.get(), 30);
	}

}
