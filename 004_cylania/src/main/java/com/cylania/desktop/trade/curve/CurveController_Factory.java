/*
 * Builds CurveController instances for a Dagger graph: get() calls the empty no-argument
 * constructor, then passes the new object to the stored members injector, which fills its injected
 * fields before it is returned.
 */
package com.cylania.desktop.trade.curve;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CurveController_Factory implements Factory<CurveController> {
  private final MembersInjector<CurveController> curveControllerMembersInjector;

  public CurveController_Factory(MembersInjector<CurveController> curveControllerMembersInjector) {  
    // This check runs only when Java assertions are enabled.
    assert curveControllerMembersInjector != null;
    this.curveControllerMembersInjector = curveControllerMembersInjector;
  }

  @Override
  public CurveController get() {  
    return MembersInjectors.injectMembers(curveControllerMembersInjector, new CurveController());
  }

  public static Factory<CurveController> create(MembersInjector<CurveController> curveControllerMembersInjector) {    
    return new CurveController_Factory(curveControllerMembersInjector);
  }
}
