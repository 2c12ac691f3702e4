/*
 * Builds FeatureFlagManager objects for dependency injection; there are no dependencies, so get
 * simply constructs a new manager on every call.
 */
package com.cylania.permission;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FeatureFlagManager_Factory implements Factory<FeatureFlagManager> {
  public FeatureFlagManager_Factory() {
  }

  @Override
  public FeatureFlagManager get() {
    return newInstance();
  }

  public static FeatureFlagManager_Factory create() {
    return new FeatureFlagManager_Factory();
  }

  /**
   * Static construction shared by get.
   */
  public static FeatureFlagManager newInstance() {
    return new FeatureFlagManager();
  }
}
