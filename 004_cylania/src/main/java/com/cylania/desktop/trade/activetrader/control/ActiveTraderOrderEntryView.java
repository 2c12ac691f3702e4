/*
 * Builds the two-row order ticket: titles on the top row, and on the bottom row the buy or sell
 * side, quantity, stop and limit price fields, and the clear and send buttons, all lined up under
 * three table columns passed in. It follows the controller's current order entry. When the entry
 * changes, it moves its order-type observer to the new entry and restyles the side labels. The
 * order type then picks which price fields show. Edits to limit price and quantity are written
 * back into the current entry, and sending disables the whole view until the request completes.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.util.RequestState;
import com.sun.javafx.scene.traversal.Algorithm;
import com.sun.javafx.scene.traversal.Direction;
import com.sun.javafx.scene.traversal.ParentTraversalEngine;
import com.sun.javafx.scene.traversal.TraversalContext;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

/**
 * Covers the internal com.sun traversal classes used to override tab focus below.
 */
@SuppressWarnings("restriction")
public class ActiveTraderOrderEntryView extends Region {
	public static final String CSS_CLASS = "active-trader-order-entry";
	public static final String LABEL_CLASS = "active-trader-order-entry-label";
	public static final String TEXT_CLASS = "active-trader-order-entry-text";
	public static final String BUTTON_CLASS = "active-trader-order-entry-button";
	
	// from parent
	private final SimpleTableColumn<ActiveTraderRowEntry, String> symbolColumn, posWorkColumn, lastColumn;
	
	// order type column
	private final Label actionTitle = NodeUtil.addStyleClass(new Label("ORDER"), LABEL_CLASS, LABEL_CLASS + "-order");
	private final Label buySellText = NodeUtil.addStyleClass(new Label(), LABEL_CLASS, LABEL_CLASS + "-buy-sell");

	// quantity column
	private final Label quantityTitle = NodeUtil.addStyleClass(new Label("QTY"), LABEL_CLASS);
	/**
	 * Built in the constructor together with the two price fields, because each needs the
	 * controller.
	 */
	private final ActiveTraderQuantityField quantityValue;
	
	// price entry column
	private final Text creditDebitText = NodeUtil.addStyleClass(new PlainText(), TEXT_CLASS + "-credit-debit");
	private final Label stopPriceTitle = NodeUtil.build(new Label("STOP PRICE"), label -> {
		label.setContentDisplay(ContentDisplay.RIGHT);
		label.getStyleClass().add(LABEL_CLASS);
	});
	private final ActiveTraderStopPriceField stopPriceValue;
	private final Label limitPriceTitle = NodeUtil.build(new Label("LIMIT PRICE", creditDebitText), label -> {
		label.setContentDisplay(ContentDisplay.RIGHT);
		label.getStyleClass().add(LABEL_CLASS);
	});
	private final ActiveTraderLimitPriceField limitPriceValue;
	
	// action column
	private final Button cancelButton = NodeUtil.addStyleClass(
			new ActiveTraderOrderEntryButton("CLR", IconView.with(DoughIcon.CLEAR)), 
			BUTTON_CLASS, 
			BUTTON_CLASS + "-clear");
	/**
	 * Gets the position-type pseudo class of the current action, so its style follows the buy or
	 * sell side.
	 */
	private final Button sendButton = NodeUtil.addStyleClass(
			new ActiveTraderOrderEntryButton("SEND", IconView.with(GlyphHalflingIcon.CHEVRON_RIGHT)), 
			BUTTON_CLASS, 
			BUTTON_CLASS + "-send");
	
	// misc
	private final ActiveTraderController controller;
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * The three columns are only read in layoutChildren, where their widths and layout positions
	 * decide where every node lands.
	 */
	public ActiveTraderOrderEntryView(SimpleTableColumn<ActiveTraderRowEntry, String> symbolColumn, SimpleTableColumn<ActiveTraderRowEntry, String> posWorkColumn, SimpleTableColumn<ActiveTraderRowEntry, String> lastColumn, ActiveTraderController controller) {
		this.symbolColumn = symbolColumn;
		this.posWorkColumn = posWorkColumn;
		this.lastColumn = lastColumn;
		this.controller = controller;
		
		this.stopPriceValue = new ActiveTraderStopPriceField(controller);
		this.limitPriceValue = new ActiveTraderLimitPriceField(controller);
		this.quantityValue = new ActiveTraderQuantityField(controller);
		
		// The listener only fires on later changes, so the explicit call applies an entry that
		// already exists when the view is built.
		controller.orderEntryProperty().addListener((obsVal, oldOE, newOE) -> handleOrderEntryChanged(oldOE, newOE));
		if(null != controller.getOrderEntry())  {
			handleOrderEntryChanged(null, controller.getOrderEntry());
		}
		
		// With no current entry the typed price stays only in the field and reaches no order.
		limitPriceValue.valueProperty().addListener((obsVal, oldPrice, newPrice) -> {
			OrderEntry oe = controller.getOrderEntry();
			if(null == oe) return;
			oe.setLimitPrice(newPrice.doubleValue());
		});
		// Only the first leg's quantity is updated, even when an entry has more legs.
		quantityValue.valueProperty().addListener((obsVal, oldQuantity, newQuantity) -> {
			OrderEntry oe = controller.getOrderEntry();
			if(null == oe) return;
			oe.getFirstLeg().setQuantity(newQuantity.doubleValue());
		});
		
		cancelButton.setOnAction(e -> {
			e.consume();
			controller.cancelOrderEntry();
		});
		// Disabling the region also disables SEND itself until the RequestState completes. A new
		// order entry also re-enables it through handleOrderEntryChanged.
		sendButton.setOnAction(e -> {
			e.consume();
			this.setDisable(true);
			RequestState rs = controller.placeOrder();
			rs.addCompleteListener(state -> setDisable(false));
		});
		
		getChildren().addAll(actionTitle,
				buySellText,
				quantityTitle,
				quantityValue,
				stopPriceTitle,
				stopPriceValue,
				limitPriceTitle,
				limitPriceValue,
				cancelButton,
				sendButton);
		
		// tab toggles focus between the quantity and limit price fields
		setImpl_traversalEngine(new ParentTraversalEngine(this, new Algorithm() {
			
			@Override
			public Node selectLast(TraversalContext context) {
				return null;
			}
			
			@Override
			public Node selectFirst(TraversalContext context) {
				return null;
			}
			
			// Tab from inside the quantity field jumps to the first child of the limit price
			// field, and tab from there jumps back. Focus from anywhere else goes to this region.
			// This relies on each field having at least one child, since get(0) throws on an empty
			// list.
			@Override
			public Node select(Node current, Direction dir, TraversalContext context) {
				if(current.getParent() instanceof ActiveTraderQuantityField) {
					return limitPriceValue.getChildrenUnmodifiable().get(0);
				} else if(current.getParent() instanceof ActiveTraderLimitPriceField) {
					return quantityValue.getChildrenUnmodifiable().get(0);
				}
				return ActiveTraderOrderEntryView.this;
			}
		}));
		
	}
	
	
	
	
	
	/**
	 * Held in a field so the observer wrapped by weakOrderTypeObserver stays reachable for as long
	 * as this view does.
	 */
	private final Observer<ChangeEvent> orderTypeObserver = changeEvent -> handleOrderTypeChanged((ChangeEvent)changeEvent);
	private final WeakObserver<ChangeEvent> weakOrderTypeObserver = new WeakObserver<ChangeEvent>(orderTypeObserver);
	/**
	 * Detaches the type observer from the old entry, then attaches it to the new one, so only the
	 * current entry drives field visibility. The side labels come from the first leg's action: a
	 * long action gives BUY and DB, any other gives SELL and CR. Re-enabling clears a disable left
	 * over from a pending send.
	 */
	private void handleOrderEntryChanged(OrderEntry oldValue, OrderEntry newValue) {
		if(null != oldValue) {
			oldValue.removeObserver(OrderEntry.Property.orderType, weakOrderTypeObserver);
		}
		// With no entry only the side text is cleared; the other labels and the field visibility
		// keep their last state.
		if(null == newValue) {
			buySellText.setText(null);
		} else {	
			newValue.addObserver(OrderEntry.Property.orderType, weakOrderTypeObserver);
			// handleOrderTypeChanged ignores its argument, so passing null just reruns the
			// visibility switch for the new entry's type.
			weakOrderTypeObserver.observe(null); // forces update
			
			OrderEntryLeg firstLeg = newValue.getFirstLeg();
			Action action = firstLeg.getAction();
			buySellText.setText(action.isLong() ? "BUY" : "SELL");
			EnumPseudo.POSITION_TYPE.clearAndSet(buySellText, action.getPositionType());
			
			creditDebitText.setText(action.isLong() ? "DB" : "CR");
			EnumPseudo.COST_EFFECT.clearAndSet(creditDebitText, action.getCostEffect());
			EnumPseudo.POSITION_TYPE.clearAndSet(sendButton, action.getPositionType());	
			
			this.setDisable(false);
		}
	}
	
	/**
	 * Reads the type from the controller's current entry, not from the event. A missing entry or a
	 * null type leaves the fields unchanged. Any type other than the six cases throws, naming the
	 * entry.
	 */
	private void handleOrderTypeChanged(ChangeEvent event) {
		OrderEntry orderEntry = controller.getOrderEntry();
		if(null == orderEntry) return;
		
		OrderType type = orderEntry.getOrderType();
		if(null == type) return;
		switch(type) {
		case LIMIT:
		case NET_CREDIT:
		case NET_DEBIT:
			showLimitOnly();
			break;
		case MARKET:
			showLimitPriceMarket();
			break;
		case STOP_MARKET:
			showStopTriggerMarket();
			break;
		case STOP_LIMIT:
			showStopTriggerLimit();
			break;
		default:
			throw new IllegalStateException("Unsupported: "+orderEntry);
		}
	}
	/**
	 * updateTextFromAdapter replaces any MARKET text written by the market layouts with the real
	 * limit value.
	 */
	private void showLimitOnly() {
		stopPriceTitle.setVisible(false);
		stopPriceValue.setVisible(false);
		limitPriceTitle.setVisible(true);
		this.limitPriceValue.setVisible(true);
		this.limitPriceValue.setDisable(false);
		this.limitPriceValue.updateTextFromAdapter();
	}
	/**
	 * The limit field stays visible but is disabled and shows MARKET, so the price column keeps
	 * its shape.
	 */
	private void showLimitPriceMarket() {
		stopPriceTitle.setVisible(false);
		stopPriceValue.setVisible(false);
		limitPriceTitle.setVisible(true);
		limitPriceValue.setVisible(true);
		limitPriceValue.setDisable(true);
		limitPriceValue.setText("MARKET");
	}
	private void showStopTriggerMarket() {
		stopPriceTitle.setVisible(true);
		stopPriceValue.setVisible(true);
		limitPriceTitle.setVisible(true);
		limitPriceValue.setVisible(true);
		limitPriceValue.setDisable(true);
		limitPriceValue.setText("MARKET");
	}
	/**
	 * The only layout where both the stop and limit prices are editable.
	 */
	private void showStopTriggerLimit() {
		stopPriceTitle.setVisible(true);
		stopPriceValue.setVisible(true);
		limitPriceTitle.setVisible(true);
		limitPriceValue.setVisible(true);
		limitPriceValue.setDisable(false);
		limitPriceValue.updateTextFromAdapter();
	}
	
	
	
	
	
	/**
	 * Places every child by hand on two fixed 30-pixel rows, with titles in row one and values or
	 * buttons in row two. Column positions are read live, so the ticket follows column resizes
	 * when layout runs again.
	 */
	@Override
	protected void layoutChildren() {
		Insets insets = getInsets();
		double x = insets.getLeft();
		double y = insets.getTop();
		
		double labelHeight = 30;
		double row1Y = y;
		double row2Y = y + labelHeight;
		
		// The side column uses the symbol column's width minus the left inset and does not read
		// its layoutX.
		double actionWidth = symbolColumn.getWidth() - x;
		actionTitle.resizeRelocate(x, row1Y, actionWidth, labelHeight);
		buySellText.resizeRelocate(x, row2Y, actionWidth, labelHeight);
		
		// The quantity column starts 10 pixels in from the left edge of the position column and is
		// 10 pixels narrower.
		x = posWorkColumn.getLayoutX() + 10;
		double qtyWidth = posWorkColumn.getWidth() - 10;
		quantityTitle.resizeRelocate(x, row1Y, qtyWidth, labelHeight);
		quantityValue.resizeRelocate(x, row2Y, qtyWidth, labelHeight);
		
		x = posWorkColumn.getLayoutX() + posWorkColumn.getWidth();
		double priceWidth = lastColumn.getLayoutX() - x; 
		// Every show method keeps the limit field visible, so in practice this branch depends only
		// on the stop field's visibility.
		if(stopPriceValue.isVisible() && limitPriceValue.isVisible()) {
			priceWidth /= 2;
			// Floor plus ceil fills the span with no gap. For example, a span of 81 halves to
			// 40.5, giving a stop width of 40 and a limit width of 41.
			double stopPriceWidth = Math.floor(priceWidth);
			double limitPriceWidth = Math.ceil(priceWidth);
			stopPriceTitle.resizeRelocate(x, row1Y, stopPriceWidth, labelHeight);
			stopPriceValue.resizeRelocate(x, row2Y, stopPriceWidth, labelHeight);
			x += stopPriceWidth;
			limitPriceTitle.resizeRelocate(x, row1Y, limitPriceWidth, labelHeight);
			limitPriceValue.resizeRelocate(x, row2Y, limitPriceWidth, labelHeight);
		} else {
			limitPriceTitle.resizeRelocate(x, row1Y, priceWidth, labelHeight);
			limitPriceValue.resizeRelocate(x, row2Y, priceWidth, labelHeight);
		}
		
		x = lastColumn.getLayoutX() + 10;
		double actionButtonWidth = lastColumn.getWidth() - 10;
		// For example, a last column 101 wide leaves 91 and shows CLEAR, while a column 100 wide
		// leaves 90 and shows CLR.
		if(actionButtonWidth > 90) {
			cancelButton.setText("CLEAR");
		} else {
			cancelButton.setText("CLR");
		}
		cancelButton.resizeRelocate(x, row1Y, actionButtonWidth, labelHeight);
		sendButton.resizeRelocate(x, row2Y, actionButtonWidth, labelHeight);
	}
	

}
