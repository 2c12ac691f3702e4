/*
 * Shows an order entry with its legs listed below the base top row. The legs pane has one fixed
 * 21-pixel cell per leg, and each cell is bound to the view's futures-spread flag. Whenever the
 * order changes, the legs are replaced and the flag is recomputed from them.
 */
package com.cylania.desktop.control.order;

import com.cylania.boule.BouleArray;
import com.cylania.desktop.control.securitypill.ReadOnlyQuantityField;
import com.cylania.desktop.control.securitypill.SecurityEntryActionPillView;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.SecurityEntriesUtil;

import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;

import com.cylania.javafx.control.SimpleCollectionPane;

public class OrderEntryView extends OrderView<OrderEntry> {
	protected final SimpleCollectionPane<OrderEntryLeg, SecurityEntryActionPillView.OrderEntryLegView> legsCollectionPane;
	
	public OrderEntryView() {
		// The base constructor has already added the symbol, time-in-force and trade price
		// children, so the legs pane is added after them.
		this.legsCollectionPane = new SimpleCollectionPane<>();
		
		getChildren().add(legsCollectionPane);
		setupLegsCollectionPane();
		// The base constructor does not call setupInitialChildLayout, so it is called here, once
		// the legs pane exists.
		setupInitialChildLayout();
	}
	
	@Override
	protected void setupInitialChildLayout() {
		super.setupInitialChildLayout();
		
		// COLLECTION_OFFSET is 90 + 10 / 2 = 95, so the legs sit at x 95, just below the 30-pixel
		// top row.
		legsCollectionPane.relocate(COLLECTION_OFFSET, 30);
	}
	
	protected void setupLegsCollectionPane() {
		legsCollectionPane.getStyleClass().add("grouped-security-pill");
		legsCollectionPane.setCellFactory(pane -> {
			SecurityEntryActionPillView.OrderEntryLegView view = new SecurityEntryActionPillView.OrderEntryLegView(new ReadOnlyQuantityField());
			// Each new cell follows the view-wide futures-spread flag, so changing the flag later
			// updates every existing cell.
			view.futuresSpreadProperty().bind(futuresSpread);
			return view;
		});
		// The cell size matches the base SECONDARY_ROW_HEIGHT of 21, which computePrefHeight uses
		// per leg.
		legsCollectionPane.setFixedCellSize(21);
	}
	
	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		
		// The pane fills everything right of x 95 and below the top row, matching the position set
		// in setupInitialChildLayout.
		legsCollectionPane.resize(getWidth() - COLLECTION_OFFSET, getHeight() - 30);
	}

	@Override
	protected void handleOrderChanged(ObservableValue<? extends OrderEntry> observableValue, OrderEntry oldValue, OrderEntry newValue) {
		// The base handler updates the symbol and time-in-force text before the legs are swapped
		// here.
		super.handleOrderChanged(observableValue, oldValue, newValue);
		
		if (null == newValue) {
			// A null order clears the list. The futures-spread flag keeps its last value.
			legsCollectionPane.setItems(FXCollections.emptyObservableList());
		} else {
			BouleArray<OrderEntryLeg> orderEntryLegs = newValue.getLegs();
			setFuturesSpread(SecurityEntriesUtil.isFuturesCalendarSpread(orderEntryLegs));
			legsCollectionPane.setItems(FXCollections.observableList(orderEntryLegs));
		}
	}
	
}
