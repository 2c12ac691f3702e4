/*
 * Draggable price slider for the stock leg of the curve that mirrors a CurveStockSlider's
 * visibility, price position, price text and stock leg. It shows a fixed "shares" label next to
 * the price text and hands the draggable check and every drag event to that CurveStockSlider. Each
 * mirrored property gets a listener and then an immediate copy of its current value.
 * layoutChildren places the header and both labels according to currentAction.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.trade.model.Action;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;

import tasty.ui.orderentry.curve.CurveStockSlider;

public class StockSlider extends DraggableSlider {

	private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");
	
	/**
	 * This is the source of all mirrored state and the target of all drag callbacks, and this node
	 * keeps no drag logic of its own beyond dragContext.
	 */
	private final CurveStockSlider curveStockSlider;
	
	private final Text sharesText;
	private final Text priceText;
	
	@AssistedFactory
	public interface Factory {
        StockSlider create(CurveVirtualFlow curveVirtualFlow);
    }	
	
	@AssistedInject
	public StockSlider(@Assisted CurveVirtualFlow curveVirtualFlow, CurveController curveController, CurveStockSlider curveStockSlider) {
		super(curveVirtualFlow, curveController);
		
		this.curveStockSlider = curveStockSlider;

		sharesText = new Text("shares");
		sharesText.getStyleClass().add("order-entry-curve-slider-text");
		priceText = new Text();
		priceText.getStyleClass().add("order-entry-curve-slider-text");
		
		// Both labels wrap at the slider's current width and follow it on every resize.
		priceText.wrappingWidthProperty().bind(widthProperty());
		sharesText.wrappingWidthProperty().bind(widthProperty());
		
		getChildren().addAll(sharesText, priceText);
		
		curveStockSlider.visibleProperty().addBooleanListener(this::setVisible);
		setVisible(curveStockSlider.isVisible());
		
		curveStockSlider.pricePositionProperty().addSimpleListener(pricePosition::set);
		pricePosition.set(curveStockSlider.getPricePosition());
		curveStockSlider.priceTextProperty().addSimpleListener(priceText::setText);
		priceText.setText(curveStockSlider.getPriceText());
		curveStockSlider.stockLegProperty().addSimpleListener(orderEntryLegProperty()::setValue);
		setOrderEntryLeg(curveStockSlider.getStockLeg());
	}

	@Override
	protected boolean isDraggable() {
		return curveStockSlider.isDraggable();
	}

	@Override
	protected void handleDragStart(MouseEvent event) {
		curveStockSlider.onDragStart();
	}
	
	@Override
	protected void handleDragEnd(MouseEvent event) {
		curveStockSlider.onDragEnd();
	}
	
	@Override
	protected void handleDragging(MouseEvent event) {
		// Only the offset from dragContext is passed on, and the mouse event itself is not
		// forwarded.
		double offsetX = dragContext.calcOffsetX(event);
		curveStockSlider.onDragging(offsetX);
	}

	@Override
	public ReadOnlyDoubleProperty pricePositionProperty() {
		return pricePosition;
	}
	
	@Override
	protected void layoutChildren() {
		double height = getHeight();
		double width = getWidth();
		
		double headerHeight = 30;
		double y = 0;
		
		// This is the single-line preferred height of sharesText, and it is used as the height of
		// both labels.
		double labelHeight = sharesText.prefHeight(-1);
		
		// Worked example with labelHeight 16 and height 200: for BUY the header sits at 0, shares
		// at 35 and price at 51. For any other action, including a null currentAction, shares sits
		// at 31, price at 47 and the header at 170.
		if (Action.BUY == currentAction) {
			// if buying, put header in top left
			headerBar.relocate(0, y);
			
			// and labels under it
			y += (headerHeight + 5);
			sharesText.relocate(0, y);
			
			y += labelHeight;
			priceText.relocate(0, y);
			
		} else {
			// if selling, put header in bottom left
			y = 15;
			
			y += labelHeight;
			sharesText.relocate(0, y);
			y += labelHeight;
			priceText.relocate(0, y);
			
			headerBar.relocate(0, height - headerHeight);
		}
		
		headerBar.resize(width, headerHeight);
		
		sharesText.resize(width, labelHeight);
		priceText.resize(width, labelHeight);
	}
}
