/*
 * Assisted factory: callers pass only the leg, and Dagger fills in the accounts manager and market
 * tracker.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.trade.model.OrderEntryLeg;

import dagger.assisted.AssistedFactory;

/**
 * Creates the analysis row of an order leg.
 */
@AssistedFactory
public interface CurveAnalysisOrderLegEntryFactory {
    CurveAnalysisOrderLegEntry create(OrderEntryLeg orderEntryLeg);
}
