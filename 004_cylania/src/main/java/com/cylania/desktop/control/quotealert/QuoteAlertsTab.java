/*
 * Stacks the entry form above the alert list instead of placing them side by side: the form keeps
 * a fixed height and the list fills the remaining height.
 */
package com.cylania.desktop.control.quotealert;

import javafx.geometry.Insets;

public class QuoteAlertsTab extends QuoteAlertsSmallPanel {
	
	public static final double FORM_HEIGHT = 240;
	
	public QuoteAlertsTab() {
		getStyleClass().add("quote-alerts-tab");
	}
	
	@Override
	protected void layoutChildren() {
		Insets insets = getInsets();
		
		double contentX = insets.getLeft();
		double contentY = insets.getTop();
		double contentWidth = getWidth() - contentX - insets.getRight();
		double contentHeight = getHeight() - contentY - insets.getBottom();
		
		quoteAlertFormView.resizeRelocate(contentX, contentY, contentWidth, FORM_HEIGHT);
		// The list's position and height come from the form's actual height after resizing. For
		// example, a content height of 600 gives the list 360 px starting 240 px below the top.
		double y = contentY + quoteAlertFormView.getHeight();
		double listHeight = contentHeight - quoteAlertFormView.getHeight();
		quoteAlertsView.resizeRelocate(contentX, y, contentWidth, listHeight);
	}
}
