/*
 * Base for a fixed 60-by-30 view tied to an order leg. It shows one text node offset 3 pixels from
 * its top-left corner. It reports WIDTH as its view width and left price alignment, and keeps the
 * leg in its own property.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.trade.model.OrderEntryLeg;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.HPos;
import javafx.scene.text.Text;

import com.cylania.javafx.control.PlainText;

public abstract class MiniSlider extends OrderLegBasedView {
	public static final double WIDTH = 60.0D;
	public static final double HEIGHT = 30.0D;

	protected final Text text = new PlainText();

	private final ObjectProperty<OrderEntryLeg> orderEntryLeg = new SimpleObjectProperty<>(this, "orderEntryLeg");

	public MiniSlider(CurveVirtualFlow curveVirtualFlow, CurveController curveController) {
		super(curveVirtualFlow, curveController.getOrderEntryController().getOrderEntryLegSelectionTracker());

		getStyleClass().add("order-entry-curve-mini-slider");

		getChildren().add(text);

		// The size is set once here; layoutChildren never resizes the slider itself.
		resize(WIDTH, HEIGHT);
	}

	@Override
	protected void layoutChildren() {
		text.relocate(3, 3);
		// The text is autosized on each layout so its bounds follow its content.
		text.autosize();
	}

	@Override
	public double getViewWidth() {
		return WIDTH;
	}

	@Override
	public HPos getPricePositionAlignment() {
		return HPos.LEFT;
	}

	@Override
	public OrderEntryLeg getOrderEntryLeg() {
		return orderEntryLeg.get();
	}

	@Override
	public ObjectProperty<OrderEntryLeg> orderEntryLegProperty() {
		return orderEntryLeg;
	}
}
