/*
 * Extends the security pill with an in-the-money badge and an expired badge, both shown among the
 * option nodes and both following the pill's security. The expired badge is visible while the
 * curve-analysis expired helper reports that the security has expired. The manager's underlying
 * price feeds the in-the-money badge. Primary clicks on the pill drive the analysis manager's
 * evaluate-at date and entry selection.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.control.securitypill.SecurityPillItmBadge;
import com.cylania.desktop.control.securitypill.SecurityPillLayoutUtil;
import com.cylania.desktop.control.securitypill.SecurityPillView;
import com.cylania.javafx.util.JavaFxRunLoop;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOptionExpiredHelper;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import com.cylania.trade.model.Security;

import java.util.Arrays;

import javafx.beans.property.DoubleProperty;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.MouseUtil;

public class AnalysisSecurityPillView extends SecurityPillView {
	private final Node expiredBadge = createExpiredBadge();
	private final SecurityPillItmBadge itmBadge = new SecurityPillItmBadge();
	private final CurveAnalysisOptionExpiredHelper expiredHelper;

	public AnalysisSecurityPillView(CurveAnalysisManager analysisManager, CurveAnalysisState analysisState) {
		expiredHelper = new CurveAnalysisOptionExpiredHelper(analysisState, JavaFxRunLoop.INSTANCE);
		expiredBadge.visibleProperty().bind(expiredHelper.isExpiredProperty());
		itmBadge.securityProperty().bind(securityProperty());
		expiredHelper.securityProperty().bind(securityProperty());

		optionNodes.getNodes().addAll(Arrays.asList(
			itmBadge,
			expiredBadge
		));

		// Only primary clicks on a security with an expiration date act. One click moves the
		// evaluate-at date to that expiration, and a click count of two or more selects the
		// entries with that expiration. JavaFX first delivers a count-1 click on a double click,
		// so a double click does both.
		addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
			if(!MouseUtil.isPrimary(event)) {
				return;
			}
			event.consume();
			Security security = getSecurity();
			if(null != security && null != security.getExpirationDate()) {
				int clickCount = event.getClickCount();
				if(1 == clickCount) {
					analysisManager.setEvaluateAtDate(security.getExpirationDate());
				} else {
					analysisManager.selectEntriesWithExpirationDate(security.getExpirationDate());
				}
			}
		});

		// The bound value reaches the in-the-money badge through the accessors below.
		underlyingPriceProperty().bind(analysisManager.underlyingPriceProperty());

		getChildren().addAll(
			itmBadge,
			expiredBadge
		);
	}

	@Override
	protected void layoutOptions(InsetsHelper helper, double x, double height) {
		super.layoutOptions(helper, x, height);
		SecurityPillLayoutUtil.layoutExpiredBadge(this, expiredBadge);
		itmBadge.layoutInParent(callOrPutLabel, daysToExpirationLabel);
	}

	public double getUnderlyingPrice() {
		return itmBadge.getUnderlyingPrice();
	}

	public DoubleProperty underlyingPriceProperty() {
		return itmBadge.underlyingPriceProperty();
	}

	public void setUnderlyingPrice(double underlyingPrice) {
		itmBadge.setUnderlyingPrice(underlyingPrice);
	}
}
