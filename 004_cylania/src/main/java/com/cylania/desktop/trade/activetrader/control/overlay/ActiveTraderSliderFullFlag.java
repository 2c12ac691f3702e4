/*
 * Full-size slider flag with two parts. A header label fills a 15 px column on the left at full
 * height. Body text is right-aligned 10 px from the right edge and centred vertically.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.javafx.util.NodeUtil;

import javafx.geometry.Bounds;
import javafx.scene.control.Label;
import javafx.scene.text.Text;

/**
 * A subtype of {@link com.cylania.desktop.trade.activetrader.control.overlay.ActiveTraderSliderFlag} which displays a header {@link javafx.scene.control.Label} and body {@link javafx.scene.text.Text}.
 */
class ActiveTraderSliderFullFlag extends ActiveTraderSliderFlag {
	private final Label headerLabel = NodeUtil.addStyleClass(new Label(), "active-trader-slider-header");
	private final Text bodyText = NodeUtil.addStyleClass(new Text(), "active-trader-slider-body");

	public ActiveTraderSliderFullFlag(ActiveTraderSliderView parent) {
		super(parent);
		getChildren().addAll(headerLabel, bodyText);
	}

	@Override
	protected void layoutChildren() {
		final double height = getHeight();

		headerLabel.resizeRelocate(0, 0, 15, height);

		final Bounds bodyTextLayoutBounds = bodyText.getLayoutBounds();
		// Example: flag height 16, width 120, text height 12 and width 40 give bodyY 2 and x 70.
		final double bodyY = (height - bodyTextLayoutBounds.getHeight()) / 2;
		final double x = getWidth() - bodyTextLayoutBounds.getWidth() - 10;
		bodyText.relocate(x, bodyY);
	}

	public void setHeaderText(String text) {
		headerLabel.setText(text);
	}

	public void setBodyText(String text) {
		bodyText.setText(text);
	}

	/**
	 * Null text empties both parts, so the flag keeps its shape but shows no content.
	 */
	public void clearText() {
		setHeaderText(null);
		setBodyText(null);
	}
}
