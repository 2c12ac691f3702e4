/*
 * Implements dagger's MembersInjector for BrokerageLoginView by holding one Provider for each of
 * its four @Inject fields. injectMembers calls get on every provider and writes the results
 * directly into the view's package-visible fields. create is a static factory for the constructor.
 * The static inject methods each set a single field from a given provider, without building an
 * injector.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.javafx.validation.ValidationHelperFactory;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javafx.application.HostServices;

import javax.inject.Provider;

public final class BrokerageLoginView_MembersInjector implements MembersInjector<BrokerageLoginView> {
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<ValidationHelperFactory> validationHelperFactoryProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  public BrokerageLoginView_MembersInjector(
      Provider<HostServices> hostServicesProvider,
      Provider<ValidationHelperFactory> validationHelperFactoryProvider,
      Provider<Bus> eventBusProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // fails with a NullPointerException at injection time.
    assert hostServicesProvider != null;
    this.hostServicesProvider = hostServicesProvider;
    assert validationHelperFactoryProvider != null;
    this.validationHelperFactoryProvider = validationHelperFactoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
  }

  public static MembersInjector<BrokerageLoginView> create(
      Provider<HostServices> hostServicesProvider,
      Provider<ValidationHelperFactory> validationHelperFactoryProvider,
      Provider<Bus> eventBusProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider) {
    return new BrokerageLoginView_MembersInjector(
        hostServicesProvider,
        validationHelperFactoryProvider,
        eventBusProvider,
        desktopPreferencesProvider);
  }

  @Override
  public void injectMembers(BrokerageLoginView instance) {
    // A null target is rejected before any provider is touched, so no get call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called again on every injection, so whether two views share an instance depends on
    // how each provider is bound.
    instance.hostServices = hostServicesProvider.get();
    instance.validationHelperFactory = validationHelperFactoryProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.desktopPreferences = desktopPreferencesProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do not check the instance for null.
   */
  public static void injectHostServices(
      BrokerageLoginView instance, Provider<HostServices> hostServicesProvider) {
    instance.hostServices = hostServicesProvider.get();
  }

  public static void injectValidationHelperFactory(
      BrokerageLoginView instance,
      Provider<ValidationHelperFactory> validationHelperFactoryProvider) {
    instance.validationHelperFactory = validationHelperFactoryProvider.get();
  }

  public static void injectEventBus(BrokerageLoginView instance, Provider<Bus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectDesktopPreferences(
      BrokerageLoginView instance, Provider<DesktopPreferences> desktopPreferencesProvider) {
    instance.desktopPreferences = desktopPreferencesProvider.get();
  }
}
