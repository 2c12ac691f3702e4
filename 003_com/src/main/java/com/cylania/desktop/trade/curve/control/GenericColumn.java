/*
 * Lays out a column in three bands: an upper collection view, a fixed 30-pixel ruler label and a
 * lower collection view. Subclasses supply both views and their item type. The constructor builds
 * the parts in a fixed order, and layoutChildren sizes them on every layout pass.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.javafx.control.VerticalClippedCollectionPane;
import com.cylania.javafx.control.DynamicFontSizeTextUtil;

/**
 * Column in a curve display. Splits its contents evenly (with a small ruler in the middle) for option chain display.
 */
public abstract class GenericColumn<T> extends Region {
	protected final Label rulerLabel;
	protected final CurveController curveController;

	protected final VerticalClippedCollectionPane<T> buySideView;
	protected final VerticalClippedCollectionPane<T> sellSideView;

	public GenericColumn(CurveController curveController) {
		rulerLabel = createRulerLabel();

		// curveController is assigned before the two view factories run, so subclass factories may
		// use it; only createRulerLabel runs before it is set.
		this.curveController = curveController;

		buySideView = createBuySideView();
		sellSideView = createSellSideView();

		getChildren().addAll(rulerLabel, buySideView, sellSideView);
	}

	protected Label createRulerLabel() {
		return new Label();
	}

	protected abstract VerticalClippedCollectionPane<T> createBuySideView();
	protected abstract VerticalClippedCollectionPane<T> createSellSideView();

	@Override
	protected void layoutChildren() {
		double w = getWidth();
		double h = getHeight();
		double rh = 30;

		double pricesHeight = h-rh;
		// Example: a 330-pixel-high column leaves 300 for prices, so the upper view spans 0 to
		// 150, the ruler 150 to 180 and the lower view 180 to 330.
		double heightEach = pricesHeight/2;

		buySideView.resizeRelocate(0, 0, w, heightEach);
		// Adjusts the ruler font so its text fits within the column width less 3 pixels before the
		// label is placed.
		DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(rulerLabel.fontProperty(), rulerLabel, w-3);
		rulerLabel.resizeRelocate(0, heightEach, w, rh);
		sellSideView.resizeRelocate(0, heightEach+rh, w, heightEach);
	}
}
