/*
 * Builds TastyIgView for Dagger. Each get() asks the provider for an IgFrontendHelperFactory and
 * builds a new view with it, and that view starts loading its helper right away. With no scope
 * given, no view is reused, so every caller gets its own.
 */
package tasty.desktop.ig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.control.IgFrontendHelperFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TastyIgView_Factory implements Factory<TastyIgView> {
  private final Provider<IgFrontendHelperFactory> igFrontendHelperFactoryProvider;

  public TastyIgView_Factory(Provider<IgFrontendHelperFactory> igFrontendHelperFactoryProvider) {
    this.igFrontendHelperFactoryProvider = igFrontendHelperFactoryProvider;
  }

  @Override
  public TastyIgView get() {
    return newInstance(igFrontendHelperFactoryProvider.get());
  }

  public static TastyIgView_Factory create(
      Provider<IgFrontendHelperFactory> igFrontendHelperFactoryProvider) {
    return new TastyIgView_Factory(igFrontendHelperFactoryProvider);
  }

  /**
   * Static path for callers that already hold the helper factory.
   */
  public static TastyIgView newInstance(IgFrontendHelperFactory igFrontendHelperFactory) {
    return new TastyIgView(igFrontendHelperFactory);
  }
}
