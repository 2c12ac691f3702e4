/*
 * Puts a 30-pixel-wide vertical header strip along the left edge of a TabPane and gives the
 * remaining width to each content pane. The header's items are the tab pane's own tab list, so
 * adding or removing tabs changes the headers.
 */
package com.cylania.desktop.control;

import com.sun.javafx.scene.control.behavior.TabPaneBehavior;

import javafx.collections.ObservableList;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

public class VerticalTabPaneSkin extends BaseSimpleTabPaneSkin {
	private final VerticalTabHeadersPane header;
	
	public VerticalTabPaneSkin(TabPane tabPane){
		super(tabPane, new TabPaneBehavior(tabPane));
		header = new VerticalTabHeadersPane(this);
		ObservableList<Tab> tabs = tabPane.getTabs();
		header.setItems(tabs);
		getChildren().add(header);
	}
	
	@Override
	protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight){
		double headerWidth = 30;
		double x = contentX;
		header.resizeRelocate(contentX, contentY, headerWidth, contentHeight);
		x += headerWidth;
		double paneWidth = contentWidth - headerWidth;
		// Every content pane gets the same bounds to the right of the header. With contentWidth
		// 400 each pane is 370 wide and starts 30 pixels right of contentX.
		for(SimpleTabContentPane contentPane : contentPanes) {
			contentPane.resizeRelocate(x, contentY, paneWidth, contentHeight);
		}
	}
}
