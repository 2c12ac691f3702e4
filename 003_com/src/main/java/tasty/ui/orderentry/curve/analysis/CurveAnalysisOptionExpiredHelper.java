/*
 * Keeps an observable expired flag for one bound security and answers the same question for any
 * security on demand: isExpiredAt compares the security's expiration date with the analysis
 * state's evaluation date, and a throttled updater reruns calcExpired whenever analysis
 * visibility, the evaluation date or the bound security change, writing the result into a
 * read-only flag that views can observe.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.Security;

import java.util.Date;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Inject;

/**
 * Whether an option has expired by the analysis evaluation date: for the bound security (a slider
 * or a pill shows it while the analysis is shown), or for any security asked.
 */
public class CurveAnalysisOptionExpiredHelper {
    private final CurveAnalysisState analysisState;
    /**
     * Starts false and is written only by the updater, so after a change it can lag until the
     * throttle next runs; outside code sees it only through the read-only view.
     */
    private final ReadOnlyBooleanWrapper isExpired = new ReadOnlyBooleanWrapper(this, "expired", false);
    private final ObjectProperty<Security> security = new SimpleObjectProperty<>(this, "security");
    /**
     * Recomputes at most every 33 ms when the analysis visibility, the evaluation date or the
     * security changes.
     */
    private final JavaFxLoopUpdater expiredUpdater;

    @Inject
    public CurveAnalysisOptionExpiredHelper(CurveAnalysisState analysisState, RunLoop runLoop) {
        this.analysisState = analysisState;
        this.expiredUpdater = new JavaFxLoopUpdater(runnable -> new Throttle(runLoop, RunLoop.FPS_30, runnable));
        // calcExpired reads visibility, the evaluation date and the bound security, so all three
        // must stay in this listener list or the flag goes stale.
        expiredUpdater.on(analysisState, CurveAnalysisState.Property.showAnalysis, CurveAnalysisState.Property.evaluateAtDate)
                .on(security)
                .thenApplyBoolean(isExpired::set, this::calcExpired);
    }

    /**
     * Not expired while the analysis is hidden or without a security.
     */
    private boolean calcExpired() {
        return analysisState.isShowAnalysis() && isExpiredAt(getSecurity());
    }

    /**
     * True when the security has an expiration and the evaluation date is after it (a date equal to
     * the expiration is not expired).
     */
    public boolean isExpiredAt(Security security) {
        if (null == security) {
            return false;
        }
        Date expirationDate = security.getExpirationDate();
        Date evaluateAt = analysisState.getEvaluateAtDate();
        if (null == expirationDate || null == evaluateAt) {
            return false;
        }
        // Date.after is strict: with both dates at the same instant it returns false, so the
        // option still counts as live; one millisecond later it is expired.
        return evaluateAt.after(expirationDate);
    }

    public boolean isIsExpired() {
        return isExpired.get();
    }

    public ReadOnlyBooleanProperty isExpiredProperty() {
        return isExpired.getReadOnlyProperty();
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
