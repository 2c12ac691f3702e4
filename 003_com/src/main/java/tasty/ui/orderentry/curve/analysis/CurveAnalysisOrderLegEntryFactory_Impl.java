/*
 * Implements the assisted factory interface by forwarding each leg to
 * CurveAnalysisOrderLegEntry_Factory, which supplies the injected dependencies.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.trade.model.OrderEntryLeg;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Implements CurveAnalysisOrderLegEntryFactory by handing each create call to the delegate
 * factory.
 */
@DaggerGenerated
public final class CurveAnalysisOrderLegEntryFactory_Impl implements CurveAnalysisOrderLegEntryFactory {
  /**
   * Shared by every create call; it reads its providers anew each time.
   */
  private final CurveAnalysisOrderLegEntry_Factory delegateFactory;

  CurveAnalysisOrderLegEntryFactory_Impl(CurveAnalysisOrderLegEntry_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CurveAnalysisOrderLegEntry create(OrderEntryLeg orderEntryLeg) {
    return delegateFactory.get(orderEntryLeg);
  }

  public static Provider<CurveAnalysisOrderLegEntryFactory> create(
      CurveAnalysisOrderLegEntry_Factory delegateFactory) {
    // Wraps the single instance in a provider, so every lookup of the factory yields this same
    // object.
    return InstanceFactory.create(new CurveAnalysisOrderLegEntryFactory_Impl(delegateFactory));
  }
}
