/*
 * Fills the four injected fields of DesktopApp from Dagger providers. create and the constructor
 * capture one provider per field. injectMembers pulls a value from each provider and writes it
 * straight into the package-private fields, which is why this class must share DesktopApp's
 * package. The static inject helpers set a single field each from a given provider.
 */
package com.cylania.desktop;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.ui.manager.PreferenceManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DesktopApp_MembersInjector implements MembersInjector<DesktopApp> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public DesktopApp_MembersInjector(
      Provider<Bus> eventBusProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    // These assert checks run only when assertions are enabled with -ea; otherwise a null provider
    // fails later, at get.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    assert windowDimensionManagerProvider != null;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    assert preferenceManagerProvider != null;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static MembersInjector<DesktopApp> create(
      Provider<Bus> eventBusProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new DesktopApp_MembersInjector(
        eventBusProvider,
        desktopPreferencesProvider,
        windowDimensionManagerProvider,
        preferenceManagerProvider);
  }

  @Override
  public void injectMembers(DesktopApp instance) {
    // A null target fails fast with a message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so injecting twice may hand out new instances if a
    // provider is not scoped.
    instance.eventBus = eventBusProvider.get();
    instance.desktopPreferences = desktopPreferencesProvider.get();
    instance.windowDimensionManager = windowDimensionManagerProvider.get();
    instance.preferenceManager = preferenceManagerProvider.get();
  }

  /**
   * These static helpers write one field each and do not check the instance for null.
   */
  public static void injectEventBus(DesktopApp instance, Provider<Bus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectDesktopPreferences(
      DesktopApp instance, Provider<DesktopPreferences> desktopPreferencesProvider) {
    instance.desktopPreferences = desktopPreferencesProvider.get();
  }

  public static void injectWindowDimensionManager(
      DesktopApp instance, Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    instance.windowDimensionManager = windowDimensionManagerProvider.get();
  }

  public static void injectPreferenceManager(
      DesktopApp instance, Provider<PreferenceManager> preferenceManagerProvider) {
    instance.preferenceManager = preferenceManagerProvider.get();
  }
}
