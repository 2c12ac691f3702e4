/*
 * Dagger factory that returns a new PopService from its single enum instance on each get.
 */
package com.cylania.pop;

import dagger.internal.Factory;

  public enum PopService_Factory implements Factory<PopService> {
  INSTANCE;
  
  @Override
  public PopService get() {
    return new PopService();
  }

  public static Factory<PopService> create() {
    return INSTANCE;
  }
}
