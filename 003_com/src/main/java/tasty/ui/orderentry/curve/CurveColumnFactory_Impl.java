/*
 * Adapts CurveColumn_Factory to CurveColumnFactory: create passes both arguments unchanged to the
 * delegate, which builds each column with fresh dependencies from its providers.
 */
package tasty.ui.orderentry.curve;

import com.cylania.ui.orderEntry.curve.CurveTick;

import dagger.internal.InstanceFactory;


import javax.inject.Provider;

/**
 * Implements CurveColumnFactory by handing each create call to the delegate factory.
 */
public final class CurveColumnFactory_Impl implements CurveColumnFactory {
  private final CurveColumn_Factory delegateFactory;

  CurveColumnFactory_Impl(CurveColumn_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CurveColumn create(int columnIndex, CurveTick rulerTick) {
    return delegateFactory.get(columnIndex, rulerTick);
  }

  /**
   * Wraps a single adapter in a provider that returns that same adapter on every get.
   */
  public static Provider<CurveColumnFactory> create(CurveColumn_Factory delegateFactory) {
    return InstanceFactory.create(new CurveColumnFactory_Impl(delegateFactory));
  }
}
