/*
 * Builds ResearchView instances from two providers: get resolves one fresh value from each
 * provider and hands both to newInstance, which calls the constructor. create only wraps the
 * providers and resolves nothing.
 */
package tasty.desktop;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.control.MicroFrontendHelperFactory;

public final class ResearchView_Factory implements Factory<ResearchView> {
  private final Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

  private final Provider<ResearchView.OrderStarter> orderStarterProvider;

  public ResearchView_Factory(Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider,
      Provider<ResearchView.OrderStarter> orderStarterProvider) {
    this.microFrontendHelperFactoryProvider = microFrontendHelperFactoryProvider;
    this.orderStarterProvider = orderStarterProvider;
  }

  @Override
  public ResearchView get() {
    // Providers are queried on every get, not when the factory is built, so each view gets
    // whatever instances the providers return at that moment.
    return newInstance(microFrontendHelperFactoryProvider.get(), orderStarterProvider.get());
  }

  public static ResearchView_Factory create(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider,
      Provider<ResearchView.OrderStarter> orderStarterProvider) {
    return new ResearchView_Factory(microFrontendHelperFactoryProvider, orderStarterProvider);
  }

  /**
   * Calls the injected constructor directly, which lets a caller that already has both
   * dependencies skip the providers.
   */
  public static ResearchView newInstance(MicroFrontendHelperFactory microFrontendHelperFactory,
      ResearchView.OrderStarter orderStarter) {
    return new ResearchView(microFrontendHelperFactory, orderStarter);
  }
}
