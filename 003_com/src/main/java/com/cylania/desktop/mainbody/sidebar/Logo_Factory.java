package com.cylania.desktop.mainbody.sidebar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javafx.application.HostServices;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Logo_Factory implements Factory<Logo> {
  private final Provider<HostServices> hostServicesProvider;

  public Logo_Factory(Provider<HostServices> hostServicesProvider) {
    this.hostServicesProvider = hostServicesProvider;
  }

  @Override
  public Logo get() {
    return newInstance(hostServicesProvider.get());
  }

  public static Logo_Factory create(Provider<HostServices> hostServicesProvider) {
    return new Logo_Factory(hostServicesProvider);
  }

  public static Logo newInstance(HostServices hostServices) {
    return new Logo(hostServices);
  }
}
