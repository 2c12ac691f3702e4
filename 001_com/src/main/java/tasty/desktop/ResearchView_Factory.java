/*
 * Builds ResearchView instances for dependency injection. get() takes a
 * MicroFrontendHelper.Factory and an OrderStarter from the two providers on each call and hands
 * them to the view's constructor through newInstance. create() wraps a pair of providers in a new
 * factory, and newInstance builds a view from values that are already resolved.
 */
package tasty.desktop;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.control.MicroFrontendHelper;

public final class ResearchView_Factory implements Factory<ResearchView> {
  private final Provider<MicroFrontendHelper.Factory> microFrontendHelperFactoryProvider;

  private final Provider<ResearchView.OrderStarter> orderStarterProvider;

  public ResearchView_Factory(
      Provider<MicroFrontendHelper.Factory> microFrontendHelperFactoryProvider,
      Provider<ResearchView.OrderStarter> orderStarterProvider) {
    this.microFrontendHelperFactoryProvider = microFrontendHelperFactoryProvider;
    this.orderStarterProvider = orderStarterProvider;
  }

  @Override
  public ResearchView get() {
    // Asks the helper-factory provider before the order-starter provider, then builds one new view
    // from both.
    return newInstance(microFrontendHelperFactoryProvider.get(), orderStarterProvider.get());
  }

  public static ResearchView_Factory create(
      Provider<MicroFrontendHelper.Factory> microFrontendHelperFactoryProvider,
      Provider<ResearchView.OrderStarter> orderStarterProvider) {
    return new ResearchView_Factory(microFrontendHelperFactoryProvider, orderStarterProvider);
  }

  public static ResearchView newInstance(MicroFrontendHelper.Factory microFrontendHelperFactory,
      ResearchView.OrderStarter orderStarter) {
    return new ResearchView(microFrontendHelperFactory, orderStarter);
  }
}
