/*
 * Shows the stock order-entry strip: a title naming the underlying symbol and asset type, a
 * Quantity label, SELL and BUY buttons, and a quantity stepper. The title text is bound to the
 * controller's underlying quote. The buttons and stepper read and write the order leg held by the
 * leg adapter, and the stepper arrows and button swaps go through the controller's mutation
 * helper. While an existing order is being edited, the buttons and stepper are disabled.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.NumericStepperInputField;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DataFormatUtil;

import javafx.beans.binding.Bindings;
import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.util.converter.DoubleStringConverter;

public class StockOnlyControlsView extends Region {
	
	public static final String CSS_STYLE = "order-entry-stock-only-controls";
	
	private final TextFlow title = NodeUtil.addStyleClass(new TextFlow(), "plain-text", "order-entry-control-title");
	private final PlainText assetTypeText = new PlainText("STOCK");
	
	private final static TextBundle STOCK_ACTIONS = TextBundle.ORDER_ENTRY.getNested("stock");
	
	private final Text underlyingText = new PlainText();
	private final Text quantityTitle = NodeUtil.addStyleClass(new PlainText("Quantity"), "order-entry-control-title");
	private final Button buyButton = NodeUtil.addStyleClass(new Button("BUY"), "order-entry-stock-only-controls-button", "order-entry-stock-only-controls-button-buy");
	private final Button sellButton = NodeUtil.addStyleClass(new Button("SELL"), "order-entry-stock-only-controls-button", "order-entry-stock-only-controls-button-sell");
	private final NumericStepperInputField quantityField;
	private final OrderEntryLegAdapter stockLegAdapter = new OrderEntryLegAdapter(this);
	
	private final OrderEntryController orderEntryController;
	
	public StockOnlyControlsView() {
		this(DesktopApp.TRADING_CONFIG.getOrderEntryController());
	}
	
	public StockOnlyControlsView(OrderEntryController orderEntryController) {
		this.orderEntryController = orderEntryController;
		
		title.getChildren().addAll(
			new PlainText("ORDER - "),
			underlyingText,
			new PlainText(" "),
			assetTypeText
		);
		
		// Gives null text while the controller has no underlying quote.
		this.underlyingText.textProperty().bind(Bindings.createStringBinding(()->{
			UnderlyingQuote underlyingQuote = orderEntryController.getUnderlyingQuote();
			
			return null==underlyingQuote ? null : underlyingQuote.getSecurity().getSymbol();
		}, orderEntryController.underlyingQuoteProperty()));
		
		// With no quote, a null asset type is passed to the text bundle lookup.
		this.assetTypeText.textProperty().bind(Bindings.createStringBinding(()->{
			UnderlyingQuote underlyingQuote = orderEntryController.getUnderlyingQuote();
			AssetType assetType = null == underlyingQuote ? null : underlyingQuote.getSecurity().getAssetType();
			
			return TextBundle.SECURITY.getNestedText(assetType);
		}, orderEntryController.underlyingQuoteProperty()));
		
		// The arrows hand stepping to the mutation helper, while a typed value is written straight
		// to the adapter's leg and is dropped when the adapter has no leg.
		quantityField = new NumericStepperInputField() {

			@Override
			protected void handleUpButton(ActionEvent event) {
				orderEntryController.getOrderEntryMutationHelper().incrementQuantity();
			}

			@Override
			protected void handleDownButton(ActionEvent event) {
				orderEntryController.getOrderEntryMutationHelper().decrementQuantity();
			}

			@Override
			protected void handleNextValue(double value) {
				OrderEntryLeg entry = stockLegAdapter.getEntry();
				
				if(null==entry)
					return;
				
				entry.setQuantity(value);
			}
			
		};
		
		// Quantities are formatted as a long position, whichever side the leg is on.
		quantityField.setConverter(new DoubleStringConverter() {

			@Override
			public String toString(Double value) {
				return DataFormatUtil.quantity(value, PositionType.LONG);
			}
			
		});
		// The displayed value follows the leg's quantity rather than the typed text.
		quantityField.valueProperty().bind(stockLegAdapter.quantityProperty());
		// Reacts only to changes, so the edit flag's value at construction is not applied here;
		// true disables the stepper and both buttons.
		orderEntryController.isEditOrderProperty().addListener((observable, oldValue, newValue)->{
			quantityField.setDisable(newValue);
			buyButton.setDisable(newValue);
			sellButton.setDisable(newValue);
		});

		// Marks the button matching the leg's side as selected and labels it with the action's
		// bundle text in upper case, while the other button goes back to its plain label; a null
		// action leaves both buttons unchanged.
		stockLegAdapter.actionProperty().addListener((observable, oldValue, newValue)->{
			Action action = newValue;
			
			if(null==action)
				return;
			
			if(action.isLong()) {
				buyButton.pseudoClassStateChanged(PseudoUtil.SELECTED, true);
				buyButton.setText(STOCK_ACTIONS.getNestedText(action).toUpperCase());
				sellButton.pseudoClassStateChanged(PseudoUtil.SELECTED, false);
				sellButton.setText("SELL");
			}
			else {
				buyButton.pseudoClassStateChanged(PseudoUtil.SELECTED, false);
				buyButton.setText("BUY");
				sellButton.pseudoClassStateChanged(PseudoUtil.SELECTED, true);
				sellButton.setText(STOCK_ACTIONS.getNestedText(action).toUpperCase());
			}
		});
		
		// With no action the event is left unconsumed; pressing the side already chosen does
		// nothing, and otherwise the helper swaps the leg's side.
		buyButton.setOnAction((event)->{
			Action action = stockLegAdapter.getAction();
			
			if(null==action)
				return;
			
			event.consume();
			
			if(action.isLong()) {
				// ignore
				return;
			}
			else {
				orderEntryController.getOrderEntryMutationHelper().swap();
			}
		});
		
		// Mirrors the buy handler, treating a short action as the side already chosen.
		sellButton.setOnAction((event)->{
			Action action = stockLegAdapter.getAction();
			
			if(null==action)
				return;
			
			event.consume();
			
			if(action.isShort()) {
				// ignore
				return;
			}
			else {
				orderEntryController.getOrderEntryMutationHelper().swap();
			}
		});
		
		getChildren().setAll(
			title,
			quantityTitle,
			buyButton,
			sellButton,
			quantityField
		);
	}
	
	@Override
	protected void layoutChildren() {
		// Example with width 210: the button area is 200 and its half is 100, so each button is
		// (100-3)/2 = 48.5 wide. SELL sits at 0, BUY at 51.5 and the stepper at 110 with width
		// 100, all at y 30 and height 30.
		double w = getWidth();
		double titleY = 8;
		double buttonY = titleY + 22;
		double buttonH = 30;
		
		title.autosize();
		title.relocate(0, titleY);
		
		quantityTitle.autosize();
		// Right-aligns the quantity label with the view's edge.
		double quantityTitleX = w - quantityTitle.prefWidth(-1);
		quantityTitle.relocate(quantityTitleX, titleY);
		
		double buttonsAreaW = w - 10;
		double buttonsAreaHalfW = buttonsAreaW / 2;
		
		double buttonW = (buttonsAreaHalfW-3)/2;
		
		double offset = 0;
		
		sellButton.resizeRelocate(offset, buttonY, buttonW, buttonH);
		offset += buttonW+3;
		buyButton.resizeRelocate(offset, buttonY, buttonW, buttonH);
		offset += buttonW+10;
		quantityField.resizeRelocate(offset, buttonY, buttonsAreaHalfW, buttonH);
	}
	
	/**
	 * Returns the adapter whose leg the stepper and buttons act on.
	 */
	public OrderEntryLegAdapter getStockLegAdapter() {
		return stockLegAdapter;
	}

}
