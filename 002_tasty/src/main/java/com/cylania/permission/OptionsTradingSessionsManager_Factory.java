/*
 * Builds OptionsTradingSessionsManager objects for dependency injection from four providers: run
 * loop, instrument store, selected security manager and feature flag manager. get reads each
 * provider once per call and hands the values to newInstance in constructor order, so every call
 * yields a new manager. That new manager subscribes to the selection and flag managers and may
 * start a fetch as soon as it is built.
 */
package com.cylania.permission;

import com.cylania.runloop.RunLoop;
import com.cylania.ui.manager.SelectedSecurityManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OptionsTradingSessionsManager_Factory implements Factory<OptionsTradingSessionsManager> {
  /**
   * Providers are kept unresolved until get runs, so building the factory touches none of the
   * dependencies.
   */
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<EquityInstrumentStore> equityInstrumentStoreProvider;
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;
  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public OptionsTradingSessionsManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<EquityInstrumentStore> equityInstrumentStoreProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.equityInstrumentStoreProvider = equityInstrumentStoreProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public OptionsTradingSessionsManager get() {
    // Argument order must match the constructor; in particular the store and the two managers are
    // distinct types, so a mismatch fails to compile rather than swapping silently.
    return newInstance(runLoopProvider.get(), equityInstrumentStoreProvider.get(), selectedSecurityManagerProvider.get(), featureFlagManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static OptionsTradingSessionsManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<EquityInstrumentStore> equityInstrumentStoreProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new OptionsTradingSessionsManager_Factory(runLoopProvider, equityInstrumentStoreProvider, selectedSecurityManagerProvider, featureFlagManagerProvider);
  }

  /**
   * Direct construction from values already at hand; get routes through here.
   */
  public static OptionsTradingSessionsManager newInstance(RunLoop runLoop, EquityInstrumentStore equityInstrumentStore, SelectedSecurityManager selectedSecurityManager, FeatureFlagManager featureFlagManager) {
    return new OptionsTradingSessionsManager(runLoop, equityInstrumentStore, selectedSecurityManager, featureFlagManager);
  }
}
