/*
 * A cost row used as a dropdown header. It adds a collapse toggle and exposes the toggle's
 * collapsed property, which CollapsibleCostInfoDropdown listens to in order to show or hide its
 * rows. Style classes later added to the header are also copied onto both labels.
 */
package com.cylania.desktop.trade.costinfo.control;

import com.cylania.desktop.control.CollapsibleToggleButton;
import com.cylania.trade.model.Cost;

import javafx.beans.property.BooleanProperty;
import javafx.collections.ListChangeListener;

import com.cylania.javafx.util.InsetsHelper;

public class CostInfoHeaderView extends CostInfoView {
	
	private final CollapsibleToggleButton collapseButton;
	
	public CostInfoHeaderView(String title, Cost cost) {
		super(title, cost);
		this.collapseButton = CollapsibleToggleButton.collapseDown();
		getStyleClass().addListener((ListChangeListener<? super String>) change -> {
			// next() must be called to move onto the first change batch before getAddedSubList()
			// can be read.
			change.next();
			change.getAddedSubList().forEach(this::addStyleClassToChildren);
		});
		getChildren().add(collapseButton);
	}
	
	public BooleanProperty collapsedProperty() {
		return collapseButton.collapsedProperty();
	}
	
	public void hideDropdown() {
		// collapsedProperty() stays usable afterwards, but the user has no control left to change
		// it.
		getChildren().remove(collapseButton);
	}
	
	private void addStyleClassToChildren(String styleClass) {
		left.getStyleClass().add(styleClass);
		right.getStyleClass().add(styleClass);
	}
	
	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		InsetsHelper helper = InsetsHelper.create(this);
		// Pins the 30x30 toggle at the helper's right-to-left start and top, inside the 30 px gap
		// that CostInfoView leaves at the right.
		helper.rightToLeft(collapseButton, helper.getRightToLeftStart(), helper.getTop(), 30.0, 30.0);
	}
	
}
