/*
 * Supplies CenterHeader instances for Dagger. It holds one Provider per constructor argument, and
 * on each get it resolves four of them but hands the SymbolSearch provider through unresolved, so
 * CenterHeader itself decides when to obtain its SymbolSearch.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.StartOrderHelper;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

/**
 * A {@link Factory} for generating {@link CenterHeader} instances.
 */
public final class CenterHeader_Factory implements Factory<CenterHeader> {
  /**
   * The providers are kept rather than resolved at construction; each get call asks them again,
   * and whether that yields new objects depends on how they are scoped.
   */
  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<StartOrderHelper> startOrderHelperProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  /**
   * Passed on as a Provider to match the CenterHeader constructor, which calls get on it once.
   */
  private final Provider<SymbolSearch> symbolSearchProvider;

  public CenterHeader_Factory(Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<StartOrderHelper> startOrderHelperProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<SymbolSearch> symbolSearchProvider) {
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.startOrderHelperProvider = startOrderHelperProvider;
    this.remoteDesktopPreferencesProvider = remoteDesktopPreferencesProvider;
    this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
    this.symbolSearchProvider = symbolSearchProvider;
  }

  @Override
  public CenterHeader get() {
    // Every call builds a new CenterHeader; none is cached here.
    return newInstance(selectedSecurityControllerProvider.get(), startOrderHelperProvider.get(), remoteDesktopPreferencesProvider.get(), localDesktopPreferencesProvider.get(), symbolSearchProvider);
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get is called.
   */
  public static CenterHeader_Factory create(
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<StartOrderHelper> startOrderHelperProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<SymbolSearch> symbolSearchProvider) {
    return new CenterHeader_Factory(selectedSecurityControllerProvider, startOrderHelperProvider, remoteDesktopPreferencesProvider, localDesktopPreferencesProvider, symbolSearchProvider);
  }

  /**
   * Builds a CenterHeader from arguments the caller has already resolved, except
   * symbolSearchProvider, which the constructor resolves itself.
   */
  public static CenterHeader newInstance(SelectedSecurityController selectedSecurityController,
      StartOrderHelper startOrderHelper,
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferences,
      LocalDesktopPreferences localDesktopPreferences,
      Provider<SymbolSearch> symbolSearchProvider) {
    return new CenterHeader(selectedSecurityController, startOrderHelper, remoteDesktopPreferences, localDesktopPreferences, symbolSearchProvider);
  }
}
