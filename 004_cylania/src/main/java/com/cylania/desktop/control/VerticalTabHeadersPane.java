/*
 * Lays out one header per Tab as a vertical strip, with tabs as the items and Header cells built
 * by the cell factory. Each Header shares the TabPaneBehavior of the skin passed in and draws its
 * text rotated through VerticalTextLabelSkin. layoutChildren stacks the headers top to bottom with
 * a 3-pixel gap, each capped at the fixed cell size.
 */
package com.cylania.desktop.control;

import com.cylania.javafx.control.SimpleCollectionPane;
import com.sun.javafx.scene.control.behavior.TabPaneBehavior;
import com.sun.javafx.scene.control.skin.BehaviorSkinBase;

import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Skin;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

public class VerticalTabHeadersPane extends SimpleCollectionPane<Tab, SimpleTabHeader> {
	
	public VerticalTabHeadersPane(BehaviorSkinBase<TabPane, TabPaneBehavior> simpleTabPaneSkin){
		getStyleClass().add("simple-tab-pane-headers");
		setOrientation(Orientation.VERTICAL);
		setFixedCellSize(120);
		// Casts the skin's behavior to TabPaneBehavior, so every header cell drives the same tab
		// pane's behavior.
		setCellFactory(view -> {
			Header simpleTabHeader = new Header((TabPaneBehavior) simpleTabPaneSkin.getBehavior());
			return simpleTabHeader;
		});
	}
	
	@Override
	protected void layoutChildren(){
		double width = getWidth();
		double maxHeight = getFixedCellSize();
		ObservableList<Node> children = getChildren();
		int count = children.size();
		double padding = 3;
		// Shares the height among all headers after gaps. With height 300 and 3 headers this gives
		// (300 - 6) / 3 = 98, under the 120 cap. A single header in 500 pixels is capped at 120,
		// and with no children the loop places nothing.
		double prefHeight = (getHeight() - padding * (count - 1)) / count;
		double height = Math.min(maxHeight, prefHeight);
		double x = 0, y = 0;
		for(Node node : children) {
			node.resizeRelocate(x, y, width, height);
			y += padding + height;
		}
	}
	
	/**
	 * A tab header whose label text is drawn vertically, with an extra style class so CSS can tell
	 * it apart from horizontal headers.
	 */
	static class Header extends SimpleTabHeader {
		public Header(TabPaneBehavior behavior){
			super(behavior);
			getStyleClass().add("simple-tab-pane-header-label-vertical");
		}
		
		@Override
		protected Skin<?> createDefaultSkin(){
			return new VerticalTextLabelSkin<>(this);
		}
	}
}
