/*
 * Dagger factory for XmlBuilderFactoryImpl held in a single enum constant; each get call
 * constructs a new instance.
 */
package com.cylania.runtime.xml;

import dagger.internal.Factory;

public enum XmlBuilderFactoryImpl_Factory implements Factory<XmlBuilderFactoryImpl> {
  INSTANCE;

  @Override
  public XmlBuilderFactoryImpl get() {
    return new XmlBuilderFactoryImpl();
  }

  public static Factory<XmlBuilderFactoryImpl> create() {
    return INSTANCE;
  }
}
