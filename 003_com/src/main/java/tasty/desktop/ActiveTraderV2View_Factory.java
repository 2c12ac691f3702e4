/*
 * Builds ActiveTraderV2View instances for Dagger from two providers. The factory stores the
 * providers and resolves them only when get is called, so every call pulls fresh dependencies and
 * then runs the view constructor. The static helpers let generated components make a factory or a
 * view without going through providers.
 */
package tasty.desktop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.control.MicroFrontendHelperFactory;
import tasty.desktop.control.OrderStarter;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ActiveTraderV2View_Factory implements Factory<ActiveTraderV2View> {
  private final Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

  private final Provider<OrderStarter> orderStarterProvider;

  public ActiveTraderV2View_Factory(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider,
      Provider<OrderStarter> orderStarterProvider) {
    this.microFrontendHelperFactoryProvider = microFrontendHelperFactoryProvider;
    this.orderStarterProvider = orderStarterProvider;
  }

  /**
   * Resolves both providers at call time, so it takes whatever instance each provider's scope
   * supplies.
   */
  @Override
  public ActiveTraderV2View get() {
    return newInstance(microFrontendHelperFactoryProvider.get(), orderStarterProvider.get());
  }

  /**
   * Static entry point for generated code to wrap providers; it stores them without resolving
   * either.
   */
  public static ActiveTraderV2View_Factory create(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider,
      Provider<OrderStarter> orderStarterProvider) {
    return new ActiveTraderV2View_Factory(microFrontendHelperFactoryProvider, orderStarterProvider);
  }

  /**
   * Constructs the view directly from already-resolved dependencies.
   */
  public static ActiveTraderV2View newInstance(MicroFrontendHelperFactory microFrontendHelperFactory,
      OrderStarter orderStarter) {
    return new ActiveTraderV2View(microFrontendHelperFactory, orderStarter);
  }
}
