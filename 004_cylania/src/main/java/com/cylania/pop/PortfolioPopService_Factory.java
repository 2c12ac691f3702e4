/*
 * Dagger factory whose single enum instance returns a new PortfolioPopService on every get call.
 */
package com.cylania.pop;

import dagger.internal.Factory;

public enum PortfolioPopService_Factory implements Factory<PortfolioPopService> {
INSTANCE;

@Override
public PortfolioPopService get() {
  return new PortfolioPopService();
}

public static Factory<PortfolioPopService> create() {
  return INSTANCE;
}
}
