/*
 * List cell that hosts one TickColumn as its only graphic and points it at the cell's current
 * CurveColumn. The column is taken from the provider once, at construction, and reused for every
 * item the cell shows. An empty or null item resets the column through update(null).
 */
package com.cylania.desktop.trade.curve.control;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Skin;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.CollectionCell;
import tasty.ui.orderentry.curve.CurveColumn;

public class TickColumnCell extends CollectionCell<CurveColumn> {

	private final TickColumn column;
	
	@Inject
	public TickColumnCell(Provider<TickColumn> tickColumnProvider) {
		getStyleClass().add("trade-curve-tick-column-cell");
		
		column = tickColumnProvider.get();

		setPrefHeight(0d);

		setGraphic(column);
		setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
	}
	
	@Override
	protected void updateItem(CurveColumn rulerTicker, boolean empty) {
		super.updateItem(rulerTicker, empty);
		if (!empty && null != rulerTicker) {
			column.update(rulerTicker);
		} else {
			column.update(null);
		}
	}

	protected Skin<?> createDefaultSkin() {
		return new TickColumnCellSkin(this);
	}
}
