/*
 * Mirrors the state of a MiniCurveStockSlider onto this MiniSlider node: its visibility, price
 * position, stock leg and text. For each property, the constructor first adds a listener and then
 * copies the current value. That way the node matches the source from the start and follows every
 * later change. The price position is held in a local property and exposed as read-only.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.trade.model.AssetType;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;

import tasty.ui.orderentry.curve.MiniCurveStockSlider;

public class StockMiniSlider extends MiniSlider {

	/**
	 * Only the listener on the source slider's price position writes this, and readers reach it
	 * through pricePositionProperty.
	 */
	private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");

	/**
	 * Callers pass only the CurveVirtualFlow, and the injector supplies the CurveController and
	 * the MiniCurveStockSlider.
	 */
	@AssistedFactory
	public interface Factory {
		StockMiniSlider create(CurveVirtualFlow curveVirtualFlow);
	}

	@AssistedInject
	public StockMiniSlider(@Assisted CurveVirtualFlow curveVirtualFlow, CurveController curveController, MiniCurveStockSlider miniStockSlider) {
		super(curveVirtualFlow, curveController);

		miniStockSlider.visibleProperty().addSimpleListener(visible -> setVisible(visible));
		setVisible(miniStockSlider.isVisible());

		miniStockSlider.pricePositionProperty().addSimpleListener(pricePosition::set);
		pricePosition.set(miniStockSlider.getPricePosition());
		miniStockSlider.stockLegProperty().addSimpleListener(value -> setOrderEntryLeg(value));
		setOrderEntryLeg(miniStockSlider.getStockLeg());
		// Like the other properties, the text is read at construction as well.
		miniStockSlider.textProperty().addSimpleListener(text::setText);
		text.setText(miniStockSlider.getText());
	}

	@Override
	protected void handleShortAssetType(AssetType assetType) {
		
	}

	@Override
	protected void handleLongAssetType(AssetType assetType) {
		
	}

	@Override
	public ReadOnlyDoubleProperty pricePositionProperty() {
		return pricePosition;
	}
}
