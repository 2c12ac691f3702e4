/*
 * Shows an order status in fixed positions across a 30-pixel top row and 21-pixel rows below it.
 * The top row holds the account dot, state icon, symbol, time in force, strategy, order number and
 * a right-aligned timestamp. Below sit the market/fill price and trade price, with the legs pane
 * to their right. The status icon, timestamp label and market price view are bound to the order
 * property. The account dot, state adapter and label texts are instead pushed in
 * handleOrderChanged. layoutChildren then computes positions right to left, from the timestamp
 * back to the strategy label, so the strategy label gets whatever width is left.
 */
package com.cylania.desktop.control.order;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.securitypill.SecurityEntryActionPillView;
import com.cylania.desktop.orderstatus.control.OrderStatusStateIcon;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.OrderEntryFormatUtil;

import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.geometry.Pos;
import javafx.scene.control.Label;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.control.DynamicFontSizeTextUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiOrderStatus;

/**
 * A display for an {@link OrderStatus}, showing its account, state, timestamp, order number
 * and strategy, with the legs shown in a {@link SimpleCollectionPane}.
 */
public class OrderStatusView extends OrderView<OrderStatus> {
	public static final String COST_CSS = "order-history-cost-text";
	
	public static final int ORDER_NUMBER_LAYOUT_X = 155;
	
	
	/**
	 * Width of the timestamp label pinned to the view's right edge. The order number is placed
	 * relative to it.
	 */
	public static final double FILLED_WIDTH = 70.0;
	
	/**
	 * Exposes the state of whichever order status is current. handleOrderChanged retargets it on
	 * every change.
	 */
	private final ReadOnlyPropertyAdapter<OrderStatus, OrderStatusState> stateAdapter = new ReadOnlyPropertyAdapter<>(this,
			"state", OrderStatus.Property.state, OrderStatus::getState);
	
	private final AccountShapeView accountDot;
	private final OrderStatusStateIcon statusIcon = new OrderStatusStateIcon();
	
	/**
	 * Shows the order's TIMESTAMP_AT field and follows the order through the source binding set in
	 * the constructor.
	 */
	private final FxBouleAdapter<OrderStatus, Label> filledAtLabel = (FxBouleAdapter<OrderStatus, Label>) FxBoule.label(NodeUtil.addStyleClass(new Label(), PLAIN_TEXT_CSS), (UiBouleBaseField) UiOrderStatus.TIMESTAMP_AT);
	private final Label strategyLabel;
	private final Label orderNumber;
	private final MarketOrFillPriceView marketPriceView;
	private final SimpleCollectionPane<OrderStatusLeg, SecurityEntryActionPillView.OrderStatusLegView> legsCollectionPane = new SimpleCollectionPane<>();
	
	@Inject
	public OrderStatusView(Provider<AccountShapeView> accountShapeViewProvider, Provider<MarketOrFillPriceView> marketOrFillPriceViewProvider) {
		// Each provider call supplies this view its own account dot and market price view.
		accountDot = accountShapeViewProvider.get();
		strategyLabel = NodeUtil.addStyleClass(new Label(), PLAIN_TEXT_CSS);
		orderNumber = NodeUtil.addStyleClass(new Label(), PLAIN_TEXT_CSS);
		marketPriceView = NodeUtil.addStyleClass(marketOrFillPriceViewProvider.get(), "order-history-market-or-fill-price");
		// Child order sets drawing order. The legs pane is added last, so it paints above the
		// other children added here.
		getChildren().addAll(accountDot, statusIcon, filledAtLabel.getNode(), strategyLabel, orderNumber, marketPriceView,
				legsCollectionPane);
		strategyLabel.setAlignment(Pos.CENTER_LEFT);
		orderNumber.setAlignment(Pos.CENTER_RIGHT);
		
		Property<OrderStatus> orderProp = orderProperty();
		filledAtLabel.sourceProperty().bind(orderProp);
		statusIcon.orderStatusProperty().bind(orderProp);
		marketPriceView.orderStatusProperty().bind(orderProp);
		
		
		setupLegsCollectionPane();		
		// Called last, because it sizes children that are created above.
		setupInitialChildLayout();
	}
	
	protected void setupLegsCollectionPane() {
		legsCollectionPane.getStyleClass().add("grouped-security-pill");
		legsCollectionPane.setCellFactory(pane -> {
			SecurityEntryActionPillView.OrderStatusLegView orderStatusLegView = new SecurityEntryActionPillView.OrderStatusLegView();
			orderStatusLegView.futuresSpreadProperty().bind(futuresSpread);
			return orderStatusLegView;
		});
		legsCollectionPane.setFixedCellSize(21);
	}
	
	@Override
	protected void setupInitialChildLayout() {
		/*
		 * Initial positions of the status icon, symbol label, aux price label and legs
		 */
		double graphicSize = statusIcon.prefHeight(-1);
		double offset = 20;
		// With graphicSize g, the icon sits at x 23 and y 10, and the symbol starts at 20 + 10 +
		// g. For example, g = 12 puts the symbol at x 42. This replaces, rather than extends, the
		// base placement at x 30.
		statusIcon.resizeRelocate(offset + 3, 10, graphicSize, graphicSize);
		offset += 10 + graphicSize;
		symbolLabel.resizeRelocate(offset, 0, 60, 30);
		
		// Aux price label
		marketPriceView.resize(AUX_LABEL_WIDTH, SECONDARY_ROW_HEIGHT);
		
		legsCollectionPane.relocate(COLLECTION_OFFSET, 30);
	}
	
	@Override
	protected void handleOrderChanged(ObservableValue<? extends OrderStatus> observableValue, OrderStatus oldValue, OrderStatus newValue) {
		// Both are retargeted before the null check, so a null order also clears them.
		accountDot.setSource(newValue);
		stateAdapter.setTargetBoule(newValue);
		
		if (null == newValue) {
			// The base handler is not called, so symbol, legs and time in force are all reset
			// here.
			symbolLabel.setText(null);
			legsCollectionPane.setItems(FXCollections.emptyObservableList());
			orderNumber.setText(null);
			strategyLabel.setText(null);
			timeInForce.setText(null);
		} else {
			// Unlike the base handler, the symbol is always the underlying symbol, with no
			// futures-spread variant.
			symbolLabel.setText(newValue.getUnderlyingSecurity().getSymbol());
			ArrayProxyMap<Security, OrderStatusLeg> orderStatusLegs = newValue.getOrderStatusLegs();
			legsCollectionPane.setItems(FXCollections.observableList(orderStatusLegs));
			setFuturesSpread(SecurityEntriesUtil.isFuturesCalendarSpread(orderStatusLegs));
			
			orderNumber.setText(formatOrderNumber(newValue));
			// The strategy name shows only for orders with more than one leg.
			strategyLabel.setVisible(newValue.getOrderStatusLegs().size() > 1);
			strategyLabel.setText(newValue.getStrategy());
			// only set TIF for non-day orders
			if (newValue.getTimeInForce() != TimeInForce.DAY) {
				timeInForce.setText(OrderEntryFormatUtil.formatTimeInForceSummary(newValue));
			} else {
				timeInForce.setText(null);
			}
		}
	}
	
	@Override
	protected String formatOrderNumber(OrderStatus orderStatus) {
		// Same delegate as the base method. The order number includes complex-order context.
		return OrderStatusFormatter.formatOrderNumberWithComplex(orderStatus);
	}
	
	@Override
	protected void layoutChildren() {
		OrderStatus orderStatus = getOrder();
		if (null == orderStatus) {
			// With no order, children keep their last positions and sizes.
			return;
		}
		
		// With DOT_DIAMETER 10, the dot sits at (5, 5) and is 22 pixels tall.
		accountDot.resizeRelocate(DOT_DIAMETER/2, DOT_DIAMETER/2, accountDot.prefWidth(-1), 22);
		filledAtLabel.getNode().resizeRelocate(getWidth() - FILLED_WIDTH, 0, FILLED_WIDTH, 30);
		marketPriceView.resizeRelocate(0, 30, AUX_LABEL_WIDTH, SECONDARY_ROW_HEIGHT);
		
		// The symbol font shrinks so the text fits within the label width minus 3.
		DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(symbolLabel.fontProperty(), symbolLabel, symbolLabel.getWidth() - 3);
		
		double leftX = COLLECTION_OFFSET;
		{
			// The time-in-force label is at least 30 wide even when empty. The strategy label
			// starts 10 pixels past it.
			double timeInForceWidth = Math.max(30, timeInForce.prefWidth(30));
			timeInForce.resizeRelocate(leftX, 0, timeInForceWidth, 30);
			leftX += timeInForceWidth + 10;
		}
		
		double orderNumberWidth = orderNumber.prefWidth(30);
		// The order number ends 5 pixels left of the timestamp. For example, a width of 347 puts
		// the timestamp at x 277, and an order number width of 40 then starts at 232.
		double orderNumberX = filledAtLabel.getNode().getLayoutX() - DOT_DIAMETER/2 - orderNumberWidth;
		orderNumber.resizeRelocate(orderNumberX, 0, orderNumberWidth, 30);
				
		// Strategy takes the gap left over. Continuing the example, a 30-pixel time in force gives
		// leftX 95 + 30 + 10 = 135, so the strategy width is 232 - 135 = 97.
		double strategyWidth = orderNumberX - leftX;
		strategyLabel.resizeRelocate(leftX, 0, strategyWidth, 30);
		
		double tradePriceWidth = tradePriceView.isCondition() ? AUX_LABEL_WIDTH : tradePriceView.prefWidth(-1);
		// The trade price sits in the second secondary row, at y 30 + 21 = 51.
		tradePriceView.resizeRelocate(0, 30 + SECONDARY_ROW_HEIGHT,
				tradePriceWidth, SECONDARY_ROW_HEIGHT);
		
		legsCollectionPane.resize(getWidth() - COLLECTION_OFFSET, getHeight() - 30);
	}
	
}
