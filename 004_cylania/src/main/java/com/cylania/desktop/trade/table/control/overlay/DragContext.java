/*
 * Tracks a mouse drag of one OptionLegView over the table and, while it moves, switches the leg's
 * security to the option under the pointer. handleDragDetected starts the drag and turns table
 * panning off. handleDragging resolves the picked node to a quote or strike cell and updates the
 * leg. handleEnd restores panning and records the drag, which wasDraggedAndReset then reports
 * once.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.table.control.ProTableQuoteCell;
import com.cylania.desktop.trade.table.control.ProTableStrikeCell;
import com.cylania.desktop.trade.table.model.ProTableRowEntry;
import com.cylania.desktop.trade.table.model.ProTableStrikeEntry;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Security;

import java.util.function.Supplier;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public class DragContext {
	public DragContext(OptionLegView node) {
		this.node = node;
	}

	private final OptionLegView node;
	private boolean dragging = false;
	private boolean dragged = false;

	public boolean isDragging() {
		return dragging;
	}

	public void handleDragDetected(MouseEvent ev) {
		dragging = true;
		node.proTableController.setPannable(false);
	}

	/**
	 * Only a started drag is ended; the event is consumed, and dragged is set so the next
	 * wasDraggedAndReset call returns true once.
	 */
	public void handleEnd(MouseEvent ev) {
		if (!dragging) {
			return;
		}
		ev.consume();
		node.proTableController.setPannable(true);
		dragging = false;
		dragged = true;
	}

	public boolean wasDraggedAndReset() {
		boolean result = dragged;
		dragged = false;
		return result;
	}

	public void handleDragging(MouseEvent ev) {
		ev.consume();
		Node intersectedNode = ev.getPickResult().getIntersectedNode();
		// Hovering over the dragged leg itself or over another leg view leaves the security
		// unchanged.
		if (null == intersectedNode || intersectedNode == node || intersectedNode instanceof OptionLegView) {
			return;
		} else {
			ProTableQuoteCell quoteCell = getQuoteCell(intersectedNode);
			if (null != quoteCell) {
				// Over a quote cell the column decides call or put; over a strike cell the leg
				// keeps its current call/put type and only the strike changes.
				updateLegSecurity(quoteCell, () -> quoteCell.getProTableColumn().getOptionType());
				return;
			}
			ProTableStrikeCell strikeCell = getStrikeCell(intersectedNode);
			if (null != strikeCell) {
				updateLegSecurity(strikeCell, () -> node.getOrderEntryLeg().getCallOrPut());
			}
		}
	}

	private void updateLegSecurity(SimpleTableCell<ProTableRowEntry> cell, Supplier<OptionType> optionTypeSupplier) {
		ProTableRowEntry item = cell.getItem();
		// Only strike entries supply an option strike; other row kinds are ignored.
		if (!(item instanceof ProTableStrikeEntry)) {
			return;
		}
		ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry) item;
		OptionType optionType = optionTypeSupplier.get();
		OptionStrike optionStrike = strikeEntry.getOptionStrike();
		Security security = optionStrike.getSecurity(optionType);
		node.getOrderEntryLeg().setSecurity(security);
	}

	/**
	 * Matches the node itself or its direct parent, so a child inside a cell still resolves to
	 * that cell; deeper descendants give null.
	 */
	private static ProTableQuoteCell getQuoteCell(Node target) {
		if (null == target) {
			return null;
		} else if (target instanceof ProTableQuoteCell) {
			return (ProTableQuoteCell) target;
		} else if (target.getParent() instanceof ProTableQuoteCell) {
			return (ProTableQuoteCell) target.getParent();
		} else {
			return null;
		}
	}

	private static ProTableStrikeCell getStrikeCell(Node target) {
		if (target instanceof ProTableStrikeCell) {
			return (ProTableStrikeCell) target;
		} else if (target.getParent() instanceof ProTableStrikeCell) {
			return (ProTableStrikeCell) target.getParent();
		} else {
			return null;
		}
	}
}
