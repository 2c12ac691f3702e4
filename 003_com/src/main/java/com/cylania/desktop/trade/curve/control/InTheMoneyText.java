/*
 * Shows an "ITM" marker that is visible only when its security is an option in the money against a
 * reference underlying price. While analysis is shown, that price comes from the analysis state's
 * underlying price; otherwise it comes from the live underlying quote. A throttled updater
 * refreshes it. Visibility is a binding over the security and price properties, so setting either
 * one re-evaluates it.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.runloop.RunLoop;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;

import javafx.beans.binding.Bindings;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

import com.cylania.util.NumberUtil;
import com.cylania.javafx.control.PlainText;

public class InTheMoneyText extends PlainText {
	private final ObjectProperty<Security> security = new SimpleObjectProperty<>(this, "security");
	private final DoubleProperty last = new SimpleDoubleProperty(this, "last");

	private final CurveAnalysisState analysisState;
	private final MarketChangedTracker marketChangedTracker;

	private final JavaFxLoopUpdater itmUpdater;

	public InTheMoneyText(CurveController curveController) {
		this(curveController.getAnalysisManager().getAnalysisState(), curveController.getOrderEntryController().getMarketChangedTracker());
	}

	public InTheMoneyText(CurveAnalysisState analysisState, MarketChangedTracker marketChangedTracker) {
		super("ITM");

		// Refreshes are routed through a throttle at the RunLoop.FPS_30 rate.
		itmUpdater = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_30);

		this.analysisState = analysisState;
		this.marketChangedTracker = marketChangedTracker;

		// Reevaluated whenever security or last changes; no other input is listed as a dependency.
		visibleProperty().bind(Bindings.createBooleanBinding(this::isInTheMoney, security, last));

		// Reruns handleMarketChanged when the tracked market changes or when the analysis
		// underlying price or show-analysis flag changes.
		itmUpdater
				.on(marketChangedTracker)
				.on(analysisState, CurveAnalysisState.Property.underlyingPrice, CurveAnalysisState.Property.showAnalysis)
				.thenRun(this::handleMarketChanged);

		// Runs once now so the price is set before any event arrives.
		handleMarketChanged();
	}

	private void handleMarketChanged() {
		if (analysisState.isShowAnalysis()) {
			setLast(analysisState.getUnderlyingPrice());
		} else {
			final UnderlyingQuote underlyingQuote = marketChangedTracker.getUnderlyingStockQuote();
			if (null == underlyingQuote) {
				// With no underlying quote the price becomes NaN.
				setLast(Double.NaN);
			} else {
				setLast(underlyingQuote.getLastOrMid());
			}
		}
	}

	private boolean isInTheMoney() {
		Security security = getSecurity();
		// A missing security or an underlying-like asset never shows the marker.
		if (null == security || security.getAssetType().isUnderlyingLike()) {
			return false;
		}

		double last = getLast();
		if (!NumberUtil.isValid(last)) {
			return false;
		}

		// For example, a call with strike 100 and last 105 passes (call, 100, 105) to OptionUtil.
		return OptionUtil.isInTheMoney(security.getCallOrPut(), security.getStrikePrice(), last);
	}

	public Security getSecurity() {
		return security.get();
	}

	public ObjectProperty<Security> securityProperty() {
		return security;
	}

	public void setSecurity(Security security) {
		this.security.set(security);
	}

	public double getLast() {
		return last.get();
	}

	public DoubleProperty lastProperty() {
		return last;
	}

	public void setLast(double last) {
		this.last.set(last);
	}
}
