/*
 * Draws four horizontal guide lines across the overlay at the upper and lower one- and
 * two-standard-deviation price bounds of an option expiration. A TableExpirationDistributionState
 * is built from the controller's async task service, the market-change tracker and the overlay's
 * expiration, then scheduled. Whenever its distribution helper changes, handleDistributionChanged
 * asks the overlay to map each bound price to a y offset. The whole region stays hidden while
 * there is no helper with a valid time-adjusted volatility.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.math.util.DistributionHelper;
import com.cylania.ui.orderEntry.table.TableExpirationDistributionState;
import com.cylania.util.NumberUtil;

import javafx.scene.layout.Region;
import javafx.scene.shape.Line;

public class DistributionLines extends Region {
	public static final String CSS_LINE = "order-entry-table-distribution-line";

	/**
	 * Each line spans from x 0 to the region's current width and stays horizontal because its end
	 * y follows its start y, so callers only set startY.
	 */
	public Line createLine(String subClass) {
		Line line = new Line();
		line.getStyleClass().addAll(CSS_LINE, CSS_LINE + "-" + subClass);
		line.setStartX(0);
		line.endXProperty().bind(widthProperty());
		line.endYProperty().bind(line.startYProperty());
		return line;
	}

	private final OptionExpirationOverlay expirationOverlay;
	private final TableExpirationDistributionState distributionState;
	/**
	 * Kept in a field so the observer stays reachable as long as this region does; the state is
	 * given only the WeakObserver wrapper.
	 */
	private final Observer<ChangeEvent> handleDistributionChanged = ev -> handleDistributionChanged(ev);
	private final WeakObserver<ChangeEvent> weakHandleDistributionChanged = new WeakObserver<>(
			handleDistributionChanged);

	private final Line upperLine2 = createLine("2");
	private final Line upperLine1 = createLine("1");
	private final Line lowerLine1 = createLine("1");
	private final Line lowerLine2 = createLine("2");

	public DistributionLines(ProTableController proTableController,
			OptionExpirationOverlay expirationOverlay) {
		setPickOnBounds(false);
		setMouseTransparent(true);
		this.expirationOverlay = expirationOverlay;
		distributionState = new TableExpirationDistributionState(
				proTableController.getAsyncTaskService(), 
				proTableController.getOrderEntryController().getMarketChangedTracker(),
				expirationOverlay.getExpirationEntry().getExpiration());
		distributionState.addObserver(TableExpirationDistributionState.Property.distributionHelper,
				weakHandleDistributionChanged);
		distributionState.schedule();
		getChildren().addAll(upperLine2, upperLine1, lowerLine1, lowerLine2);
	}

	private void handleDistributionChanged(ChangeEvent ev) {
		DistributionHelper distributionHelper = distributionState.getDistributionHelper();
		if (null != distributionHelper
				&& NumberUtil.isValid(distributionHelper.getTimeAdjustedVolatility())) {
			setVisible(true);
			updateLines(upperLine2, lowerLine2, distributionHelper.getTwoStandardDeviationBounds());
			updateLines(upperLine1, lowerLine1, distributionHelper.getOneStandardDeviationBounds());
		} else {
			setVisible(false);
		}

	}

	private void updateLines(Line upperLine, Line lowerLine, DistributionHelper.Bounds bounds) {
		updateLine(upperLine, bounds.getUpperBound());
		updateLine(lowerLine, bounds.getLowerBound());
	}

	/**
	 * A NaN or infinite offset hides only this line; the other lines keep their positions.
	 */
	private void updateLine(Line line, double price) {
		double y = expirationOverlay.calcOffsetY(price, true);
		if (Double.isFinite(y)) {
			line.setVisible(true);
			line.setStartY(y);
		} else {
			line.setVisible(false);
		}
	}
}
