/*
 * Adapts CurveOptionSlider_Factory to the CurveOptionSliderFactory interface. Callers pass only
 * the option leg, and the delegate supplies the injected dependencies.
 */
package tasty.ui.orderentry.curve;

import dagger.internal.InstanceFactory;

import com.cylania.trade.model.OrderEntryLeg;

import javax.inject.Provider;

/**
 * Implements CurveOptionSliderFactory by handing each create call to the delegate factory.
 */
public final class CurveOptionSliderFactory_Impl implements CurveOptionSliderFactory {
  private final CurveOptionSlider_Factory delegateFactory;

  CurveOptionSliderFactory_Impl(CurveOptionSlider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CurveOptionSlider create(OrderEntryLeg optionLeg) {
    return delegateFactory.get(optionLeg);
  }

  /**
   * Wraps a single adapter in an InstanceFactory, so every get() on the returned provider hands
   * back that same adapter.
   */
  public static Provider<CurveOptionSliderFactory> create(CurveOptionSlider_Factory delegateFactory) {
    return InstanceFactory.create(new CurveOptionSliderFactory_Impl(delegateFactory));
  }
}
