/*
 * Builds EquitiesOvernightTradingSessionsManager objects for dependency injection from three
 * providers. get reads one value from each provider and passes them to newInstance in the
 * constructor's argument order. get makes a new object on every call, so any sharing of one
 * instance is left to whatever wraps this factory.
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
public final class EquitiesOvernightTradingSessionsManager_Factory implements Factory<EquitiesOvernightTradingSessionsManager> {
  /**
   * Providers are held rather than their values, so nothing is resolved until get runs.
   */
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<EquityInstrumentStore> equityInstrumentStoreProvider;
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  public EquitiesOvernightTradingSessionsManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<EquityInstrumentStore> equityInstrumentStoreProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.equityInstrumentStoreProvider = equityInstrumentStoreProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  @Override
  public EquitiesOvernightTradingSessionsManager get() {
    // Each provider is read again on every call, and the arguments must stay in the constructor's
    // order: run loop, instrument store, selected security manager.
    return newInstance(runLoopProvider.get(), equityInstrumentStoreProvider.get(), selectedSecurityManagerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static EquitiesOvernightTradingSessionsManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<EquityInstrumentStore> equityInstrumentStoreProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new EquitiesOvernightTradingSessionsManager_Factory(runLoopProvider, equityInstrumentStoreProvider, selectedSecurityManagerProvider);
  }

  /**
   * Builds directly from values already at hand; get routes through here, so construction lives in
   * one place.
   */
  public static EquitiesOvernightTradingSessionsManager newInstance(RunLoop runLoop, EquityInstrumentStore equityInstrumentStore, SelectedSecurityManager selectedSecurityManager) {
    return new EquitiesOvernightTradingSessionsManager(runLoop, equityInstrumentStore, selectedSecurityManager);
  }
}
