/*
 * Supplies BacktestingView to Dagger. The factory holds one provider and resolves it on each get
 * call, then hands the result to the view constructor; create and newInstance expose the same two
 * steps statically.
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
public final class BacktestingView_Factory implements Factory<BacktestingView> {
  private final Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

  public BacktestingView_Factory(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider) {
    this.microFrontendHelperFactoryProvider = microFrontendHelperFactoryProvider;
  }

  /**
   * Each call resolves the provider and builds a new view.
   */
  @Override
  public BacktestingView get() {
    return newInstance(microFrontendHelperFactoryProvider.get());
  }

  public static BacktestingView_Factory create(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider) {
    return new BacktestingView_Factory(microFrontendHelperFactoryProvider);
  }

  /**
   * Bypasses providers for callers that already hold the helper factory.
   */
  public static BacktestingView newInstance(MicroFrontendHelperFactory microFrontendHelperFactory) {
    return new BacktestingView(microFrontendHelperFactory);
  }
}
