/*
 * Displays the curve controller's ticks as a collection of TickColumnCell columns, skinned by
 * TickMatrixViewSkin, with the underlying symbol centered over the view. Items are replaced
 * whenever the controller's ticks property changes, and the symbol text follows the order entry
 * controller's ready state. FOCUS events from order entry scroll the view to center the tick that
 * matches the event's target price.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.boule.Observer;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.control.TickColumnCell;
import com.cylania.desktop.trade.event.OrderEntryEvent;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.ui.orderEntry.curve.CurveTick;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.scene.control.Skin;
import javafx.scene.text.Text;

public class TickMatrixView extends CollectionView<CurveTick> {
	private final CurveController curveController;
	private final Text underlyingSymbolText = new Text();
	private final OrderEntryController orderEntryController;
	/**
	 * Unwraps a FOCUS event into its target price; registered with the order entry controller at
	 * the end of the constructor.
	 */
	private final Observer<OrderEntryEvent> handleSecurityEntryFocusRequest = event -> handleSecurityEntryFocusRequest(event.getTargetPrice());

	public TickMatrixView(OrderEntryController orderEntryController, CurveController curveController) {
		this.orderEntryController = orderEntryController;
		this.curveController = curveController;
		getStyleClass().add("trade-curve-ticks-view");
		setCellFactory(view -> createColumn((CollectionView<CurveTick>) view));

		curveController.ticksProperty().addListener((observable, oldValue, newValue) -> {
			handleTicksChanged((List<CurveTick>) newValue);
		});
		// Applied once now because the listener reports only later changes; the ready state below
		// is handled the same way.
		handleTicksChanged(curveController.getTicks());

		underlyingSymbolText.getStyleClass().add("trade-curve-underlying-symbol-text");
		orderEntryController.readyProperty().addListener((observable, oldValue, newValue) -> {
			handleReadyChanged();
		});
		if (orderEntryController.getReady()) {
			handleReadyChanged();
		}
		getChildren().add(underlyingSymbolText);

		orderEntryController.addObserver(OrderEntryEvent.Type.FOCUS, handleSecurityEntryFocusRequest);
	}

	protected void handleSecurityEntryFocusRequest(double targetPrice) {
		final int index = curveController.findIndexOf(targetPrice);
		// A negative index means no tick matches the price, and the view stays where it is.
		if (index < 0) {
			return;
		}
		scrollToCenter(index);

	}

	private void handleReadyChanged() {
		if (orderEntryController.getReady()) {
			underlyingSymbolText.setText(orderEntryController.getUnderlyingSecurity().getSymbol());
		} else {
			underlyingSymbolText.setText(null);
		}
	}

	private void handleTicksChanged(List<CurveTick> newValue) {
		// Copies the ticks into a new observable list, so later edits to the controller's list do
		// not reach the view directly.
		setItems(FXCollections.observableArrayList(newValue));
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		LayoutUtil.center(this, underlyingSymbolText);
	}

	public TickColumnCell createColumn(CollectionView<CurveTick> ticksView) {
		return new TickColumnCell(curveController);
	}

	@Override
	protected Skin<?> createDefaultSkin() {
		return new TickMatrixViewSkin(this, curveController);
	}

}
