/*
 * A Dagger factory for the controller: it builds the controller with its no-argument constructor,
 * then hands it to the members injector to fill its fields.
 */
package com.cylania.desktop.mainbody;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MainTradingController_Factory implements dagger.internal.Factory<MainTradingController> {
  private final MembersInjector<MainTradingController> mainTradingControllerMembersInjector;

  public MainTradingController_Factory(
      MembersInjector<MainTradingController> mainTradingControllerMembersInjector) {
    assert mainTradingControllerMembersInjector != null;
    this.mainTradingControllerMembersInjector = mainTradingControllerMembersInjector;
  }

  @Override
  public MainTradingController get() {
    // Builds a new controller on each call; the singleton scope is applied by whatever wraps this
    // factory. Fields are filled before the instance is returned.
    return MembersInjectors.injectMembers(
        mainTradingControllerMembersInjector, new MainTradingController());
  }

  /**
   * A static entry point, so wiring code can build the factory without calling the constructor.
   */
  public static Factory<MainTradingController> create(
      MembersInjector<MainTradingController> mainTradingControllerMembersInjector) {
    return new MainTradingController_Factory(mainTradingControllerMembersInjector);
  }
}
