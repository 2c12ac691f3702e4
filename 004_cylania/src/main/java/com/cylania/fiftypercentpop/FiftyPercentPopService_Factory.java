/*
 * Supplies the service to Dagger; each get() builds a new FiftyPercentPopService instance.
 */
package com.cylania.fiftypercentpop;

import dagger.internal.Factory;

public enum FiftyPercentPopService_Factory implements Factory<FiftyPercentPopService> {
  INSTANCE;

  @Override
  public FiftyPercentPopService get() {
    return new FiftyPercentPopService();
  }
  
  public static Factory<FiftyPercentPopService> create() {
    return INSTANCE;
  }
  
}
