/*
 * Provides FixedIncomeView instances from one MicroFrontendHelperFactory provider. Unlike the
 * Reusable views' factories, its scope metadata is empty, so the view is unscoped and each get
 * builds a new one.
 */
package tasty.desktop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.control.MicroFrontendHelperFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FixedIncomeView_Factory implements Factory<FixedIncomeView> {
  private final Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

  public FixedIncomeView_Factory(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider) {
    this.microFrontendHelperFactoryProvider = microFrontendHelperFactoryProvider;
  }

  @Override
  public FixedIncomeView get() {
    // Resolves the provider per call, so each view starts its own helper future.
    return newInstance(microFrontendHelperFactoryProvider.get());
  }

  public static FixedIncomeView_Factory create(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider) {
    return new FixedIncomeView_Factory(microFrontendHelperFactoryProvider);
  }

  // Static construction path that mirrors the view's injected constructor.
  public static FixedIncomeView newInstance(MicroFrontendHelperFactory microFrontendHelperFactory) {
    return new FixedIncomeView(microFrontendHelperFactory);
  }
}
