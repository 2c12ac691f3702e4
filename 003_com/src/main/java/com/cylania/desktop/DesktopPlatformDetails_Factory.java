package com.cylania.desktop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.cylania.tw.config.TwEnvironment;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DesktopPlatformDetails_Factory implements Factory<DesktopPlatformDetails> {
  private final Provider<TwEnvironment> twEnvironmentProvider;

  public DesktopPlatformDetails_Factory(Provider<TwEnvironment> twEnvironmentProvider) {
    this.twEnvironmentProvider = twEnvironmentProvider;
  }

  @Override
  public DesktopPlatformDetails get() {
    return newInstance(twEnvironmentProvider.get());
  }

  public static DesktopPlatformDetails_Factory create(Provider<TwEnvironment> twEnvironmentProvider) {
    return new DesktopPlatformDetails_Factory(twEnvironmentProvider);
  }

  public static DesktopPlatformDetails newInstance(TwEnvironment twEnvironment) {
    return new DesktopPlatformDetails(twEnvironment);
  }
}
