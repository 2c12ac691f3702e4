/*
 * Dagger factory that builds UnsupportedOtpManager with its no-argument constructor.
 */
package com.cylania.tw.ui.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata()
@QualifierMetadata
@DaggerGenerated
public final class UnsupportedOtpManager_Factory implements Factory<UnsupportedOtpManager> {
  public UnsupportedOtpManager_Factory() {
  }

  @Override
  public UnsupportedOtpManager get() {
    // Creates a new manager on every call; the factory holds no instance.
    return newInstance();
  }

  public static UnsupportedOtpManager_Factory create() {
    return new UnsupportedOtpManager_Factory();
  }

  public static UnsupportedOtpManager newInstance() {
    return new UnsupportedOtpManager();
  }
}
