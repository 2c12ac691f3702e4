/*
 * Skins the header cell of the underlying symbol column and adds an expand-all button to the left
 * of the normal header content whenever the position table is grouped. An observer on the table
 * state's isGroup property adds or removes the button as grouping changes. updateChildren applies
 * the same check again after the base skin updates its children. layoutChildren then reserves the
 * button's preferred width at the left edge and shifts the base content right by that amount.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.position.PositionController;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Tooltip;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableCellSkin;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.position.PositionTableState;

public class PositionSymbolHeaderCellSkin<S> extends SimpleTableCellSkin<S> {

	private final IconButton expandAllButton = NodeUtil.addStyleClass(IconButton.with(GlyphIcon.EXPAND),
			"position-table-column-underlying-symbol-expand-button");
	private final PositionTableState tableState;
	private final Observer<ChangeEvent> groupObserver;

	public PositionSymbolHeaderCellSkin(PositionController positionController, SimpleTableCell<S> control) {
		super(control);

		final ObservableList<String> styleClass = control.getStyleClass();
		// The header drops the sortable style class and takes the column-specific one instead.
		styleClass.remove("simple-table-header-cell-sortable");
		styleClass.add("position-table-column-underlying-symbol-header");

		this.tableState = positionController.getPositionTableState();
		// The observer is kept in a field so it stays reachable for as long as the skin does.
		this.groupObserver = BouleUtil.addWeakObserverAndTrigger(tableState, PositionTableState.Property.isGroup,
				change -> this.updateView(tableState.isGroup()));

		// With managed off, the parent's own layout ignores the button, and layoutChildren places
		// it by hand.
		expandAllButton.setManaged(false);
		expandAllButton.setTooltip(new Tooltip("Expand All Rows"));
		expandAllButton.setOnAction(action -> {
			// Consuming the event stops it from travelling further once the button has handled the
			// click.
			action.consume();
			positionController.toggleExpandUnderlyings();
		});
	}

	@Override
	protected void updateChildren() {
		super.updateChildren();
		// This guards calls made before the constructor assigns tableState, such as any made
		// during super(control).
		if (null != this.tableState) {
			this.updateView(this.tableState.isGroup());
		}
	}

	private void updateView(boolean isGroup) {
		final ObservableList<Node> children = getChildren();
		if (isGroup) {
			// The contains checks stop the button from being added or removed twice and skip
			// needless layout requests.
			if (!children.contains(this.expandAllButton)) {
				children.add(expandAllButton);
				this.getSkinnable().requestLayout();
			}
		} else {
			if (children.contains(this.expandAllButton)) {
				children.remove(this.expandAllButton);
				this.getSkinnable().requestLayout();
			}
		}
	}

	@Override
	protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
		// A button that was removed from the children has no parent, so the base content gets the
		// full width.
		if (expandAllButton.getParent() == null) {
			super.layoutChildren(contentX, contentY, contentWidth, contentHeight);
		} else {
			// Example: with a 20-pixel button and content starting at x=4 with width 100, the base
			// content is laid out at x=24 with width 80, and the button sits at x=4.
			final double expandAllWidth = expandAllButton.prefWidth(-1);
			super.layoutChildren(contentX + expandAllWidth, contentY, contentWidth - expandAllWidth, contentHeight);
			expandAllButton.resizeRelocate(contentX, contentY, expandAllWidth, expandAllButton.prefHeight(-1));
		}
	}
}
