package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.activetrader.control.tablecell.PositionWorkingCell;

import com.cylania.desktop.control.LabelTextLeftGraphicRightSkin;

/**
 * Puts the text on the left at its preferred width and lets the graphic fill the remaining width
 * on the right.
 */
public class PositionWorkingCellSkin extends LabelTextLeftGraphicRightSkin<PositionWorkingCell> {

	public PositionWorkingCellSkin(PositionWorkingCell control) {
		super(control);
	}

	@Override
	protected void layoutChildren(final double contentX, final double contentY, final double contentWidth, final double contentHeight) {
		// text keeps its preferred width on the left, the graphic takes the remaining width on the right;
		// both text and graphic are assumed to be non-null
		final double prefRight = text.prefWidth(contentHeight);
		// The graphic width can turn negative when the text is wider than the cell.
		final double graphicWidth = contentWidth - prefRight;

		final double graphicHeight = graphic.prefHeight(graphicWidth);
		final double prefHeight = text.prefHeight(prefRight);

		// Text and graphic are each centred vertically on their own preferred height.
		double textAlignmentY = contentY + (contentHeight - prefHeight) / 2.0;
		text.resizeRelocate(contentX, textAlignmentY, prefRight, prefHeight);

		double graphicAlignmentY = contentY + (contentHeight - graphicHeight) / 2.0;
		graphic.resizeRelocate(contentX + contentWidth - graphicWidth, graphicAlignmentY, graphicWidth, graphicHeight);
	}

}
