/*
 * Dagger factory that builds IgLogo objects through the class's no-argument constructor.
 */
package com.cylania.desktop.mainbody.sidebar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IgLogo_Factory implements Factory<IgLogo> {
  @Override
  public IgLogo get() {
    // Each call constructs a new IgLogo rather than returning a stored one.
    return newInstance();
  }

  public static IgLogo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IgLogo newInstance() {
    return new IgLogo();
  }

  /**
   * The JVM creates this holder's single factory only when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final IgLogo_Factory INSTANCE = new IgLogo_Factory();
  }
}
