package com.cylania.desktop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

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
  @Override
  public DesktopPlatformDetails get() {
    return newInstance();
  }

  public static DesktopPlatformDetails_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DesktopPlatformDetails newInstance() {
    return new DesktopPlatformDetails();
  }

  private static final class InstanceHolder {
    private static final DesktopPlatformDetails_Factory INSTANCE = new DesktopPlatformDetails_Factory();
  }
}
