/*
 * Dagger factory for ExternalBrowserHandoff. get reads HostServices from the injected provider on
 * each call and hands it to newInstance. The static create and newInstance let callers wire a
 * factory or build an instance without holding one.
 */
package tasty.desktop.handoff;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javafx.application.HostServices;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ExternalBrowserHandoff_Factory implements Factory<ExternalBrowserHandoff> {
  private final Provider<HostServices> hostServicesProvider;

  public ExternalBrowserHandoff_Factory(Provider<HostServices> hostServicesProvider) {
    this.hostServicesProvider = hostServicesProvider;
  }

  @Override
  public ExternalBrowserHandoff get() {
    // The provider is read here, not in the constructor, so HostServices is only obtained when an
    // instance is requested.
    return newInstance(hostServicesProvider.get());
  }

  /**
   * create only stores the provider; nothing is built until get.
   */
  public static ExternalBrowserHandoff_Factory create(Provider<HostServices> hostServicesProvider) {
    return new ExternalBrowserHandoff_Factory(hostServicesProvider);
  }

  public static ExternalBrowserHandoff newInstance(HostServices hostServices) {
    return new ExternalBrowserHandoff(hostServices);
  }
}
