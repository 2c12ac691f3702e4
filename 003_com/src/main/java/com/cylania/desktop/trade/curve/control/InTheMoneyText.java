package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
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

	private final CurveController curveController;
	private final OrderEntryController orderEntryController;

	private final JavaFxLoopUpdater itmUpdater;

	public InTheMoneyText(CurveController curveController) {
		super("ITM");

		// Coalesces bursts of market, price and analysis updates into at most one
		// handleMarketChanged per 33ms.
		itmUpdater = JavaFxLoopUpdater.createThrottle(33L);

		this.curveController = curveController;
		this.orderEntryController = curveController.getOrderEntryController();
		AnalysisManager am = curveController.getAnalysisManager();

		visibleProperty().bind(Bindings.createBooleanBinding(this::isInTheMoney, security, last));

		itmUpdater
				.on(orderEntryController.getMarketChangedTracker())
				.on(am.underlyingPriceProperty())
				.on(am.showAnalysisProperty())
				.thenRun(this::handleMarketChanged);

		// Sets the initial value at once instead of waiting for the first change event.
		handleMarketChanged();
	}

	private void handleMarketChanged() {
		AnalysisManager am = curveController.getAnalysisManager();
		// With analysis shown, ITM is judged against the analysis price instead of the live quote.
		if (am.isShowAnalysis()) {
			setLast(am.getUnderlyingPrice());
		} else {
			final UnderlyingQuote underlyingQuote = orderEntryController.getUnderlyingQuote();
			if (null == underlyingQuote) {
				// NaN marks "no price" and makes isInTheMoney return false.
				setLast(Double.NaN);
			} else {
				setLast(underlyingQuote.getLastOrMid());
			}
		}
	}

	private boolean isInTheMoney() {
		Security security = getSecurity();
		// Underlying-like securities have no strike, so they are never marked ITM.
		if (null == security || security.getAssetType().isUnderlyingLike()) {
			return false;
		}

		double last = getLast();
		if (!NumberUtil.isValid(last)) {
			return false;
		}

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
