/*
 * Keeps a read-only expired flag for one security. The flag is true only while the analysis is
 * shown and its evaluate-at date falls after the security's expiration date. A 33 ms throttled
 * updater recomputes the flag whenever the show-analysis setting, the evaluate-at date or the
 * security changes.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Security;

import java.util.Date;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleObjectProperty;

public class AnalysisExpiredHelper {
	private final ReadOnlyBooleanWrapper isExpired = new ReadOnlyBooleanWrapper(this, "expired", false);
	private final ObjectProperty<Security> security = new SimpleObjectProperty<>(this, "security");
	private final JavaFxLoopUpdater expiredUpdater = JavaFxLoopUpdater.createThrottle(33);
	private final AnalysisManager analysisManager;

	public AnalysisExpiredHelper(AnalysisManager analysisManager) {
		this.analysisManager = analysisManager;
		expiredUpdater
			.on(analysisManager.showAnalysisProperty())
			.on(analysisManager.evaluateAtDateProperty())
			.on(security)
			.thenApplyBoolean(this::setIsExpired, this::calcExpired)
		;
	}

	/**
	 * Any missing input gives false rather than an error. Date.after is strict, so evaluating on
	 * the exact expiration instant is not expired, while evaluating one day later is.
	 */
	private boolean calcExpired() {
		if(!analysisManager.isShowAnalysis()) {
			return false;
		}
		Security security = getSecurity();
		if(null == security) {
			return false;
		}
		Date expDate = security.getExpirationDate();
		if(null == expDate) {
			return false;
		}
		Date evalAt = analysisManager.getEvaluateAtDate();
		if(null == evalAt) {
			return false;
		}
		return evalAt.after(expDate);
	}

	public boolean isIsExpired() {
		return isExpired.get();
	}

	public ReadOnlyBooleanProperty isExpiredProperty() {
		return isExpired.getReadOnlyProperty();
	}

	private void setIsExpired(boolean isExpired) {
		this.isExpired.set(isExpired);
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
}
