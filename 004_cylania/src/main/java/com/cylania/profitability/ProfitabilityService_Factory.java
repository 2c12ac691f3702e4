/*
 * Supplies ProfitabilityService instances through a single enum constant, creating a new service
 * on each get() call.
 */
package com.cylania.profitability;

import dagger.internal.Factory;

public enum ProfitabilityService_Factory implements Factory<ProfitabilityService> {
  INSTANCE;

  @Override
  public ProfitabilityService get() {
    return new ProfitabilityService();
  }

  public static Factory<ProfitabilityService> create() {
    return INSTANCE;
  }
}
