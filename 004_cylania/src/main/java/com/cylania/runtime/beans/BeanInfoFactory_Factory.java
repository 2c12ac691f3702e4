/*
 * A Dagger factory singleton whose get returns a new BeanInfoFactory on every call.
 */
package com.cylania.runtime.beans;

import dagger.internal.Factory;

public enum BeanInfoFactory_Factory implements Factory<BeanInfoFactory> {
  INSTANCE;

  @Override
  public BeanInfoFactory get() {
    return new BeanInfoFactory();
  }

  public static Factory<BeanInfoFactory> create() {
    return INSTANCE;
  }
}
