/*
 * Provides BacktestView instances through a single MicroFrontendHelperFactory provider. Its scope
 * metadata is Reusable, yet get always builds a new view, so any reuse is applied outside this
 * class.
 */
package tasty.desktop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.control.MicroFrontendHelperFactory;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BacktestView_Factory implements Factory<BacktestView> {
  private final Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

  public BacktestView_Factory(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider) {
    this.microFrontendHelperFactoryProvider = microFrontendHelperFactoryProvider;
  }

  @Override
  public BacktestView get() {
    // The provider is resolved on each call, so every view gets its own helper future.
    return newInstance(microFrontendHelperFactoryProvider.get());
  }

  public static BacktestView_Factory create(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider) {
    return new BacktestView_Factory(microFrontendHelperFactoryProvider);
  }

  // Static construction path that needs only the helper factory.
  public static BacktestView newInstance(MicroFrontendHelperFactory microFrontendHelperFactory) {
    return new BacktestView(microFrontendHelperFactory);
  }
}
