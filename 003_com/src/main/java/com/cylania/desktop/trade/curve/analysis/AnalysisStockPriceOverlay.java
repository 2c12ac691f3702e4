/*
 * Draws the analysis price strip above the curve: a live stock price flag, a marker for the
 * theoretical spot price, a highlight band between the two, a spot price flag and a probability
 * label. The overlay's own price position is the lower of the two prices, so its left edge sits at
 * that price. layoutChildren places the node for the higher price relative to that edge. While the
 * theo price is NaN only the live flag is laid out, and the marker, highlight and spot flag are
 * hidden.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import com.cylania.desktop.trade.curve.shape.AnalysisLiveStockPriceFlag;
import com.cylania.desktop.trade.curve.shape.AnalysisSpotPriceFlag;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.NumberFormatUtil;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.geometry.HPos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.shape.Line;
import javafx.scene.shape.Rectangle;

import com.cylania.util.Percent;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.ui.orderEntry.curve.ZoomLevel;

public class AnalysisStockPriceOverlay extends Region implements CurvePricePositionable {
	public static final String CSS_CLASS = "analysis-stock-price-overlay";
	public static final double PADDING = 2;
	public static final int HEIGHT = 18;
	public static final double SPOT_PRICE_Y = 17;

	private final CurveAnalysisManager analysisManager;
	private final CurveVirtualFlow curveVirtualFlow;
	private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");
	private final AnalysisLiveStockPriceFlag liveStockPriceFlag = NodeUtil.addStyleClass(
		new AnalysisLiveStockPriceFlag(),
		CSS_CLASS + "-live-price");
	private final Line theoSpotPriceMarker = NodeUtil.addStyleClass(
		new Line(0, 0, 0, HEIGHT),
		CSS_CLASS + "-theo-price");
	private final AnalysisSpotPriceFlag spotPriceFlag;
	private final Rectangle highlight = NodeUtil.addStyleClass(
		new Rectangle(0, 0, 0, HEIGHT - PADDING * 2),
		CSS_CLASS + "-highlight");
	private final Label probabilityLabel;

	public AnalysisStockPriceOverlay(CurveController curveController, CurveVirtualFlow curveVirtualFlow) {
		this.analysisManager = curveController.getAnalysisManager();
		this.curveVirtualFlow = curveVirtualFlow;
		probabilityLabel = NodeUtil.addStyleClass(new Label(), "numeric-value", CSS_CLASS + "-probability");
		spotPriceFlag = new AnalysisSpotPriceFlag(curveVirtualFlow, curveController, analysisManager);
		ReadOnlyProperty<UnderlyingQuote> quoteProperty = curveController
			.getOrderEntryController()
			.underlyingQuoteProperty();
		liveStockPriceFlag.quoteProperty().bind(quoteProperty);

		// With no theo price (NaN) the overlay follows the live price. Otherwise it takes the
		// smaller price, so with a live price of 100 and a theo price of 95 the overlay is
		// anchored at 95.
		pricePosition.bind(Bindings.createDoubleBinding(
			() -> {
				double theoPrice = analysisManager.getTheoSpotPrice();
				double livePrice = liveStockPriceFlag.getPricePosition();
				if(Double.isNaN(theoPrice)) {
					return livePrice;
				} else {
					return Math.min(livePrice, theoPrice);
				}
			},
			liveStockPriceFlag.pricePositionProperty(),
			analysisManager.theoSpotPriceProperty()));

		analysisManager
			.theoSpotPriceProperty()
			.addListener((InvalidationListener) observable -> requestLayout());

		// NaN is the "no theo price" value, and this binding is shared by the three nodes that
		// only make sense once a theo price exists.
		BooleanBinding theoPriceVisibleBinding = Bindings.createBooleanBinding(
			() -> {
				double value = analysisManager.getTheoSpotPrice();
				return !Double.isNaN(value);
			},
			analysisManager.theoSpotPriceProperty());

		theoSpotPriceMarker
			.visibleProperty()
			.bind(theoPriceVisibleBinding);
		highlight
			.visibleProperty()
			.bind(theoPriceVisibleBinding);
		spotPriceFlag
			.visibleProperty()
			.bind(theoPriceVisibleBinding);

		curveController
			.zoomLevelProperty()
			.addListener((ChangeListener<ZoomLevel>) (observable, oldValue, newValue) ->
				requestLayout());

		analysisManager.getStatistics().probabilityOfTheoSpotPriceProperty().addListener((ChangeListener<Percent>) (observable, oldValue, newValue) -> {
			if(null == newValue) {
				probabilityLabel.setVisible(false);
				probabilityLabel.setText(null);
			} else {
				probabilityLabel.setVisible(true);
				probabilityLabel.setText(NumberFormatUtil.percentWithFraction(newValue));
			}
		});

		getChildren().addAll(highlight, liveStockPriceFlag, theoSpotPriceMarker, spotPriceFlag, probabilityLabel);
	}

	@Override
	protected void layoutChildren() {
		if(Double.isNaN(analysisManager.getTheoSpotPrice())) {
			liveStockPriceFlag.relocate(0, 0);
			spotPriceFlag.relocate(0, SPOT_PRICE_Y);
		} else {
			boolean isSpotPriceLess = analysisManager.getTheoSpotPrice() < liveStockPriceFlag.getPricePosition();
			Node leftNode;
			Node rightNode;
			double rightPrice;
			NumericDirection highlightDirection;
			if(isSpotPriceLess) {
				leftNode = theoSpotPriceMarker;
				rightNode = liveStockPriceFlag;
				rightPrice = liveStockPriceFlag.getPricePosition();
				highlightDirection = NumericDirection.DOWN;
			} else {
				leftNode = liveStockPriceFlag;
				rightNode = theoSpotPriceMarker;
				rightPrice = analysisManager.getTheoSpotPrice();
				highlightDirection = NumericDirection.UP;
			}

			leftNode.relocate(0, 0);

			// The flow returns an x in the parent's coordinates, so subtracting this overlay's
			// layoutX gives a local x. For example, a price at 340 with the overlay at 300 gives
			// 40.
			double rightLayoutX = curveVirtualFlow.calcPriceToLayoutX(rightPrice) - getLayoutX();
			rightNode.relocate(rightLayoutX, 0);

			// When the theo price is lower, the spot flag stays at the left edge and the
			// probability label sits just outside the overlay, its right end 5 px left of x 0.
			// When it is higher, both follow the marker, and the label starts 8 px to the marker's
			// right.
			if(isSpotPriceLess) {
				spotPriceFlag.relocate(0, SPOT_PRICE_Y);
				if(probabilityLabel.isVisible()) {
					double probWidth = probabilityLabel.prefWidth(-1);
					double probX = -probWidth - 5;
					probabilityLabel.resizeRelocate(probX, 18, probWidth, 15);
				}
			} else {
				spotPriceFlag.relocate(rightLayoutX, SPOT_PRICE_Y);
				if(probabilityLabel.isVisible()) {
					double probX = rightLayoutX + 5 + 3;
					probabilityLabel.resizeRelocate(probX, 18, probabilityLabel.prefWidth(-1), 15);
				}
			}
			// The band spans from the lower price to the higher one. Its pseudo-class marks
			// whether the theo price is below (DOWN) or above (UP) the live price.
			EnumPseudo.NUMERIC_DIRECTION.clearAndSet(highlight, highlightDirection);
			highlight.relocate(PADDING / 2, 18);
			highlight.setWidth(rightLayoutX);
		}
	}

	@Override
	public double getViewWidth() {
		return 1;
	}

	@Override
	public HPos getPricePositionAlignment() {
		return HPos.LEFT;
	}

	@Override
	public ReadOnlyDoubleProperty pricePositionProperty() {
		return pricePosition;
	}
}
