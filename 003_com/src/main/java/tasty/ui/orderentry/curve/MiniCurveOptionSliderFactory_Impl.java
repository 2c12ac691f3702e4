/*
 * Adapts MiniCurveOptionSlider_Factory to the MiniCurveOptionSliderFactory interface, so callers
 * supply only the leg.
 */
package tasty.ui.orderentry.curve;

import dagger.internal.InstanceFactory;

import com.cylania.trade.model.OrderEntryLeg;

import javax.inject.Provider;

/**
 * Implements MiniCurveOptionSliderFactory by handing each create call to the delegate factory.
 */
public final class MiniCurveOptionSliderFactory_Impl implements MiniCurveOptionSliderFactory {
  private final MiniCurveOptionSlider_Factory delegateFactory;

  MiniCurveOptionSliderFactory_Impl(MiniCurveOptionSlider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MiniCurveOptionSlider create(OrderEntryLeg optionLeg) {
    // Every call builds a new slider; nothing is cached per leg.
    return delegateFactory.get(optionLeg);
  }

  public static Provider<MiniCurveOptionSliderFactory> create(MiniCurveOptionSlider_Factory delegateFactory) {
    // Wraps a single Impl in an InstanceFactory, so every request to the returned provider yields
    // that same Impl.
    return InstanceFactory.create(new MiniCurveOptionSliderFactory_Impl(delegateFactory));
  }
}
