/*
 * Places an alert entry form and the alert list side by side in two equal columns separated by a
 * fixed gap. The list view is built here from the manager, while the form is supplied by the
 * caller.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.ui.manager.QuoteAlertsManager;

import javafx.geometry.Insets;
import javafx.scene.layout.Region;

import javax.inject.Inject;

public class QuoteAlertsSmallPanel extends Region {
	protected final QuoteAlertFormView quoteAlertFormView;
	protected final QuoteAlertsView quoteAlertsView;
	
	@Inject
	public QuoteAlertsSmallPanel(QuoteAlertFormView quoteAlertFormView, QuoteAlertsManager quoteAlertsManager) {
		this.quoteAlertFormView = quoteAlertFormView;
		quoteAlertsView = new QuoteAlertsView(quoteAlertsManager);
		
		getChildren().addAll(quoteAlertFormView, quoteAlertsView);
	}
	
	
	@Override
	protected void layoutChildren() {
		Insets insets = getInsets();
		
		double contentX = insets.getLeft();
		double contentY = insets.getTop();
		double contentWidth = getWidth() - contentX - insets.getRight();
		double contentHeight = getHeight() - contentY - insets.getBottom();
		
		double padding = 10;
		// Each column gets half of the width left after the 10 px gap. For example, a content
		// width of 410 gives two columns of 200, with the list starting at contentX + 210.
		double width = (contentWidth - padding) / 2;
		
		quoteAlertFormView.resizeRelocate(contentX, contentY, width, contentHeight);
		quoteAlertsView.resizeRelocate(contentX + width + padding, contentY, width, contentHeight);
	}
}
