/*
 * Dagger factory for HandoffView. get reads a MicroFrontendHelperFactory and an
 * ExternalBrowserHandoff from their providers and builds a new view on each call. The empty
 * ScopeMetadata marks the binding unscoped, so HandoffWindow's provider returns a fresh view each
 * time it is asked.
 */
package tasty.desktop.handoff;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.control.MicroFrontendHelperFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HandoffView_Factory implements Factory<HandoffView> {
  private final Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

  private final Provider<ExternalBrowserHandoff> externalBrowserHandoffProvider;

  public HandoffView_Factory(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider,
      Provider<ExternalBrowserHandoff> externalBrowserHandoffProvider) {
    this.microFrontendHelperFactoryProvider = microFrontendHelperFactoryProvider;
    this.externalBrowserHandoffProvider = externalBrowserHandoffProvider;
  }

  @Override
  public HandoffView get() {
    // Both providers are read on every call, in the order of the view's constructor arguments.
    return newInstance(microFrontendHelperFactoryProvider.get(), externalBrowserHandoffProvider.get());
  }

  /**
   * create only stores the providers; no view is built until get.
   */
  public static HandoffView_Factory create(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider,
      Provider<ExternalBrowserHandoff> externalBrowserHandoffProvider) {
    return new HandoffView_Factory(microFrontendHelperFactoryProvider, externalBrowserHandoffProvider);
  }

  /**
   * newInstance skips the providers so a caller holding concrete dependencies can build a view
   * directly.
   */
  public static HandoffView newInstance(MicroFrontendHelperFactory microFrontendHelperFactory,
      ExternalBrowserHandoff externalBrowserHandoff) {
    return new HandoffView(microFrontendHelperFactory, externalBrowserHandoff);
  }
}
