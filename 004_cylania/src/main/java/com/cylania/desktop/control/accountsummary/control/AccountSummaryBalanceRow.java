/*
 * A three-column horizontal row that renders one NetLiqBalance. updateItem stores the balance in
 * the item property, and every BouleLabel passed in is bound to that property, so those labels
 * follow whichever balance the row holds. Each column label gets its own style class and a
 * preferred width of one third of the row.
 */
package com.cylania.desktop.control.accountsummary.control;

import com.cylania.javafx.boule.control.BouleLabel;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.trade.model.NetLiqBalance;

import java.util.Collections;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

public class AccountSummaryBalanceRow extends HBox implements CellRenderer<NetLiqBalance> {
	public static final String CSS_CLASS = "account-summary-balance-row";
	/**
	 * Divisor for the column widths: a 600 px row gives each label a preferred width of 200 px.
	 */
	public static final int NUMBER_OF_CHILDREN = 3;
	
	// fields
	private final ObjectProperty<NetLiqBalance> item = new SimpleObjectProperty<>(this, "item");
	
	// constructors
	public AccountSummaryBalanceRow(Label left, Label center, Label right) {
		// Header rows use this form, so no label is bound to the item and their text stays fixed.
		this(left, center, right, Collections.emptyList());
	}
		
	public AccountSummaryBalanceRow(Label left, Label center, Label right, List<BouleLabel> bouleLabels) {
		getStyleClass().add(CSS_CLASS);
		
		getChildren().addAll(left, center, right);
		
		setupChild(left, "account-summary-balance-row-label-left");
		setupChild(center, "account-summary-balance-row-label-center");
		setupChild(right, "account-summary-balance-row-label-right");
		
		// After binding, these labels' item can only change through this row's item property.
		bouleLabels.stream().forEach(bouleLabel -> bouleLabel.itemProperty().bind(itemProperty()));
	}
	
	private void setupChild(Label label, String styleClass) {
		label.getStyleClass().add(styleClass);
		// The binding recomputes on resize, so the columns stay equal as the row width changes.
		label.prefWidthProperty().bind(widthProperty().divide(NUMBER_OF_CHILDREN));
		// ALWAYS lets each label take part of any extra horizontal space.
		HBox.setHgrow(label, Priority.ALWAYS);
	}
	
	public ObjectProperty<NetLiqBalance> itemProperty() {
		return item;
	}

	@Override
	public void setUpRenderer() {}
	
	@Override
	public NetLiqBalance getItem() {
		return itemProperty().get();
	}
	
	@Override
	public void updateItem(int index, NetLiqBalance item) {
		// The index is ignored; only the balance drives the bound labels.
		itemProperty().set(item);
	}

	@Override
	public void tearDownRenderer() {}
}
